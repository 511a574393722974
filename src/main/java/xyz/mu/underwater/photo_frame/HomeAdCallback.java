package xyz.mu.underwater.photo_frame;

import n3.j_2;

import t7.AdManager;

/**
 * Two callbacks drop the held ad and request a new one. A third drops it and notifies AdManager,
 * with no reload.
 */
public final class HomeAdCallback extends j_2 {
    public final HomeInterstitialLoadCallback owner;

    @Override
    public final void b() {
        HomeMainActivity homeMainActivity = owner.activity;
        homeMainActivity.interstitialAd = null;
        homeMainActivity.loadInterstitialAd();
    }

    @Override
    public final void d() {
        HomeMainActivity homeMainActivity = owner.activity;
        homeMainActivity.interstitialAd = null;
        homeMainActivity.loadInterstitialAd();
    }

    @Override
    public final void f() {
        // No reload is requested here, unlike b() and d().
        owner.activity.interstitialAd = null;
        AdManager.getInstance().onAfterShow();
    }

    public HomeAdCallback(HomeInterstitialLoadCallback loadCallback) {
        super(0);
        this.owner = loadCallback;
    }
}
