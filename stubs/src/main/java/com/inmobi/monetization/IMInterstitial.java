// Stand-in for the InMobi SDK, with no server: an interstitial that loads when its id is not blank.
package com.inmobi.monetization;

import android.app.Activity;

public class IMInterstitial {
    public enum State { INIT, READY, ACTIVE }

    private final String appId;
    private IMInterstitialListener listener;
    private State state = State.INIT;

    public IMInterstitial(Activity activity, String appId) {
        this.appId = appId;
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadInterstitial() {
        // The listener hears before this returns; the real SDK loads over the network and answers
        // later.
        if (appId != null && !appId.trim().isEmpty()) {
            state = State.READY;
            listener.onInterstitialLoaded(this);
        } else {
            state = State.INIT;
            listener.onInterstitialFailed(this, IMErrorCode.INVALID_REQUEST);
        }
    }

    public State getState() {
        return state;
    }

    public void show() {
        if (state == State.READY) {
            state = State.ACTIVE;
            listener.onShowInterstitialScreen(this);
        }
    }

    /** Drops the loaded ad, so that it can no longer be shown. */
    public void stopLoading() {
        if (state == State.READY) {
            state = State.INIT;
        }
    }
}
