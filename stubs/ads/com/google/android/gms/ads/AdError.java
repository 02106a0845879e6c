/*
 * Stand-in for the Google Mobile Ads SDK (not served at a version with the interstitial API):
 * only the members that the app calls; the README names it.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Only a message here; the SDK's AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
