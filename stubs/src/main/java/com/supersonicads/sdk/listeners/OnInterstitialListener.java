// Stand-in for the Supersonic SDK: the callbacks of its interstitial.
package com.supersonicads.sdk.listeners;

public interface OnInterstitialListener {
    void onInterstitialAdClicked();

    void onInterstitialAdClosed();

    void onInterstitialAvailability(boolean available);

    void onInterstitialInitFail(String message);

    void onInterstitialInitSuccess();

    void onInterstitialShowFail(String message);

    void onInterstitialShowSuccess();
}
