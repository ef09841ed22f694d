// Stand-in for the AdMarvel SDK: the activity that plays a video ad (none is served here).
package com.admarvel.android.ads;

import android.app.Activity;

public class AdMarvelVideoActivity extends Activity {
}
