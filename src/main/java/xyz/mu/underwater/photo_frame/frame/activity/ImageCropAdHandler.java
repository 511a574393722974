package xyz.mu.underwater.photo_frame.frame.activity;

import n3.j_2;

import t7.AdManager;

public final class ImageCropAdHandler extends j_2 {
    public final ImageCropActivity.ImageCropAdCallback host;

    /**
     * b and d share the same handling: clear the held ad, then request another.
     */
    @Override
    public final void b() {
        ImageCropActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public final void d() {
        ImageCropActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    /**
     * No new ad is requested here; the reference is cleared and the shared AdManager is told an ad
     * was shown.
     */
    @Override
    public final void f() {
        host.activity.interstitialAd = null;
        AdManager.getInstance().onAdShown();
    }

    public ImageCropAdHandler(ImageCropActivity.ImageCropAdCallback callback) {
        super(0);
        this.host = callback;
    }
}
