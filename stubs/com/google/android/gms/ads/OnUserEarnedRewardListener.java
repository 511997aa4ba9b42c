/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what IdleClick calls. See README.md. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
