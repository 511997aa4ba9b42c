/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what IdleClick calls. See README.md. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** An interstitial whose load always succeeds; showing it shows nothing. */
public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
    }
}
