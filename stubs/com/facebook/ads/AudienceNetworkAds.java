/*
 * Stand-in for the Facebook Audience Network ad SDK (not served by any registry): only the members the app calls.
 * An ad never loads, showing does nothing, listeners are kept but never fired.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
