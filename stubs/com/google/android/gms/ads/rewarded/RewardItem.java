/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what IdleClick calls. See README.md. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
