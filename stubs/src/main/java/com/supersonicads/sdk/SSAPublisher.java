// Stand-in for the Supersonic SDK, with no server: a non-empty app key makes one interstitial
// available, which shows while the activity is not paused and is used up by showing. A released
// publisher has no ad.
package com.supersonicads.sdk;

import android.app.Activity;

import com.supersonicads.sdk.listeners.OnInterstitialListener;

import java.util.Map;

public class SSAPublisher {
    private OnInterstitialListener listener;
    private boolean available;
    private boolean paused;

    SSAPublisher() {
    }

    public void initInterstitial(String appKey, String userId, Map<String, String> extraParameters,
                                 OnInterstitialListener listener) {
        this.listener = listener;
        available = false;
        if (appKey == null || appKey.isEmpty()) {
            listener.onInterstitialInitFail("app key is empty");
            return;
        }
        // All three callbacks run before initInterstitial returns; the real SDK initializes over
        // the network and reports availability later.
        listener.onInterstitialInitSuccess();
        available = true;
        listener.onInterstitialAvailability(true);
    }

    public boolean isInterstitialAdAvailable() {
        return available;
    }

    public void showInterstitial() {
        if (!available || paused) {
            listener.onInterstitialShowFail(paused ? "activity is paused" : "no ad available");
            return;
        }
        available = false;
        listener.onInterstitialShowSuccess();
    }

    public void onPause(Activity activity) {
        paused = true;
    }

    public void onResume(Activity activity) {
        paused = false;
    }

    public void release(Activity activity) {
        available = false;
        listener = null;
    }
}
