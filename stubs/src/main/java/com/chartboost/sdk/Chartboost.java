// Stand-in for the Chartboost SDK, with no server: once started with a non-empty app id and
// signature, caching an interstitial at a location always succeeds and is told to the delegate.
// The SDK follows the activity from onCreate/onStart/onResume to onStop/onDestroy, and shows ads
// only while it has one.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static String appId;
    private static String appSignature;
    private static Activity activity;
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<String>();
    private static boolean showing;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
        Chartboost.appSignature = appSignature;
        Chartboost.activity = activity;
        cached.clear();
        showing = false;
    }

    private static boolean started() {
        return appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
    }

    public static void onCreate(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onStart(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onResume(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
        if (Chartboost.activity == activity) {
            Chartboost.activity = null;
        }
    }

    public static void onDestroy(Activity activity) {
        onStop(activity);
        showing = false;
    }

    /** Closes a showing ad and answers true; answers false when none shows. */
    public static boolean onBackPressed() {
        boolean wasShowing = showing;
        showing = false;
        return wasShowing;
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void cacheInterstitial(String location) {
        if (started()) {
            cached.add(location);
            // The delegate hears of the cache before this returns, whereas the real SDK downloads
            // the ad first and tells the delegate once it is cached.
            if (delegate != null) {
                delegate.didCacheInterstitial(location);
            }
        }
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    /** Shows the ad cached at location, using it up, when the SDK follows an activity. */
    public static void showInterstitial(String location) {
        if (activity != null && cached.remove(location)) {
            showing = true;
        }
    }
}
