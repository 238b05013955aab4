/*
 * Keeps weak references to a Context and to a TypedArray of icon resources, next to a pending
 * list, a Handler, a FetchTask and a thread that wraps it. reloadIcons recycles the current array
 * before obtaining a fresh one from the given Resources.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconCache {
    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so this
     * class must be created on a thread that has one.
     */
    final Handler handler = new Handler();
    final ArrayList pendingIcons;
    final FetchTask fetchTask = new FetchTask(this);
    WeakReference contextRef = null;
    WeakReference iconArrayRef = null;
    private int iconArrayResId = 0;
    /**
     * The thread is created here but is not started in this class.
     */
    Thread fetchThread = new Thread(fetchTask);
    final IconStore iconStore;

    IconCache(IconStore store, Context context) {
        iconStore = store;
        pendingIcons = new ArrayList();

        // Remembered so reloadIcons can obtain the same array from new Resources.
        iconArrayResId = R.array.activity_000_icons;
        contextRef = new WeakReference(context);
        Resources resources = context.getResources();
        if (resources != null) {
            iconArrayRef = new WeakReference(resources.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * iconArrayRef is cleared afterwards, so a later reload or read obtains a new array.
     */
    public final void recycleIcons() {
        if (iconArrayRef != null) {
            TypedArray typedArray = (TypedArray) iconArrayRef.get();
            if (typedArray != null) {
                typedArray.recycle();
            }
            iconArrayRef = null;
        }
    }

    public final void reloadIcons(Resources resources) {
        // The old array is recycled first so it is released before its reference is replaced.
        recycleIcons();
        if (resources != null) {
            int resId = iconArrayResId;
            iconArrayRef = new WeakReference(resources.obtainTypedArray(resId));
        }
    }
}
