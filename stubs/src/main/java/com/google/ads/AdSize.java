// Stand-in for AdMob's mediation API (com.google.ads.AdSize): the banner size mediation hands in.
package com.google.ads;

/**
 * Empty here; the real AdSize carries a width and a height, and constants such as BANNER.
 */
public class AdSize {
}
