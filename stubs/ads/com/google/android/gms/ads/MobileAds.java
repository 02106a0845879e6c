/*
 * Stand-in for the Google Mobile Ads SDK (not served at a version with the interstitial API):
 * only the members that the app calls; the README names it.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener synchronously, unlike the SDK, which reports completion later.
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
