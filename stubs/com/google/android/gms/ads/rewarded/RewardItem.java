// Stand-in for Google Mobile Ads' reward description (play-services-ads): the type the reward callback receives.
// The templates screens read none of its members.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the library's getAmount and getType.
 */
public interface RewardItem {
}
