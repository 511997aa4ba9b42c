package com.project.smolentsev.idleclick;

import androidx.lifecycle.LifecycleObserver;

/**
 * Contains all the functionality a rewarded video ad needs to provide.
 */
public interface RewardedAd {

    /**
     * Returns an androidx LifecycleObserver that callers can add to a Lifecycle.
     */
    LifecycleObserver getObserver();

    /**
     * Shows the ad.
     */
    void showAd();

}
