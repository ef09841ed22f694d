// Stand-in for the InMobi SDK, with no server: a banner view that loads when it has a non-empty id
// and InMobi was initialized.
package com.inmobi.monetization;

import android.app.Activity;
import android.view.View;

import com.inmobi.commons.InMobi;

public class IMBanner extends View {
    private final String appId;
    private IMBannerListener listener;

    public IMBanner(Activity activity, String appId, int slotSize) {
        // slotSize is ignored here; the real banner uses it to pick the ad size.
        super(activity);
        this.appId = appId;
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    public void loadBanner() {
        if (listener == null) {
            return;
        }
        if (InMobi.getAppId() != null && appId != null && !appId.trim().isEmpty()) {
            listener.onBannerRequestSucceeded(this);
        } else {
            listener.onBannerRequestFailed(this, IMErrorCode.INVALID_REQUEST);
        }
    }

    public void destroy() {
        listener = null;
        setVisibility(GONE);
    }
}
