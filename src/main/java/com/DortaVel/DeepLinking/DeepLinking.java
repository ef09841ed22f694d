/*
 * Forwards the URI that opened this activity to the launch activity of the PACKAGE app as a
 * "DeepLink" string extra, then finishes. GetDeepLink reads that extra back on the receiving side.
 */
package com.DortaVel.DeepLinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DeepLinking extends Activity {
    private static final String PACKAGE = "com.DortaVel.Briscola";

    /**
     * Returns an empty string rather than null when the activity was not started with a "DeepLink"
     * extra.
     */
    public static String GetDeepLink(Activity activity) {
        if (activity.getIntent().hasExtra("DeepLink")) {
            return activity.getIntent().getStringExtra("DeepLink");
        } else {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();
        System.out.println("Unity - " + data.toString());
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(PACKAGE);

        launchIntent.putExtra("DeepLink", data.toString());
        startActivity(launchIntent);
        finish();

    }
}
