package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Custom event that serves Chartboost interstitials through mediation. The static lifecycle
 * methods all act through one shared instance, so they do nothing until onCreate has run once.
 */
public class ChartboostInterstitial implements CustomEventInterstitial {

    private Activity activity;

    /**
     * Delegate that holds the mediation listener of the request that installed it, and reports an
     * interstitial cached for that request.
     */
    public static class ChartboostListenerDelegate extends ChartboostDelegate {

        private CustomEventInterstitialListener listener;

        public ChartboostListenerDelegate(CustomEventInterstitialListener listener) {
            this.listener = listener;
        }

        @Override
        public void didCacheInterstitial(String location) {
            listener.onReceivedAd();
        }

    }

    private ChartboostListenerDelegate delegate;


    boolean started = false;
    static ChartboostInterstitial instance = null;

    /* Required Activity Lifecycle methods */

    /**
     * Call this from the onDestroy() method in all of your Activities
     */
    public static void onDestroy(Activity activity) {
        Log.d("Chartboost", "onDestroy");

        // Forwards only when the shared instance has been started. Of the static lifecycle hooks,
        // only this one checks the started flag as well.
        if (instance != null && instance.started) {
            Chartboost.onDestroy(activity);
        }
    }

    /**
     * Call this from the onStart() method in all of your Activities
     */
    public static void onStart(Activity activity) {
        Log.d("Chartboost", "onStart");

        // The other hooks only need the instance to exist, because onCreate creates and starts it
        // in one step.
        if (instance != null) {
            Chartboost.onStart(activity);
        }
    }

    /**
     * Call this from the onStop() method in all of your Activities
     */
    public static void onStop(Activity activity) {
        Log.d("Chartboost", "onStop");

        if (instance != null) {
            Chartboost.onStop(activity);
        }
    }

    /**
     * Call this from the onResume() method in all of your Activities
     */
    public static void onResume(Activity activity) {
        Log.d("Chartboost", "onResume");

        if (instance != null) {
            Chartboost.onResume(activity);
        }
    }

    /**
     * Call this from the onPause() method in all of your Activities
     */
    public static void onPause(Activity activity) {
        Log.d("Chartboost", "onPause");

        if (instance != null) {
            Chartboost.onPause(activity);
        }
    }

    /**
     * Call this from the onBackPressed() method in all of your Activities
     * <p/>
     * If this method returns true, do not perform any additional action.
     */
    public static boolean onBackPressed() {
        Log.d("Chartboost", "onBackPressed");

        // With no instance this returns false, so the caller handles the back press itself.
        if (instance != null) {
            return Chartboost.onBackPressed();
        }

        return false;
    }

    /**
     * Starts Chartboost with the given app id and signature.
     * Only the first call has an effect.
     */
    public static void onCreate(Activity activity, String appID, String appSignature) {
        Log.d("Chartboost", "onCreate");

        // Only the first call starts the SDK. Later calls with other credentials are ignored.
        if (instance == null) {
            instance = new ChartboostInterstitial();

            Chartboost.startWithAppId(activity, appID, appSignature);

            // Initialize the Chartboost mediation class
            Chartboost.onCreate(activity);
            instance.started = true;
        }
    }

    @Override
    public void destroy() {
        Log.d("Chartboost", "destroy");

        // Only the shared instance ever has started set to true, so destroy forwards to Chartboost
        // only from that object.
        if (started) {
            Chartboost.onDestroy(activity);
        }
    }

    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity,
                                      String label, String serverParameter,
                                      MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // Kept so that destroy can pass it to Chartboost.onDestroy.
        this.activity = activity;
        Log.d("ChartBoostNewCustomEventInterstitial", "Chartboost Received an interstitial ad request for " + label);

        // The adapter is disabled on API 21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            started = false;
            listener.onFailedToReceiveAd();
            return;
        }
        {
            Log.d("ChartBoostNewCustomEventInterstitial", "Chartboost 2 Received an interstitial ad request for " + label);
            // The server parameter must contain exactly one comma. "abc,def" gives two parts, but
            // "abc", "a,b,c" and "abc," fail, because split drops trailing empty strings.
            String[] creds = serverParameter.split(",");
            if (creds.length != 2) {
                Log.d("ChartBoostNewCustomEventInterstitial", "Invalid parameter " + serverParameter + ", needed \"appId,appSignature\"");
                started = false;
                listener.onFailedToReceiveAd();
                return;
            }
            String appId = creds[0];
            String appSignature = creds[1];

            Log.d("ChartBoostNewCustomEventInterstitial", "Received custom event with appId:" + appId);

            // Initialize the mediation class
            ChartboostInterstitial.onCreate(activity, appId, appSignature);
            // onCreate has just ensured the instance exists, so this always forwards onStart for
            // the activity.
            ChartboostInterstitial.onStart(activity);

            // Set the custom delegate
            delegate = new ChartboostListenerDelegate(listener);
            Chartboost.setDelegate(delegate);

            // The same "Default" location is checked, cached and shown. A cached ad is reported at
            // once; otherwise caching starts and the delegate reports the ad once it is cached.
            if (Chartboost.hasInterstitial("Default")) {
                Log.d("ChartBoostNewCustomEventInterstitial", "Interstitial already cached");
                listener.onReceivedAd();
                return;
            } else {
                Log.d("ChartBoostNewCustomEventInterstitial", "Caching interstitial ad");
                // Cache an interstitial at the default location
                Chartboost.cacheInterstitial("Default");
            }
        }
        Log.d("ChartBoostNewCustomEventInterstitial", "Chartboost 4 Received an interstitial ad request for " + label);

    }

    @Override
    public void showInterstitial() {
        Log.d("ChartBoostNewCustomEventInterstitial", "Showing previously loaded interstitial ad");
        // Must use the same location that the request checked and cached.
        Chartboost.showInterstitial("Default");
    }

}
