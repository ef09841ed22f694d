// Stand-in for the AdMarvel SDK: its logging switch and the enums of its callbacks.
package com.admarvel.android.ads;

public class AdMarvelUtils {
    public enum ErrorReason { SITE_ID_OR_PARTNER_ID_NOT_PRESENT }

    public enum SDKAdNetwork { ADMARVEL }

    static boolean logging;

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    /** True when the partner id and the site id are both non-empty. */
    static boolean validIds(String partnerId, String siteId) {
        // Only stores the flag; the real SDK uses it to turn its log output on or off.
        return partnerId != null && !partnerId.isEmpty() && siteId != null && !siteId.isEmpty();
    }
}
