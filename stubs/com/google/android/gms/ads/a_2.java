// Stand-in for the unavailable Google Mobile Ads SDK. It serves no ad.
package com.google.android.gms.ads;

/**
 * The ad listener: a() is called when an ad has loaded, a(int) when a load failed.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
