package xyz.mu.underwater.photo_frame.frame.activity;

import android.graphics.Bitmap;

import adapter.FilterAdapter;

public final class FilterSelectListener implements FilterAdapter.FilterListener {
    public final FilterApplyActivity activity;

    public FilterSelectListener(FilterApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterSelected (u6.FilterChain filter, int position){
        FilterApplyActivity activity1 = activity;
        try {
            if (position == 0) {
                activity1.imginstafilter.setImageBitmap(activity1.sourceBitmap);
            } else {
                Bitmap sourceBitmap = activity1.sourceBitmap;
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // filter.apply receives a mutable ARGB_8888 copy. sourceBitmap is left unchanged,
                // so filters never stack and each one starts from the original.
                Bitmap successfulResult = sourceBitmap.copy(config, true);

                activity1.imginstafilter.setImageBitmap(filter.apply(successfulResult));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
