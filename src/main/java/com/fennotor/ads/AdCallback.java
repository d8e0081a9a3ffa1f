/*
 * Two listener calls, reward and failure, each given only the network's name.
 */
package com.fennotor.ads;

/**
 * The outcome of one rewarded video, reported by AdManager with the network's name.
 */
public interface AdCallback {
    void onRewarded(String networkName);

    void onFailed(String networkName);
}
