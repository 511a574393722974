/*
 * Relays any result it receives: the incoming code and bundle are ignored, and code 1 with an
 * empty Bundle goes to the ResultReceiver stored under the "instafilter" extra of the owner's
 * activity intent.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.os.Bundle;
import android.os.ResultReceiver;

public final class ResultHandler extends ResultReceiver {
    public final FrameEditActivity.SaveImageTask owner;

    public ResultHandler(FrameEditActivity.SaveImageTask owner) {
        // With a null Handler, ResultReceiver calls onReceiveResult on an arbitrary thread.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        ((ResultReceiver) owner.activity.getIntent().getParcelableExtra("instafilter")).send(1, new Bundle());
    }
}
