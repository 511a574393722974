package xyz.mu.underwater.photo_frame;

import s3.b_2;

/**
 * No-op callback, because the splash does not need to know when ads initialization completes.
 */
public final class EmptyInitListener implements b_2 {
    public final void a() {
    }

}
