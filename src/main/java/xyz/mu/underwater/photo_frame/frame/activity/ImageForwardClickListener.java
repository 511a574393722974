package xyz.mu.underwater.photo_frame.frame.activity;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

public final class ImageForwardClickListener implements View.OnClickListener {
    public final FilterApplyActivity activity;

    @Override
    public final void onClick(View view) {
        FilterApplyActivity filterApplyActivity = this.activity;
        // The bitmap comes from the view's drawing, not from sourceBitmap, so it follows the
        // view's size and current zoom.
        filterApplyActivity.imginstafilter.setDrawingCacheEnabled(true);
        filterApplyActivity.imginstafilter.buildDrawingCache();
        FilterApplyActivity.sharedBitmap = filterApplyActivity.imginstafilter.getDrawingCache();
        Intent intent = new Intent(filterApplyActivity, FrameEditActivity.class);
        // The next screen gets a receiver it can fire to close this screen and pass the result
        // further back.
        intent.putExtra("instafilter", new CropResultReceiver(this));
        filterApplyActivity.startActivity(intent);
        // The interstitial is shown over the next screen, only if one has loaded; AdManager is
        // told before it shows.
        if (filterApplyActivity.interstitialAd != null) {
            AdManager.getInstance().startAdDisplay(filterApplyActivity);
            filterApplyActivity.interstitialAd.show(filterApplyActivity);
        }
    }

    public ImageForwardClickListener(FilterApplyActivity filterApplyActivity) {
        this.activity = filterApplyActivity;
    }
}
