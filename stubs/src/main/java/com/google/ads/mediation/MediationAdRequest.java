// Stand-in for AdMob's mediation API: the request details mediation hands to a custom event.
package com.google.ads.mediation;

/**
 * Empty here; the real request also gives targeting data such as keywords and a test flag.
 */
public class MediationAdRequest {
}
