// Stand-in for an Appnext banner request.
package com.appnext.banners;

public class BannerAdRequest {
}
