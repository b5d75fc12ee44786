/*
 * Stand-in for the Google Mobile Ads (AdMob) ad SDK (not served by any registry): only the members the app calls.
 * An ad never loads, showing does nothing, listeners are kept but never fired.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
