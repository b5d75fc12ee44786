/*
 * Immutable bundle of a view, its ad container, the gallery fragment, a fullscreen flag and an
 * interstitial ad, handed around as a GalleryFragment.AdTarget; it has no behaviour of its own.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdTarget implements GalleryFragment.AdTarget {

  public final View view;
  public final AdContainer owner;
  public final GalleryFragment host;
  public final boolean fullscreen;
  public final InterstitialAd interstitialAd;

  public InterstitialAdTarget(View view, AdContainer containerOwner, GalleryFragment adManager,
                       boolean fullScreen, InterstitialAd ad) {
    this.view = view;
    this.owner = containerOwner;
    this.host = adManager;
    this.fullscreen = fullScreen;
    this.interstitialAd = ad;
  }

}
