/*
 * Serves a mediation interstitial from Supersonic. requestInterstitialAd gets the publisher for
 * the activity and starts interstitial set-up with the ad unit id and a user id taken from the
 * current time. It also publishes this object in the static Instance. The static onPause, onResume
 * and onDestroy forward activity lifecycle events to the publisher of the last published object.
 * onInterstitialAvailability turns availability into a received or failed report, and
 * showInterstitial shows an ad only when one is available.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.listeners.OnInterstitialListener;

public class SupersonicIntestitial implements CustomEventInterstitial, 
OnInterstitialListener {
	private CustomEventInterstitialListener listener;
    private Activity activity;
    SSAPublisher publisher;
    boolean initialized = false;


    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity,
                                      String label, String thisAdUnitId,
                                      MediationAdRequest mediationAdRequest, Object customEventExtra) {
        Log.d("Ads", "Supersonic onRequestInterstitialAD");
        this.activity = activity;
        this.listener = listener;


        // On this path initialized stays false, activity is cleared and this object is not
        // published in Instance, so destroy releases no publisher for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // initialization is skipped on API 21 and above
            initialized = false;
            this.listener.onFailedToReceiveAd();
            this.activity = null;
            return;
        }
        Log.d("Ads", "Supersonic onRequestInterstitialAD 2");

        publisher = SSAFactory.getPublisherInstance(activity);
        // The user id is the current time in milliseconds, so requests made at different
        // milliseconds get different ids.
        publisher.initInterstitial(thisAdUnitId, String.valueOf(System.currentTimeMillis()), null, this);
        // Each request that passes the version check overwrites Instance, so the static lifecycle
        // methods act on the newest one.
        Instance = this;
        initialized = true;

        Log.d("Ads", "Supersonic onRequestInterstitialAD 3");

    }

    @Override
    public void showInterstitial() {
        Log.d("Ads", "Supersonic showInterstitial " + publisher.isInterstitialAdAvailable());
        // When no ad is available, showing is skipped and mediation gets no callback.
        if (publisher.isInterstitialAdAvailable())
            publisher.showInterstitial();
    }

    @Override
    public void destroy() {
        Log.d("Ads", "Supersonic destroy"); //$NON-NLS-1$
        try {
            // Releasing needs a published Instance, a publisher, an activity kept by the request
            // and a finished init call; the API 21 path fails the last two.
            if (Instance != null && Instance.publisher != null && activity != null && initialized) {
                publisher.release(activity);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        if (listener == null) {
            return;
        }
        listener.onLeaveApplication();
    }

    /**
     * Shared by the static lifecycle methods below; it stays null until the first request that
     * passes the version check.
     */
    public static SupersonicIntestitial Instance = null;

    public static void onDestroy(Activity activity) {
        Log.d("Supersonic", "onDestroy"); //$NON-NLS-1$
        // onDestroy also requires initialized before releasing, while onPause and onResume only
        // need a publisher.
        if (Instance != null && Instance.publisher != null && Instance.initialized) {
            Instance.publisher.release(activity);
        }
        Log.d("Supersonic", "onDestroy end"); //$NON-NLS-1$
    }


    public static void onPause(Activity activity) {
        Log.d("Supersonic", "onPause"); //$NON-NLS-1$
        if (Instance != null && Instance.publisher != null) {
            Instance.publisher.onPause(activity);
        }
    }


    public static void onResume(Activity activity) {
        Log.d("Supersonic", "onResume"); //$NON-NLS-1$
        if (Instance != null && Instance.publisher != null) {
            Instance.publisher.onResume(activity);
        }
        Log.d("Supersonic", "onResume end"); //$NON-NLS-1$
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d("Ads", "Supersonic onInterstitialAdClicked");
        listener.onLeaveApplication();

    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d("Ads", "Supersonic: onInterstitialAdClosed");

        if (listener == null) {
            return;
        }

        listener.onDismissScreen();
    }


    @Override
    public void onInterstitialAvailability(boolean available) {
        Log.d("Ads", "Supersonic onInterstitialAvailability: " + available);
        // Every availability report is sent on, so a false after an earlier true reaches mediation
        // as a failure.
        if (available) {
            listener.onReceivedAd();
        }
        else {
        	listener.onFailedToReceiveAd();
        }
    }


    @Override
    public void onInterstitialInitFail(String message) {
        Log.d("Ads", "Supersonic onInterstitialInitFail " + message);
        if (listener == null) {
            return;
        }
        listener.onFailedToReceiveAd();
    }

    @Override
    public void onInterstitialInitSuccess() {
        // Init success alone reports no ad; receipt waits for onInterstitialAvailability.
        Log.d("Ads", "Supersonic onReceiveInterstitialAd");
    }

    @Override
    public void onInterstitialShowFail(String message) {
        Log.d("Ads", "Supersonic onInterstitialShowFail: " + message);

    }

    @Override
    public void onInterstitialShowSuccess() {
        Log.d("Ads", "Supersonic onInterstitialShowSuccess");
    }
}
