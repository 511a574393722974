/*
 * Full-screen callback for the home screen's interstitial ad, which reaches the activity through
 * the load callback that created it. The activity's ad field is cleared on show, on dismiss and on
 * a failed show, so a shown ad is not offered a second time. Dismiss and failure also start a new
 * load.
 */
package xyz.mu.underwater.photo_frame;

import xyz.mu.underwater.photo_frame.HomeMainActivity.HomeInterstitialLoadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdManager;

public final class HomeAdCallback extends FullScreenContentCallback {
    public final HomeInterstitialLoadCallback owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        HomeMainActivity homeMainActivity = owner.activity;
        homeMainActivity.interstitialAd = null;
        homeMainActivity.loadInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        HomeMainActivity homeMainActivity = owner.activity;
        homeMainActivity.interstitialAd = null;
        homeMainActivity.loadInterstitial();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // No reload is requested here, unlike on dismiss and on failure to show.
        owner.activity.interstitialAd = null;
        // Tells the shared ad manager that display has ended once the ad is on screen.
        AdManager.getInstance().finishAdDisplay();
    }

    public HomeAdCallback(HomeInterstitialLoadCallback loadCallback) {
        super();
        this.owner = loadCallback;
    }
}
