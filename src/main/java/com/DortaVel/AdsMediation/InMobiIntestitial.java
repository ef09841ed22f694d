/*
 * Serves a mediation interstitial from InMobi. requestInterstitialAd builds an IMInterstitial for
 * the server parameter, makes this object its listener and starts loading. The InMobi callbacks
 * relay load, failure, show, dismiss and click events to the saved mediation listener.
 * showInterstitial displays the ad only when InMobi reports it READY. The ready flag records
 * whether a load was started, and destroy checks it before stopping that load.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

public class InMobiIntestitial implements CustomEventInterstitial, IMInterstitialListener {
    private CustomEventInterstitialListener listener;
    IMInterstitial interstitial;
    boolean ready = false;
    Activity activity;

    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity,
                                      String label, String serverParameter,
                                      MediationAdRequest mediationAdRequest, Object customEventExtra) {
        Log.d("Ads", "InMobi: onRequestInterstitialAD");
        this.activity = activity;
        this.listener = listener;
        // On API 21 and later the request fails at once and ready is false, so destroy will not
        // call stopLoading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.listener.onFailedToReceiveAd();
            ready = false;
            return;
        }
        interstitial = new IMInterstitial(activity, serverParameter);
        interstitial.setIMInterstitialListener(this);
        interstitial.loadInterstitial();
        ready = true;
    }

    @Override
    public void showInterstitial() {
        if (interstitial == null)
            return;
        Log.d("Ads", "InMobi showInterstitial");
        // Calling show before the load completes does nothing, and mediation gets no callback in
        // that case.
        if (interstitial.getState() == IMInterstitial.State.READY)
            interstitial.show();
    }

    @Override
    public void destroy() {
        Log.d("Ads", "InMobi: destroy");
        try {
            // Errors from stopLoading are printed and swallowed so that onLeaveApplication is
            // still sent.
            if (ready) interstitial.stopLoading();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("Ads", "InMobi: destroy2");
        listener.onLeaveApplication();
        Log.d("Ads", "InMobi: destroy3");
    }


    @Override
    public void onDismissInterstitialScreen(IMInterstitial ad) {
        Log.d("Ads", "InMobi onDismissInterstitialScreen");
        listener.onDismissScreen();
    }

    @Override
    public void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode) {
        Log.d("Ads", "onInterstitialFailed: " + errorCode.toString());
        // This is the only callback here that checks for a missing listener.
        if (listener == null) return;
        listener.onFailedToReceiveAd();
    }

    @Override
    public void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params) {
        Log.d("Ads", "InMobi onInterstitialInteraction");
        // An interaction is reported to mediation as leaving the application.
        listener.onLeaveApplication();
    }

    @Override
    public void onInterstitialLoaded(IMInterstitial ad) {
        Log.d("Ads", "InMobi onReceiveInterstitialAd");
        listener.onReceivedAd();
    } 

    @Override
    public void onLeaveApplication(IMInterstitial ad) {
        Log.d("Ads", "InMobi onLeaveApplication");
        listener.onLeaveApplication();
    }

    @Override
    public void onShowInterstitialScreen(IMInterstitial ad) {
        Log.d("Ads", "InMobi onShowInterstitialScreen");
        listener.onPresentScreen();
    }

}
