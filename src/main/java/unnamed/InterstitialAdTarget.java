package unnamed;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the view, container, presenter, fullscreen flag and ad given at construction, all final.
 */
public final class InterstitialAdTarget implements AdPresenter.AdListener2 {

  public final View view;
  public final AdContainer owner;
  public final AdPresenter host;
  public final boolean fullscreen;
  public final InterstitialAd interstitialAd;

  public InterstitialAdTarget(View view, AdContainer containerOwner, AdPresenter adManager,
                       boolean fullScreen, InterstitialAd ad) {
    this.view = view;
    this.owner = containerOwner;
    this.host = adManager;
    this.fullscreen = fullScreen;
    this.interstitialAd = ad;
  }

}
