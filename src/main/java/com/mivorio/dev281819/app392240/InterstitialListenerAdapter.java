/*
 * A listener for AdMob ad events that reports interstitial results to AdManager. Both load success
 * and failure call resetInterstitialState. On success the interstitial is shown at once if it is
 * still present and loaded.
 */
package com.mivorio.dev281819.app392240;

import com.google.android.gms.ads.AdListener;

final class InterstitialListenerAdapter extends AdListener {
    final AdManager owner;

    InterstitialListenerAdapter(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        this.owner.resetInterstitialState();
        if (this.owner.interstitialAd != null && this.owner.interstitialAd.isLoaded()) {
            this.owner.interstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int error) {
        this.owner.resetInterstitialState();
    }
}
