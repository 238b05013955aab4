// Stand-in for the unavailable Google Mobile Ads SDK. It serves no ad.
package com.google.android.gms.ads;

/**
 * The ad listener: onAdLoaded() is called when an ad has loaded, onAdFailedToLoad(int) when a load
 * failed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
