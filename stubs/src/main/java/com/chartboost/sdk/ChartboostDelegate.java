// Stand-in for the Chartboost SDK: the delegate an app installs for SDK events. Only the event
// that the library overrides is declared here.
package com.chartboost.sdk;

public class ChartboostDelegate {
    public void didCacheInterstitial(String location) {
    }
}
