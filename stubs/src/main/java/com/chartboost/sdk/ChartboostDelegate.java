// Stand-in for the Chartboost SDK: the delegate an app installs for SDK events. The library
// overrides none of them, so none is declared here.
package com.chartboost.sdk;

public class ChartboostDelegate {
}
