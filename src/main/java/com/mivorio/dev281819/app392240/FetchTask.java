/*
 * Runs on the thread held in cache.fetchThread and shares cache.pendingIcons with the main thread,
 * guarded by that list's own lock. Requests leave from the front, so icons are served in the order
 * they were asked for. A drawable already in iconStore is reused; a new one is read from the
 * TypedArray and stored first. Each request is then posted to cache.handler with request.drawable
 * filled, so it runs on the main thread.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * Body of the icon loader thread. It takes the pending requests one by one, reads each icon from
 * the icon TypedArray into the store, delivers it on the main thread and returns once the list is
 * empty.
 */
final class FetchTask implements Runnable {
    final IconCache cache;

    FetchTask(IconCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        while (true) {
            IconRequest request;
            // The lock covers only the empty check and the removal. The icon is read outside it,
            // so the main thread can queue new requests in the meantime.
            synchronized (cache.pendingIcons) {
                if (cache.pendingIcons.isEmpty()) {
                    break;
                }
                request = (IconRequest) cache.pendingIcons.remove(0);
            }

            Drawable drawable = cache.iconStore.getIcon(request.position);
            if (drawable == null) {
                drawable = readIcon(request.position);
                if (drawable == null) {
                    // An unreadable icon is skipped. Nothing is stored or posted for it, so a
                    // later request for that position tries the read again.
                    continue;
                }
                cache.iconStore.putIcon(request.position, drawable);
            }
            request.drawable = drawable;
            // drawable is set before posting, so the request sees it when the handler runs it.
            cache.handler.post(request);
        }

        // A request added after the empty check above, while this thread is still alive, is not
        // picked up by DashboardAdapter's restart of a TERMINATED thread, so the main thread
        // starts a new one for it.
        final Thread finished = Thread.currentThread();
        cache.handler.post(new Runnable() {
            @Override
            public void run() {
                boolean pending;
                synchronized (cache.pendingIcons) {
                    pending = !cache.pendingIcons.isEmpty();
                }
                // The identity check prevents a second restart when another thread has already
                // replaced this one in cache.fetchThread.
                if (pending && cache.fetchThread == finished) {
                    cache.fetchThread = new Thread(cache.fetchTask);
                    cache.fetchThread.start();
                }
            }
        });
    }

    /**
     * Returns null when the icon can't be read, e.g. the array was recycled or the context is gone.
     */
    private Drawable readIcon(int position) {
        // The array is held only through a weak reference, so it may be collected between icons.
        // It is then obtained again from the context and cached anew.
        TypedArray icons = cache.iconArrayRef != null ? (TypedArray) cache.iconArrayRef.get() : null;
        if (icons == null) {
            Context context = cache.contextRef != null ? (Context) cache.contextRef.get() : null;
            if (context == null) {
                return null;
            }
            icons = context.getResources().obtainTypedArray(R.array.activity_000_icons);
            cache.iconArrayRef = new WeakReference(icons);
        }
        try {
            return icons.getDrawable(position);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
