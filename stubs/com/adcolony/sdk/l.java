// Stand-in for AdColony's reward listener under its shrunk name.
package com.adcolony.sdk;

public interface l {
    void a(k reward);
}
