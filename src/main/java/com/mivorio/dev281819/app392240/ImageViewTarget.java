/*
 * Delivers a loaded drawable to an ImageView only if the view's tag is still the Integer id given
 * at construction. For example, a view tagged 5 receives the image for target id 5, but once it is
 * retagged 7 that drawable is dropped.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableListener {
    private final SoftReference viewRef;
    private final int tagId;

    public ImageViewTarget(ImageView view, int id) {
        viewRef = new SoftReference(view);
        tagId = id;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView view = (ImageView) viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer && ((Integer) tag).intValue() == tagId) {
                // Clearing the tag makes any later delivery for the same id fail the check above.
                view.setTag(null);
                view.setImageDrawable(drawable);
            }
        }
    }
}
