/*
 * Stand-in for the Google Mobile Ads SDK (its old InterstitialAd API), which this project does not
 * rebuild: an ad service is out of reach here. See InterstitialAd. Only the members the app calls
 * are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
