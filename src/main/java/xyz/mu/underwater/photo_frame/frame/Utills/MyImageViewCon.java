/*
 * Image view kept square: after normal measuring, the height is replaced by the measured width, so
 * a width of 300 pixels gives a 300 by 300 view.
 */
package xyz.mu.underwater.photo_frame.frame.Utills;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageViewCon extends ImageView {
    public MyImageViewCon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
