/*
 * The forward handler copies the preview's drawing cache into FilterApplyActivity.sharedBitmap and
 * opens FrameEditActivity with a CropResultReceiver in the instafilter extra. It shows the
 * interstitial only if one is loaded.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

public final class ImageForwardClickListener implements View.OnClickListener {
    public final FilterApplyActivity activity;

    @Override
    public final void onClick(View view) {
        activity.imginstafilter.setDrawingCacheEnabled(true);
        activity.imginstafilter.buildDrawingCache();
        FilterApplyActivity.sharedBitmap = activity.imginstafilter.getDrawingCache();
        Intent intent = new Intent(activity, FrameEditActivity.class);
        intent.putExtra("instafilter", new CropResultReceiver(this));
        activity.startActivity(intent);
        if (activity.interstitialAd != null) {
            // The ad manager is told before show, and by then the new activity has already been
            // started.
            AdManager.getInstance().startAdDisplay(activity);
            activity.interstitialAd.show(activity);
        }
    }

    public ImageForwardClickListener(FilterApplyActivity activity) {
        this.activity = activity;
    }
}
