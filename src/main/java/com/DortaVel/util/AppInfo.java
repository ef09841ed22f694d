/*
 * Reads the running app's own version name through its Context's package manager, looking up the
 * app's own package name with no optional flags (0), so callers get a plain string without
 * handling the lookup exception.
 */
package com.DortaVel.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    /**
     * Returns the version name that the package manager reports for the app's own package, or
     * null when the package manager does not know it.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
