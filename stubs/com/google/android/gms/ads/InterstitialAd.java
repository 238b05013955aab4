// Stand-in for the unavailable Google Mobile Ads SDK. It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that never loads: a load answers the listener's onAdFailedToLoad(int) on the
 * main thread, isLoaded() stays false and show() shows nothing.
 */
public final class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    /**
     * Nothing is shown, so the context is not used.
     */
    public InterstitialAd(Context context) {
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

    /**
     * Whether an ad has loaded: never.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none.
     */
    public void show() {
    }
}
