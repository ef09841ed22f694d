/*
 * Serves a mediation interstitial through AdMarvel in two phases. requestInterstitialAd creates
 * AdMarvelInterstitialAds, makes this object its listener and asks for an ad.
 * onReceiveInterstitialAd stores the returned ad with its network and identifier, and
 * showInterstitial passes those three back to displayInterstitial. The launched-activity callbacks
 * keep the activity they receive, so that onCloseInterstitialAd can finish it before reporting the
 * dismissal. Several callbacks return early when no request has set the listener yet.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.util.Log;

import com.DortaVel.util.AppInfo;
import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelVideoActivity;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.HashMap;
import java.util.Map;

public class LumataIntestitial implements AdMarvelInterstitialAds.AdMarvelInterstitialAdListener,
        CustomEventInterstitial {
    private AdMarvelInterstitialAds interstitialAds;
    private CustomEventInterstitialListener listener;
    /**
     * network, ad and adIdentifier stay null until onReceiveInterstitialAd runs, and
     * showInterstitial passes them on as they are.
     */
    private AdMarvelUtils.SDKAdNetwork network;
    private AdMarvelAd ad;
    private String adIdentifier;
    private Activity activity;
    /**
     * When both activities are set, onCloseInterstitialAd finishes only adMarvelActivity and
     * leaves videoActivity for a later close.
     */
    private AdMarvelActivity adMarvelActivity = null;
    private AdMarvelVideoActivity videoActivity = null;
    private String adUnitId;

    @Override
    public void requestInterstitialAd(
            CustomEventInterstitialListener listener, Activity activity,
            String label, String thisAdUnitId, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        this.activity = activity;
        this.listener = listener;
        adUnitId = thisAdUnitId;

        // AdMarvel
        interstitialAds = new AdMarvelInterstitialAds(activity, 0x0, 0x726D6D,
                0xff00, 0x0);
        // These targeting parameters go with the request, with the activity's package name as the
        // app identifier.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("KEYWORDS", "games, android, gioco");
        paramMap.put("APP_VERSION", AppInfo.getAppVersion(activity));
        paramMap.put("APP_IDENTIFIER", activity.getPackageName());
        paramMap.put("ANDROID_ADVERTISING_ID_OPT_OUT", 1);

        interstitialAds.setListener(this);
        interstitialAds.requestNewInterstitialAd(activity, paramMap,
                "YOUR_ADMARVEL_PARTNER_ID", thisAdUnitId, activity);

        Log.d("Ads", "Lumata onRequestInterstitialAD");
    }

    @Override
    public void showInterstitial() {
        // interstitialAds is created only by requestInterstitialAd, so this returns when no
        // request has run.
        if (interstitialAds == null) {
            return;
        }
        Log.d("Ads", "Lumata: showInterstitial");
        interstitialAds.displayInterstitial(activity, network, adIdentifier, ad);
    }

    @Override
    public void destroy() {
        if (listener == null) {
            return;
        }

        // destroy only reports leaving the application to mediation and releases nothing in the
        // SDK.
        listener.onLeaveApplication();
    }

    @Override
    public void onAdMarvelVideoActivityLaunched(
            AdMarvelVideoActivity adMarvelVideoActivity) {
        if (listener == null) {
            return;
        }
        videoActivity = adMarvelVideoActivity;
        listener.onPresentScreen();
    }

    @Override
    public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity) {
        if (listener == null) {
            return;
        }
        this.adMarvelActivity = adMarvelActivity;
        listener.onPresentScreen();
    }

    @Override
    public void onClickInterstitialAd(String clickUrl) {
        if (listener == null) {
            return;
        }

        listener.onLeaveApplication();
    }

    @Override
    public void onCloseInterstitialAd() {
        Log.d("Ads", "Lumata: onCloseInterstitialAd");
        // Finish the AdMarvel activity that was launched for the ad, if any
        if (adMarvelActivity != null) {
            adMarvelActivity.finish();
            adMarvelActivity = null;
        } else if (videoActivity != null) {
            videoActivity.finish();
            videoActivity = null;
        }

        // The listener check comes after the finish, so the ad activity is closed even when no
        // listener is set.
        if (listener == null) {
            return;
        }

        listener.onDismissScreen();
    }

    @Override
    public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork adNetwork, String identifier,
                                                int errorCode, AdMarvelUtils.ErrorReason reason) {
        if (listener == null) {
            return;
        }
        listener.onFailedToReceiveAd();

    }

    @Override
    public void onInterstitialDisplayed() {

    }

    @Override
    public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork adNetwork, String identifier,
                                        AdMarvelAd marvelAd) {
        // showInterstitial hands these three values back to the SDK, and a second received ad
        // replaces the first.
        ad = marvelAd;
        network = adNetwork;
        adIdentifier = identifier;
        Log.d("Ads", "Lumata onReceiveInterstitialAd");
        listener.onReceivedAd();
    }

    @Override
    public void onRequestInterstitialAd() {
        Log.d("Ads", "Lumata: onRequestInterstitialAd");
    }

}
