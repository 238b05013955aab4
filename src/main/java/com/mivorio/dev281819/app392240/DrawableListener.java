/*
 * Receives a loaded Drawable via onDrawableLoaded; ImageViewTarget implements it.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
    void onDrawableLoaded(Drawable drawable);
}
