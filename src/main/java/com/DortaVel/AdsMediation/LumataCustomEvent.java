/*
 * Serves a mediation banner through the AdMarvel SDK. requestBannerAd builds an AdMarvelView,
 * makes this object its listener and requests an ad for the given ad unit id with a map of
 * targeting parameters. The AdMarvel callbacks then pass receipt, failure, clicks and close to the
 * mediation listener stored by the request. destroy releases the view when one exists.
 */
package com.DortaVel.AdsMediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.DortaVel.util.AppInfo;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.util.HashMap;
import java.util.Map;

public class LumataCustomEvent implements AdMarvelView.AdMarvelViewListener,
        CustomEventBanner {
    private AdMarvelView adView;
    private CustomEventBannerListener listener;

    @SuppressLint("InlinedApi")
    @Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity activity,
                                String label,
                                String thisAdUnitId, AdSize adSize,
                                MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // Turns on the SDK's logging on every request.
        AdMarvelUtils.enableLogging(true);
        Log.d("Ads", "Lumata requestBannerAd");
        // The listener is stored before the try block so that the failure path and every later
        // callback can reach it.
        this.listener = listener;
        // Exceptions raised during set-up are caught, printed and reported to the listener as a
        // failure.
        try {
            adView = new AdMarvelView(activity);

            //for all API >=11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                /* setLayerType is only available from API 11, so it is called by reflection. */
                try {
                    View.class.getMethod("setLayerType", int.class, Paint.class)
                            .invoke(adView, View.LAYER_TYPE_HARDWARE, null);
                } catch (Exception e) {
                    Log.e("RD", "Hardware Acceleration not supported on API "
                            + Build.VERSION.SDK_INT, e);
                }
            }

            // These targeting parameters are passed to requestNewAd, with the activity's package
            // name as the app identifier.
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("KEYWORDS", "games, android, gioco");
            paramMap.put("APP_VERSION", AppInfo.getAppVersion(activity));
            paramMap.put("APP_IDENTIFIER", activity.getPackageName());
            paramMap.put("ANDROID_ADVERTISING_ID_OPT_OUT", 1);


            // The listener is set before requestNewAd so that the result callbacks arrive here.
            adView.setListener(this);

            adView.requestNewAd(paramMap, "YOUR_ADMARVEL_PARTNER_ID", thisAdUnitId, activity);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailedToReceiveAd();
        }
    }

    @Override
    public void onClickAd(AdMarvelView view, String clickUrl) {
        listener.onClick();
    }

    @Override
    public void onClose() {
        listener.onDismissScreen();
    }

    @Override
    public void onExpand() {
    }

    @Override
    public void onFailedToReceiveAd(AdMarvelView view, int errorCode,
                                    AdMarvelUtils.ErrorReason reason) {
        // Only the reason is logged; errorCode is dropped, and mediation gets a plain failure.
        Log.d("Ads", "Lumata onFailedToReceiveAd " + reason.toString());

        listener.onFailedToReceiveAd();

    }

    @Override
    public void onReceiveAd(AdMarvelView view) {
        Log.d("Ads", "Ricevuto banner da Lumata");
        // The stored adView is passed to mediation and then made visible.
        listener.onReceivedAd(adView);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestAd(AdMarvelView view) {
        Log.d("Ads", "Lumata onRequestAd");
    }

    @Override
    public void destroy() {
        // SDK exceptions during destroy are printed and not rethrown.
        try {
            if(adView != null) {
                adView.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
