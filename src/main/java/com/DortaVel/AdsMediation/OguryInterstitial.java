package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import io.presage.Presage;
import io.presage.utils.IADHandler;

/**
 * Interstitial custom event backed by Presage. The request sets the context, starts the SDK and
 * reports the ad as received, so that mediation calls show. The ad lookup happens on show, and its
 * result arrives through onAdFound or onAdNotFound.
 */
public class OguryInterstitial implements CustomEventInterstitial, IADHandler {
    private CustomEventInterstitialListener listener;

    @Override
    public void requestInterstitialAd(
            CustomEventInterstitialListener listener, Activity activity,
            String label, String thisAdUnitId, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        this.listener = listener;
        // The SDK gets the activity's base context.
        Presage.getInstance().setContext(activity.getBaseContext());
        Presage.getInstance().start();
        Log.d("Unity", "[PRESAGE] onRequestInterstitialAD");
        listener.onReceivedAd();
    }

    @Override
    public void showInterstitial() {
        Log.d("Unity", "[PRESAGE] called show");
        // This object is the handler, so the lookup result reaches the listener stored by the
        // request.
        Presage.getInstance().adToServe("interstitial", this);
    }

    @Override
    public void destroy() {
        Log.d("Unity", "[PRESAGE] onDestroy");

        // listener is null when no request was made.
        if (listener == null) {
            return;
        }
        listener.onLeaveApplication();
    }

    @Override
    public void onAdClosed() {
        Log.d("Unity", "[PRESAGE] onAdClosed");
        if (listener == null) {
            return;
        }
        listener.onDismissScreen();
    }

    @Override
    public void onAdFound() {
        Log.d("Unity", "[PRESAGE] onAdFound");
        listener.onReceivedAd();
    }

    @Override
    public void onAdNotFound() {
        Log.d("Unity", "[PRESAGE] onAdNotFound");
        listener.onFailedToReceiveAd();
    }
}
