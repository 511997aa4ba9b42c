package com.project.smolentsev.idleclick;

/**
 * Enum for different types of ads.
 */
public enum AdType {
    /**
     * ADMOB is the only constant, so switches have one case.
     */
    ADMOB
}
