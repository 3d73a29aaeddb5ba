// Stand-in for Appnext banner sizes.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
