/*
 * Holds one icon load as mutable fields tied to its IconCache. position identifies the load, and
 * run is the step that delivers the finished drawable.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.drawable.Drawable;

/**
 * One queued icon load. FetchTask fills in the drawable and posts the request to the main thread,
 * where run() hands the drawable to the target.
 */
final class IconRequest implements Runnable {
    final IconCache cache;
    int position = 0;
    DrawableListener target = null;
    Drawable drawable = null;

    IconRequest(IconCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        // A request with no target is dropped quietly. A null drawable is still passed to a target
        // that is set.
        if (target != null) {
            target.onDrawableLoaded(drawable);
        }
    }
}
