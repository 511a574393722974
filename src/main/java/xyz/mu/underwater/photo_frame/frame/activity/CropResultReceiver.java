/*
 * When any result arrives, this receiver sends code 1 with an empty bundle to the receiver held in
 * the filter screen's cropactivity extra, then closes that screen.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.os.Bundle;
import android.os.ResultReceiver;

public final class CropResultReceiver extends ResultReceiver {
    public final ImageForwardClickListener forwardListener;

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        ((ResultReceiver) forwardListener.activity.getIntent().getParcelableExtra("cropactivity")).send(1, new Bundle());
        forwardListener.activity.finish();
    }

    public CropResultReceiver(ImageForwardClickListener imageForwardClickListener) {
        // With no handler, onReceiveResult runs directly on the thread that calls send.
        super(null);
        this.forwardListener = imageForwardClickListener;
    }
}
