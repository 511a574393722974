package xyz.mu.underwater.photo_frame.frame.activity;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissed and failed-to-show drop the used ad and request a new one. Shown drops it without reloading and ends the
 * display registered with AdManager.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final FilterApplyActivity host;

    @Override
    public final void onAdDismissedFullScreenContent() {
        host.interstitialAd = null;

        host.loadInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        host.interstitialAd = null;

        host.loadInterstitial();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        host.interstitialAd = null;
        AdManager.getInstance().finishAdDisplay();
    }

    public InterstitialAdCallback(FilterApplyActivity host) {
        super();
        this.host = host;
    }
}
