/*
 * Wraps one AdMob InterstitialAd behind the Ad contract. The loading flag stops showAd from
 * starting a second load while one runs. InterstitialListenerAdapter clears the flag through
 * resetInterstitialState when a load ends, and release drops both the ad and the flag. A call to
 * showAd returns true only when an already loaded ad was shown.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial. showAd shows a loaded ad; otherwise it starts a load, unless one is
 * running, and the listener shows the ad once it has loaded.
 */
public final class AdManager
        extends Ad {
    private final String adUnitId;
    InterstitialAd interstitialAd;
    private boolean loading;

    AdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Called by the listener when a load ends, whether or not it succeeded.
     */
    final void resetInterstitialState() {
        this.loading = false;
    }

    @Override
    protected final void release() {
        this.interstitialAd = null;
        this.loading = false;
    }

    @Override
    protected final boolean isReady() {
        return this.interstitialAd != null && this.interstitialAd.isLoaded();
    }

    @Override
    protected final boolean showAd(Activity activity) {
        if (isReady()) {
            this.interstitialAd.show();
            return true;
        }
        if (!this.loading) {
            this.loading = true;
            // Each load builds a new InterstitialAd bound to the activity that asked. The ad from
            // an earlier load is replaced even when it never loaded.
            this.interstitialAd = new InterstitialAd(activity);
            this.interstitialAd.setAdUnitId(this.adUnitId);
            this.interstitialAd.setAdListener(new InterstitialListenerAdapter(this));
            this.interstitialAd.loadAd();
        }
        return false;
    }
}
