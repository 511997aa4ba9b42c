/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what IdleClick calls. See README.md. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size: the stand-in keeps only its height, in dp. */
public class AdSize {

    final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** A banner for the given width (dp): one standard banner, 50 dp, tall. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width ignored; real heights vary.
        return new AdSize(50);
    }
}
