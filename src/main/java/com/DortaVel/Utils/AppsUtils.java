/*
 * Holds three static helpers. One lists the package names of installed non-system apps; the other
 * two write the "enabled" boolean into the private "not" shared-preferences file.
 */
package com.DortaVel.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AppsUtils {
    public static String[] InstalledApps(Activity activity)
    {
        ArrayList<String> packs = new ArrayList<String>();             //ArrayList to hold the list installed application's package name

        PackageManager packageManager = activity.getPackageManager();

        // Flags 0 asks for no extra package details; the filter below needs only applicationInfo's
        // flags and package name.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for(int i=0; i < packageInfos.size(); i++)
        {
            PackageInfo packageInfo = packageInfos.get(i);

            //Only keep applications that are not system applications
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packs.add(packageInfo.applicationInfo.packageName);
            }
        }

        //this is the list of user installed apps with their package name
        String[] apps = new String[packs.size()];

        // Copies the list in the same order; with no matching apps the result is a zero-length
        // array, not null.
        for(int i = 0; i < apps.length; i++)
            apps[i] = packs.get(i);
        return apps;
    }

    public static void DisableNotifications(Context context) {
        // The application context opens the same preferences file whichever component calls.
        // commit() writes before returning, so a later read sees false.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("not", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("enabled", false);
        editor.commit();
    }

    /**
     * Mirrors DisableNotifications, writing true under the same file and key.
     */
    public static void EnableNotifications(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("not", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("enabled", true);
        editor.commit();
    }
}
