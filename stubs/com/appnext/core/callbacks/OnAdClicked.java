// Stand-in for an Appnext ad callback.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
