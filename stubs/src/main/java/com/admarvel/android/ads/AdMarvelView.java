// Stand-in for the AdMarvel SDK, with no server: a banner view that receives an ad when partner id
// and site id are non-empty.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class AdMarvelView extends View {
    private AdMarvelViewListener listener;

    public AdMarvelView(Context context) {
        super(context);
    }

    public void setListener(AdMarvelViewListener listener) {
        this.listener = listener;
    }

    public void requestNewAd(Map<String, Object> targetParams, String partnerId, String siteId,
                             Activity activity) {
        listener.onRequestAd(this);
        // Both callbacks run before this returns, and targetParams and activity are ignored; the
        // real SDK fetches the ad over the network and answers later.
        if (AdMarvelUtils.validIds(partnerId, siteId)) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this, 305, AdMarvelUtils.ErrorReason.SITE_ID_OR_PARTNER_ID_NOT_PRESENT);
        }
    }

    public void destroy() {
        listener = null;
        setVisibility(GONE);
    }

    public interface AdMarvelViewListener {
        void onClickAd(AdMarvelView view, String clickUrl);

        void onClose();

        void onExpand();

        void onFailedToReceiveAd(AdMarvelView view, int errorCode, AdMarvelUtils.ErrorReason reason);

        void onReceiveAd(AdMarvelView view);

        void onRequestAd(AdMarvelView view);
    }
}
