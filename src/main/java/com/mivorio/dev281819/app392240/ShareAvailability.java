package com.mivorio.dev281819.app392240;

/**
 * Delegates to the provider's e_2 check when one is set.
 */
final class ShareAvailability implements ShareAvailabilityCheck {
	final ShareActionProvider provider;

	private ShareAvailability(ShareActionProvider provider) {
		this.provider = provider;
	}

	/**
	 * The byte argument is ignored and only gives this constructor its own signature.
	 */
	ShareAvailability(ShareActionProvider provider, byte b) {
		this(provider);
	}

	@Override
	public final boolean isAvailable() {
		boolean avail = false;
		if (this.provider.e_2 != null) {
			ShareAvailabilityCheck available = this.provider.e_2;
			ShareActionProvider share = this.provider;
			avail = available.isAvailable();
		}
		return avail;
	}
}
