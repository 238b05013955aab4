/*
 * Decodes images from the app's assets and keeps them in a shared LRU cache sized in KiB.
 * loadImage answers a hit at once. On a miss it queues decode on a single worker thread, which
 * caches the result and posts it to the callback through a main-thread Handler. getInstance
 * refreshes the stored context on every call, and decode reads that field when it runs.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * App-wide cache of decoded asset images. A miss queues a decode on one background thread, and
 * the result is cached and handed to the callback on the main thread.
 */
public final class ImageCache {
	/**
	 * The one shared instance, created and updated only inside the synchronized getInstance.
	 */
	private static ImageCache instance = null;

	private Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Keyed by asset path. Entries are weighed by sizeOf, against the budget computed in the
	 * constructor.
	 */
	private final LruCache<String, BitmapDrawable> cache;
	private final ThreadPoolExecutor executor;

	private ImageCache(Context context) {
		this.context = context;
		// An eighth of the heap, counted in KiB.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		// With a 256 MiB heap limit, maxKb is 262144 / 8 = 32768 KiB of bitmaps.
		cache = new LruCache<String, BitmapDrawable>(maxKb) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				Bitmap bitmap = value.getBitmap();
				// The weight is rounded up to whole KiB and is never zero. For example, a 512x512
				// ARGB_8888 bitmap of 1048576 bytes weighs 1024 + 1 = 1025.
				return bitmap != null ? bitmap.getByteCount() / 1024 + 1 : 1;
			}
		};
		// The single worker ends when idle, so no thread lingers.
		executor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		// Without this, the core thread would never time out, and the 5 second keep-alive would
		// have no effect.
		executor.allowCoreThreadTimeOut(true);
	}

	public static synchronized ImageCache getInstance(Context context) {
		// Keeping the application context rather than the caller's activity means the static
		// instance holds no screen alive.
		Context appContext = context.getApplicationContext();
		if (appContext == null) {
			appContext = context;
		}
		if (instance == null) {
			instance = new ImageCache(appContext);
		} else {
			instance.context = appContext;
		}
		return instance;
	}

	/**
	 * Returns the cached image, or null after queuing a background decode whose result goes to
	 * callback. A failed decode gives no callback.
	 */
	public BitmapDrawable loadImage(final String assetPath, final LoadCallback callback) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Two misses on the same path queue two decodes. The second finds the first one's
				// entry in the cache and skips the asset read.
				final BitmapDrawable drawable = decode(assetPath);
				if (drawable != null && callback != null) {
					// Callbacks run on the main thread, so they may touch views.
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onBitmapLoaded(drawable);
						}
					});
				}
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath) {
		// An entry from an earlier queued decode is returned here, and it still reaches the
		// callback.
		BitmapDrawable drawable = cache.get(assetPath);
		if (drawable != null) {
			return drawable;
		}
		Context ctx = context;
		InputStream in = null;
		try {
			in = ctx.getAssets().open(assetPath);
			// decodeStream gives null for data it cannot read. The method then returns null and
			// nothing is cached.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap != null) {
				drawable = new BitmapDrawable(ctx.getResources(), bitmap);
				cache.put(assetPath, drawable);
			}
		} catch (IOException e) {
		} catch (OutOfMemoryError e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return drawable;
	}
}
