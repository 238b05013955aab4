/*
 * A banner-style AdBannerBase that does nothing. It never loads or shows an ad, createView returns
 * null, and isReady is always false. AdFallbackManager keeps an instance of it in its
 * bannerNetwork slot.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBannerAd
        extends AdBannerBase {
    @Override
    protected final boolean loadAdInto(View adView) {
        return false;
    }

    @Override
    public final boolean showAd(Activity activity, ViewGroup viewGroup, AdPosition adPosition) {
        return false;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater) {
        return null;

    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final int getAdType() {
        // Reports ad type 0, the same value as the other placeholder networks.
        return 0;
    }


}
