/*
 * Stores drawables by integer id, with lookup, insertion and presence checks.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.drawable.Drawable;

public interface IconStore {
    Drawable getIcon(int id);

    void putIcon(int id, Drawable icon);

    boolean hasIcon(int id);
}
