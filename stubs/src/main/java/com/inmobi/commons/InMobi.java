// Stand-in for the InMobi SDK: keeps the app id that banners need.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
    private static String appId;

    public static void initialize(Context context, String appId) {
        InMobi.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
