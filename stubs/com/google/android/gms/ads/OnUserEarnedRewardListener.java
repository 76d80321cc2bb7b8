// Stand-in for Google Mobile Ads' reward callback (play-services-ads; its served versions need a closure this build
// does not carry): the interface the templates screens implement. No ad calls it; only a test's own call does.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
