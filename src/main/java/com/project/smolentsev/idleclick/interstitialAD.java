/*
 * Activity that shows its layout, starts the Mobile Ads SDK and then stores itself in a static
 * field, where any code can read it as a context.
 */
package com.project.smolentsev.idleclick;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class interstitialAD extends AppCompatActivity {
    public static Context mContext;
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitialad);

        // The completion callback is empty, so onCreate goes on without waiting for the SDK to
        // finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mContext = this;
    }
}
