package com.mivorio.dev281819.app392240;

import com.google.android.gms.ads.a_2;

/**
 * Passes ad callbacks to AdManager. Both callbacks reset the interstitial state first.
 */
final class InterstitialListenerAdapter extends a_2 {
    final AdManager owner;

    InterstitialListenerAdapter(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        this.owner.resetInterstitialState();
        if (this.owner.interstitialAd != null && this.owner.interstitialAd.a()) {
            this.owner.interstitialAd.b();
        }
    }

    @Override
    public final void a(int error) {
        this.owner.resetInterstitialState();
    }
}
