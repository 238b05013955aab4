/*
 * The private constructor prevents instances, so callers use only the static, empty check.
 */
package com.mivorio.dev281819.app392240;

/**
 * Stand-in for the analytics check the About dialog makes. No analytics service is part of this
 * app, so it does nothing.
 */
final class Analytics {
	private Analytics() {
	}

	static void check() {
	}
}
