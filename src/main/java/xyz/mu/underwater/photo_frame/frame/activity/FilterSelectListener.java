package xyz.mu.underwater.photo_frame.frame.activity;

import android.graphics.Bitmap;

import adapter.FilterAdapter;

import u6.FilterChain;

public final class FilterSelectListener implements FilterAdapter.FilterListener {
    public final FilterApplyActivity activity;

    public FilterSelectListener(FilterApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterSelected(FilterChain filter, int position) {
        try {
            if (position == 0) {
                activity.imginstafilter.setImageBitmap(activity.sourceBitmap);
            } else {
                // filter.apply receives a mutable ARGB_8888 copy. sourceBitmap is left unchanged,
                // so filters never stack and each one starts from the original.
                Bitmap copy = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

                activity.imginstafilter.setImageBitmap(filter.apply(copy));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
