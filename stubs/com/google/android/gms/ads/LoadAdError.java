/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what IdleClick calls. See README.md. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
