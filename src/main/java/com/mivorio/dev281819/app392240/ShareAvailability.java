/*
 * Reads the provider's availabilityCheck on every call, so a check set or replaced later takes
 * effect; with no check, sharing counts as unavailable.
 */
package com.mivorio.dev281819.app392240;

/**
 * Delegates to the provider's availabilityCheck when one is set.
 */
final class ShareAvailability implements ShareAvailabilityCheck {
	final ShareActionProvider provider;

	ShareAvailability(ShareActionProvider provider) {
		this.provider = provider;
	}

	@Override
	public final boolean isAvailable() {
		boolean avail = false;
		if (this.provider.availabilityCheck != null) {
			avail = this.provider.availabilityCheck.isAvailable();
		}
		return avail;
	}
}
