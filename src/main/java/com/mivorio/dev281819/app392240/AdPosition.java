/*
 * NONE is the only value, and the screens shown pass it to showBanner. AdMobNetwork ignores it and
 * always appends its banner.
 */
package com.mivorio.dev281819.app392240;

/**
 * Where a banner goes in its layout. NONE leaves it to the network.
 */
public enum AdPosition {
	NONE
}
