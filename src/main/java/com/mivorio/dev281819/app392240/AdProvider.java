package com.mivorio.dev281819.app392240;

import android.view.View;

/**
 * Steps a failed banner to the next network of a fallback sequence.
 */
public interface AdProvider {
	/**
	 * Picks the next fallback network and hands it the ad view found under the given layout.
	 */
	void loadNextFallback(View adLayout);

	/**
	 * Starts the fallback sequence from its beginning again.
	 */
	void resetFallbackIndex();
}
