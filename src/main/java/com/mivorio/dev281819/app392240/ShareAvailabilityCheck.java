/*
 * Single-method callback reporting whether sharing is currently available.
 */
package com.mivorio.dev281819.app392240;

public interface ShareAvailabilityCheck {
	boolean isAvailable();
}
