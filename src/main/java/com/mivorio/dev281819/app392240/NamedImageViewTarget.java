/*
 * Delivers a bitmap to an ImageView that may have been recycled in the meantime. The image name
 * given at construction must still match the view's tag at delivery time, and the view is held
 * only softly.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Sets a loaded bitmap only while the view's tag still equals the image name, meaning the view was
 * not reused for another image.
 */
public final class NamedImageViewTarget implements ThumbnailCallback {
    /**
     * A soft reference, so a pending load does not keep the view alive. Once it is cleared, the
     * delivery is dropped.
     */
    private final SoftReference viewRef;
    private final String name;

    public NamedImageViewTarget(ImageView view, String name) {
        viewRef = new SoftReference(view);
        this.name = name;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
        ImageView view = (ImageView) viewRef.get();
        // Calling equals on name copes with a null tag. A null name never matches.
        if (view != null && name != null && name.equals(view.getTag())) {
            // The tag is cleared first, so a second delivery for the same name is ignored.
            view.setTag(null);
            view.setImageDrawable(bitmapDrawable);
        }
    }
}
