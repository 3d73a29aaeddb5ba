// Stand-in for an AdColony reward under its shrunk name.
package com.adcolony.sdk;

public class k {
}
