package xyz.mu.underwater.photo_frame.frame.activity;

import n3.j_2;

import t7.AdManager;

public final class AdCloseHandler extends j_2 {
    public final FrameEditActivity.FrameAdCallback host;

    /**
     * b and d run the same steps: drop the held ad, then request a fresh one.
     */
    @Override
    public final void b() {
        FrameEditActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public final void d() {
        FrameEditActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    /**
     * Unlike b and d, no new ad is requested here; the reference is cleared and AdManager is told
     * an ad was shown.
     */
    @Override
    public final void f() {
        host.activity.interstitialAd = null;
        AdManager.getInstance().onAdShown();
    }

    public AdCloseHandler(FrameEditActivity.FrameAdCallback callback) {
        super(0);
        this.host = callback;
    }
}
