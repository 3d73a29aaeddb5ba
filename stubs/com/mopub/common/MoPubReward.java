// Stand-in for a MoPub reward.
package com.mopub.common;

public class MoPubReward {
}
