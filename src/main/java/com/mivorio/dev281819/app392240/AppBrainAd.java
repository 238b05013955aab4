/*
 * Fills the Ad contract with constant answers: wherever it is selected, showing it returns false
 * and the screen stays as it was.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;

/**
 * Full-screen slot that is never ready and never shows; release has nothing to free.
 */
public final class AppBrainAd
        extends Ad {
    @Override
    protected final void release() {
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean showAd(Activity activity) {
        return false;
    }


}
