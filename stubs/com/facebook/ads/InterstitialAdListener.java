/*
 * Stand-in for the Facebook Audience Network ad SDK (not served by any registry): only the members the app calls.
 * An ad never loads, showing does nothing, listeners are kept but never fired.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
