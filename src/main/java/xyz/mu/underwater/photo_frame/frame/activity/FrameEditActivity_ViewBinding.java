/*
 * Binds the views of a FrameEditActivity to its fields once its layout exists. The constructor
 * looks up each id under the given root view and assigns the result, cast to the type the field
 * expects. No reference to the activity or the views is kept afterwards, so unbinding has nothing
 * to do.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.underwater.photo_frame.R;

public class FrameEditActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if no view with that id exists under view, or if it is not of the given
     * class, and the quoted text names the field in that error. The activity's layout must already
     * be set when this runs.
     */
    public FrameEditActivity_ViewBinding(FrameEditActivity frameEditActivity, View view) {
        frameEditActivity.flGalleryImg = Utils.findRequiredViewAsType(view, R.id.flGalleryImg, "field 'flGalleryImg'", ImageView.class);
        frameEditActivity.flFrame = Utils.findRequiredViewAsType(view, R.id.flFrame, "field 'flFrame'", ImageView.class);
        frameEditActivity.lyFrames = Utils.findRequiredViewAsType(view, R.id.lyFrames, "field 'lyFrames'", LinearLayout.class);
        frameEditActivity.lyBrightness = Utils.findRequiredViewAsType(view, R.id.lyBrightness, "field 'lyBrightness'", LinearLayout.class);
        frameEditActivity.lyText = Utils.findRequiredViewAsType(view, R.id.lyText, "field 'lyText'", LinearLayout.class);
        frameEditActivity.lySticker = Utils.findRequiredViewAsType(view, R.id.lySticker, "field 'lySticker'", LinearLayout.class);
        frameEditActivity.lySave = Utils.findRequiredViewAsType(view, R.id.lySave, "field 'lySave'", LinearLayout.class);
        frameEditActivity.sbBrightness = Utils.findRequiredViewAsType(view, R.id.sbBrightness, "field 'sbBrightness'", SeekBar.class);
        frameEditActivity.lyBright = Utils.findRequiredViewAsType(view, R.id.lyBright, "field 'lyBright'", LinearLayout.class);
        frameEditActivity.mainFrame = Utils.findRequiredViewAsType(view, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
        frameEditActivity.imgBack1 = Utils.findRequiredViewAsType(view, R.id.imgBack1, "field 'imgBack1'", ImageView.class);
    }

    /**
     * No reference to the target is kept, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
