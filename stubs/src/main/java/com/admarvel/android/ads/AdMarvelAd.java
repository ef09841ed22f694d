// Stand-in for the AdMarvel SDK: a received interstitial ad, handed back to displayInterstitial.
package com.admarvel.android.ads;

public class AdMarvelAd {
}
