/*
 * Stores icons in memory, keyed by integer id. One lock on the instance guards the SparseArray for
 * writers and readers alike.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * In-memory icon store. The loader thread writes it while the UI thread reads it, so every access
 * is synchronized.
 */
public final class IconSource implements IconStore {
    private final SparseArray<Drawable> icons = new SparseArray<Drawable>();

    public IconSource(Context context) {
    }

    @Override
    public final synchronized Drawable getIcon(int id) {
        // Gives null for an id never stored.
        return icons.get(id);
    }

    @Override
    public final synchronized void putIcon(int id, Drawable icon) {
        icons.put(id, icon);
    }

    @Override
    public final synchronized boolean hasIcon(int id) {
        // A stored null counts as absent, so hasIcon is false exactly when getIcon would return
        // null.
        return icons.get(id) != null;
    }
}
