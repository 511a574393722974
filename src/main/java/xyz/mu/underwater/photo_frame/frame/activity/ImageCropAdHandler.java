/*
 * Handles full-screen interstitial events for the crop screen, reaching the activity through the
 * callback object passed in at construction. When the ad closes or fails to show, the activity
 * loses its ad and loads another. When it shows, the reference is cleared and AdManager is told
 * the display has finished.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdManager;

public final class ImageCropAdHandler extends FullScreenContentCallback {
    public final ImageCropActivity.ImageCropAdCallback host;

    /**
     * Dismissed and failed-to-show share the same handling: clear the held ad, then request another.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        ImageCropActivity activity = host.activity;
        activity.mInterstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ImageCropActivity activity = host.activity;
        activity.mInterstitialAd = null;
        activity.loadInterstitialAd();
    }

    /**
     * No load starts here; the next ad is requested only when this one is dismissed or fails to
     * show.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        host.activity.mInterstitialAd = null;
        AdManager.getInstance().finishAdDisplay();
    }

    public ImageCropAdHandler(ImageCropActivity.ImageCropAdCallback callback) {
        super();
        this.host = callback;
    }
}
