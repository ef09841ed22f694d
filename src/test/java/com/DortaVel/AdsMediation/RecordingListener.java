/*
 * Implements both listener interfaces, so one instance serves banner and interstitial events alike
 * and all their callbacks interleave in a single calls list in arrival order. Nothing here ever
 * clears that list; its owner must. banner holds only the latest view, overwritten by each
 * onReceivedAd(View) and left untouched by the interstitial overload.
 */
package com.DortaVel.AdsMediation;

import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Mediation's listener for a custom event: records each callback by name, and the banner view
 * handed to onReceivedAd. With print set, the host example also prints each one.
 */
public class RecordingListener implements CustomEventBannerListener, CustomEventInterstitialListener {
    public final List<String> calls = new ArrayList<String>();
    public View banner;
    private final String print;

    public RecordingListener(String print) {
        this.print = print;
    }

    private void record(String call) {
        calls.add(call);
        if (print != null) {
            System.out.println(print + " -> " + call);
        }
    }

    @Override
    public void onReceivedAd(View view) {
        // Stored before recording, so by the time a test sees the callback in calls the view is
        // available.
        banner = view;
        record("onReceivedAd");
    }

    @Override
    public void onReceivedAd() {
        record("onReceivedAd");
    }

    @Override
    public void onFailedToReceiveAd() {
        record("onFailedToReceiveAd");
    }

    @Override
    public void onClick() {
        record("onClick");
    }

    @Override
    public void onPresentScreen() {
        record("onPresentScreen");
    }

    @Override
    public void onDismissScreen() {
        record("onDismissScreen");
    }

    @Override
    public void onLeaveApplication() {
        record("onLeaveApplication");
    }
}
