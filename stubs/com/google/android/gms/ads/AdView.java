// Stand-in for the unavailable Google Mobile Ads SDK. It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * An empty banner view. Every load fails: the listener's onAdFailedToLoad(int) is posted on the
 * main thread, and onAdLoaded() is never called.
 */
public final class AdView extends FrameLayout {
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * No ad is requested, so the id is not used.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * The SDK's loadAd takes an AdRequest and fetches an ad; this one takes no argument and only
     * posts the failure.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops a failure answer not yet delivered; the listener hears nothing more.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
