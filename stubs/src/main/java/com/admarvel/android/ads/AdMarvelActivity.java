// Stand-in for the AdMarvel SDK: the activity that shows an interstitial. Once created, it reports
// itself to the listener of the interstitial it was started for.
package com.admarvel.android.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdMarvelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdMarvelInterstitialAds.AdMarvelInterstitialAdListener listener = AdMarvelInterstitialAds.displaying;
        if (listener != null) {
            listener.onAdmarvelActivityLaunched(this);
            listener.onInterstitialDisplayed();
        }
    }
}
