/*
 * ButterKnife.bind finds this class by the target's class name plus _ViewBinding and runs its
 * constructor. The constructor looks up each view in the given root and stores it in the
 * activity's field, so those fields must not be private.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;

import butterknife.internal.Utils;

import xyz.mu.underwater.photo_frame.R;

public class FilterApplyActivity_ViewBinding implements Unbinder {
    public FilterApplyActivity_ViewBinding(FilterApplyActivity filterApplyActivity, View view) {
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        filterApplyActivity.imgBack1 = Utils.findRequiredViewAsType(view, R.id.imgBack1, "field 'imgBack1'", ImageView.class);
        filterApplyActivity.imgForward = Utils.findRequiredViewAsType(view, R.id.imgForward, "field 'imgForward'", ImageView.class);
        filterApplyActivity.imginstafilter = Utils.findRequiredViewAsType(view, R.id.imginstafilter, "field 'imginstafilter'", PhotoView.class);
        filterApplyActivity.lyEffect1 = Utils.findRequiredViewAsType(view, R.id.lyEffect1, "field 'lyEffect1'", LinearLayout.class);
        filterApplyActivity.effctlistview1 = Utils.findRequiredViewAsType(view, R.id.effctlistview1, "field 'effctlistview1'", RecyclerView.class);
    }

    /**
     * No reference to the target is kept, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
