// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (play-services-ads 20.x): the reward granted.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the real interface's getAmount and getType.
 */
public interface RewardItem {
}
