package xyz.mu.underwater.photo_frame.frame.activity;

import ads.AdManager;

import n3.j_2;

/**
 * b and d drop the used ad and request a new one. f drops it without reloading and ends the
 * display registered with AdManager.
 */
public final class InterstitialAdCallback extends j_2 {
    public final FilterApplyActivity host;

    @Override
    public final void b() {
        host.mInterstitialAd = null;

        host.loadInterstitialAd();
    }

    @Override
    public final void d() {
        host.mInterstitialAd = null;

        host.loadInterstitialAd();
    }

    @Override
    public final void f() {
        host.mInterstitialAd = null;
        AdManager.getInstance().finishAdDisplay();
    }

    public InterstitialAdCallback(FilterApplyActivity host) {
        super(0);
        this.host = host;
    }
}
