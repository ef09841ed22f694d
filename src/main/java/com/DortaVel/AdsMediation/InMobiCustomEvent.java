/*
 * Serves a mediation banner from the InMobi SDK. requestBannerAd initializes InMobi with the
 * server parameter, builds an IMBanner sized by getOptimalSlotSize, makes this object its listener
 * and starts the load. The InMobi callbacks then pass received ads, failures, clicks and
 * dismissals to the mediation listener saved by the request, so a request must run before any
 * callback arrives. On API 21 and above the request fails at once and no banner is built.
 */
package com.DortaVel.AdsMediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.DortaVel.util.AppInfo;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.HashMap;
import java.util.Map;

public class InMobiCustomEvent implements CustomEventBanner, IMBannerListener {

    private IMBanner banner;
    private CustomEventBannerListener listener;


    @SuppressLint("InlinedApi")
    @Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
                                String serverParameter, AdSize adSize,
                                MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // The listener is stored before the version check, so both the early failure and every
        // later callback use the listener of the latest request.
        this.listener = listener;
        Log.d("Ads", "InMobi requestBannerAd");

        // On LOLLIPOP (API 21) and later no banner is created, so banner stays null and destroy
        // skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.listener.onFailedToReceiveAd();
            return;
        }

        // Exceptions raised during set-up are caught, printed and reported to the listener as a
        // failure.
        try {
            // The same serverParameter string is used both to initialize InMobi and as the
            // banner's id.
            InMobi.initialize(activity, serverParameter);
            banner = new IMBanner(activity, serverParameter, getOptimalSlotSize(activity));
            //for all API >=11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                /* setLayerType is only available from API 11, so it is called by reflection. */
                try {
                    View.class.getMethod("setLayerType", int.class, Paint.class)
                            .invoke(banner, View.LAYER_TYPE_HARDWARE, null);
                } catch (Exception e) {
                    // A failure here is only logged: the banner keeps its default layer type and
                    // loading goes on.
                    Log.e("RD", "Hardware Acceleration not supported on API "
                            + Build.VERSION.SDK_INT, e);
                }
            }

            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("KEYWORDS", "games, android, gioco");
            paramMap.put("APP_VERSION", AppInfo.getAppVersion(activity));
            paramMap.put("APP_IDENTIFIER", "com.example.cardgame");
            paramMap.put("ANDROID_ADVERTISING_ID_OPT_OUT", 1);

            // The listener is set before loadBanner so that the result callbacks reach this
            // object.
            banner.setIMBannerListener(this);

            banner.loadBanner();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailedToReceiveAd();
        }
    }

    @Override
    public void onBannerInteraction(IMBanner imBanner, Map<String, String> params) {
        listener.onClick();
    }

    @Override
    public void onBannerRequestFailed(IMBanner imBanner, IMErrorCode imErrorCode) {
        Log.d("Ads", "InMobi onFailedToReceiveAd " + imErrorCode.toString());
       listener.onFailedToReceiveAd();
    }

    @Override
    public void onBannerRequestSucceeded(IMBanner imBanner) {
        Log.d("Ads", "Ricevuto banner da InMobi");
        // The stored banner, not the callback argument, is handed to mediation, and it is made
        // visible only after being passed on.
        listener.onReceivedAd(banner);
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismissBannerScreen(IMBanner banner) {
        Log.d("Ads", "onLeaveApplication InMobi");
        listener.onDismissScreen();
    }

    @Override
    public void onLeaveApplication(IMBanner banner) {
        Log.d("Ads", "onLeaveApplication InMobi");
    }

    @Override
    public void onShowBannerScreen(IMBanner banner) {
    }



    /**
     * Walks the table from widest to narrowest and returns the id of the first slot whose width
     * and height, scaled by display density, fit the screen in pixels. For example, at density 2.0
     * on a 1280 by 720 screen, 728 x 2 = 1456 exceeds 1280, then 468 x 2 = 936 and 60 x 2 = 120
     * both fit, so 12 is returned. If no slot fits, 15 stays as the result.
     */
    public static Integer getOptimalSlotSize(Activity activity) {
		/* InMobi slot ids with their width and height */
        int[][] sizes = new int[][] {
                { 11, 728, 90 },
                { 12, 468, 60 },
                { 15, 320, 50 } };
		/* get screen size and density */
        Display display = ((WindowManager) (activity
                .getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double density = dm.density;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
		/* take the largest slot that fits the screen */
        int slotSize = 15;
        for (int[] size : sizes) {
            // Width and height are read in the current orientation, so the chosen slot can differ
            // between portrait and landscape.
            if (size[1] * density <= width && size[2] * density <= height) {
                slotSize = size[0];
                break;
            }
        }
        return slotSize;
    }

    @Override
    public void destroy() {
        // Exceptions thrown by the SDK while destroying are printed and not rethrown.
        try {
            if(banner != null) {
                banner.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
