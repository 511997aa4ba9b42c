package com.project.smolentsev.idleclick;

/**
 * Simple interface for listening to rewarded video events.
 */
public interface RewardedVideoListener {

    /**
     * Method that gets called when the video starts.
     */
    void onVideoStarted();

    /**
     * Method that gets called when the video load fails.
     */
    void onVideoLoadFailed();

    /**
     * Method that gets called when the video finishes.
     */
    void onVideoCompleted();

}
