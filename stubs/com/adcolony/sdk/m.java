// Stand-in for an AdColony zone under its shrunk name.
package com.adcolony.sdk;

public class m {
}
