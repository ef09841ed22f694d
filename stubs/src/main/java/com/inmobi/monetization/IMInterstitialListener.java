// Stand-in for the InMobi SDK: the callbacks of an interstitial.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
    void onDismissInterstitialScreen(IMInterstitial ad);

    void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode);

    void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);

    void onInterstitialLoaded(IMInterstitial ad);

    void onLeaveApplication(IMInterstitial ad);

    void onShowInterstitialScreen(IMInterstitial ad);
}
