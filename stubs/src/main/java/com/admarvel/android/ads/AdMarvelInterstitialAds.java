// Stand-in for the AdMarvel SDK, with no server: interstitials are received when partner id and site
// id are non-empty, and displayed by starting AdMarvelActivity.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Requests answer at once through the listener from setListener, which must be called first,
 * succeeding or failing by AdMarvelUtils.validIds. Displaying a non-null ad copies that listener
 * into the static field that AdMarvelActivity's onCreate notifies.
 */
public class AdMarvelInterstitialAds {
    /** The listener of the interstitial that AdMarvelActivity is showing. */
    static AdMarvelInterstitialAdListener displaying;

    private AdMarvelInterstitialAdListener listener;

    public AdMarvelInterstitialAds(Context context, int textBackgroundColor, int textBorderColor,
                                   int textFontColor, int textBackgroundAlpha) {
    }

    public void setListener(AdMarvelInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestNewInterstitialAd(Context context, Map<String, Object> targetParams,
                                         String partnerId, String siteId, Activity activity) {
        listener.onRequestInterstitialAd();
        if (AdMarvelUtils.validIds(partnerId, siteId)) {
            listener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, siteId, new AdMarvelAd());
        } else {
            listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, siteId, 305,
                    AdMarvelUtils.ErrorReason.SITE_ID_OR_PARTNER_ID_NOT_PRESENT);
        }
    }

    /** Shows a received ad; without one it does nothing. */
    public void displayInterstitial(Activity activity, AdMarvelUtils.SDKAdNetwork network,
                                    String identifier, AdMarvelAd ad) {
        if (ad == null) {
            return;
        }
        displaying = listener;
        activity.startActivity(new Intent(activity, AdMarvelActivity.class));
    }

    public interface AdMarvelInterstitialAdListener {
        void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity activity);

        void onAdmarvelActivityLaunched(AdMarvelActivity activity);

        void onClickInterstitialAd(String clickUrl);

        void onCloseInterstitialAd();

        void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork adNetwork, String identifier,
                                             int errorCode, AdMarvelUtils.ErrorReason reason);

        void onInterstitialDisplayed();

        void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork adNetwork, String identifier,
                                     AdMarvelAd ad);

        void onRequestInterstitialAd();
    }
}
