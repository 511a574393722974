package xyz.mu.underwater.photo_frame.frame.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdManager;

public final class AdCloseHandler extends FullScreenContentCallback {
    public final FrameEditActivity.FrameAdCallback host;

    /**
     * Dismissed and failed-to-show run the same steps: drop the held ad, then request a fresh one.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        FrameEditActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        FrameEditActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    /**
     * Unlike those two, no new ad is requested here; the reference is cleared and AdManager is told
     * an ad was shown.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        host.activity.interstitialAd = null;
        AdManager.getInstance().finishAdDisplay();
    }

    public AdCloseHandler(FrameEditActivity.FrameAdCallback callback) {
        super();
        this.host = callback;
    }
}
