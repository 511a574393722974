package xyz.mu.underwater.photo_frame.frame.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import xyz.mu.underwater.photo_frame.R;

/**
 * The binder only writes fields of the activity it is given. It keeps no reference to either
 * argument after the constructor.
 */
public class FrameEditActivity_ViewBinding implements Unbinder {
    /**
     * Every id is looked up under view. The string and class passed with each id match the field's
     * name and declared type. Renaming a field or changing its view type means updating both here.
     */
    public FrameEditActivity_ViewBinding(FrameEditActivity frameEditActivity, View view) {
        frameEditActivity.flGalleryImg = (ImageView) i2.a_2.a(view, R.id.flGalleryImg, "field 'flGalleryImg'", ImageView.class);
        frameEditActivity.flFrame = (ImageView) i2.a_2.a(view, R.id.flFrame, "field 'flFrame'", ImageView.class);
        frameEditActivity.lyFrames = (LinearLayout) i2.a_2.a(view, R.id.lyFrames, "field 'lyFrames'", LinearLayout.class);
        frameEditActivity.lyBrightness = (LinearLayout) i2.a_2.a(view, R.id.lyBrightness, "field 'lyBrightness'", LinearLayout.class);
        frameEditActivity.lyText = (LinearLayout) i2.a_2.a(view, R.id.lyText, "field 'lyText'", LinearLayout.class);
        frameEditActivity.lySticker = (LinearLayout) i2.a_2.a(view, R.id.lySticker, "field 'lySticker'", LinearLayout.class);
        frameEditActivity.lySave = (LinearLayout) i2.a_2.a(view, R.id.lySave, "field 'lySave'", LinearLayout.class);
        frameEditActivity.sbBrightness = (SeekBar) i2.a_2.a(view, R.id.sbBrightness, "field 'sbBrightness'", SeekBar.class);
        frameEditActivity.lyBright = (LinearLayout) i2.a_2.a(view, R.id.lyBright, "field 'lyBright'", LinearLayout.class);
        frameEditActivity.mainFrame = (FrameLayout) i2.a_2.a(view, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
        frameEditActivity.imgBack1 = (ImageView) i2.a_2.a(view, R.id.imgBack1, "field 'imgBack1'", ImageView.class);
    }
}
