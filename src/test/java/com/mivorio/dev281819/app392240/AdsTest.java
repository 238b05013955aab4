/*
 * Tests how screens use the shared ads. They cover the banner's failure and fallback chain on
 * Custompage193387, what destroying that screen does to a pending banner answer, what Back does
 * with the interstitial, and which network AdFallbackManager2 picks and falls back to. Each test
 * drives the main Looper by hand, so pending ad answers run only at idle.
 */
package com.mivorio.dev281819.app392240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * AdFallbackManager2 and AdSelector keep their networks and ads in static fields, which outlive a
 * test in the same sandbox: each test takes the shared instances as they are and clears the
 * interstitial's state that an earlier screen may have left loading.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The shared banner network that every pick returns, as
	 * pickAlwaysAdMobAndFallbackEndsAfterAdMob checks.
	 */
	private AdBannerBase banner;
	private AdManager interstitial;

	@Before
	public void takeSharedAds() {
		banner = new AdFallbackManager2().pickNetwork();
		interstitial = (AdManager) AdSelector.selectAd();
		// Runs before each test, so a test starts with no interstitial load in progress.
		interstitial.release();
	}

	/**
	 * The screen's contentLayout holds the AdMob banner; its failed load falls back to AdMob once
	 * (a reload, still pending when the first answer has been handled), whose failure ends the
	 * chain.
	 */
	@Test
	public void failedBannerReloadsOnceThenChainEnds() {
		// Only create has run here, so the banner view is already added during onCreate.
		ActivityController<Custompage193387> controller = Robolectric.buildActivity(Custompage193387.class).create();
		LinearLayout content = (LinearLayout) controller.get().findViewById(R.id.contentLayout);
		assertEquals(1, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof AdView);
		// Runs right after the first failure answer, before the answer to the reload.
		final boolean[] failedAfterFirstAnswer = {true};
		// Posted before the lifecycle runs, so this lands in the queue ahead of the reload that
		// the first failure triggers.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				failedAfterFirstAnswer[0] = banner.failed;
			}
		});
		controller.start().postCreate(null).resume().visible();
		// Runs every queued answer, including the reload's failure, which ends the chain.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(failedAfterFirstAnswer[0]);
		assertTrue(banner.failed);
		// Nothing is left queued, so no further fallback was started.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		// The fallback reuses the one view and adds none.
		assertEquals(1, content.getChildCount());
	}

	/**
	 * Destroying a screen before its banner answered reaches the AdMob network, which drops the
	 * answer: no failure, no fallback.
	 */
	@Test
	public void destroyReachesTheBanner() {
		// Destroyed before the Looper runs, so the banner's answer is still pending.
		Robolectric.buildActivity(Custompage193387.class).create().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(banner.failed);
	}

	/**
	 * Back asks AdSelector's AdManager; nothing has loaded, so it starts one load, a second Back
	 * while it runs starts none, and once the load has failed the next Back tries again.
	 */
	@Test
	public void backStartsInterstitialLoadButShowsNothingUnloaded() {
		Custompage193387 page = Robolectric.buildActivity(Custompage193387.class).setup().get();
		page.onBackPressed();
		// The first Back created the interstitial load whose object is read here.
		InterstitialAd first = interstitial.interstitialAd;
		assertNotNull(first);
		assertFalse(interstitial.isReady());
		// With nothing to show, the screen finishes straight away.
		assertTrue(page.isFinishing());
		page.onBackPressed();
		assertSame(first, interstitial.interstitialAd);
		// Lets the pending load answer arrive, after which the next Back may load again.
		shadowOf(Looper.getMainLooper()).idle();
		page.onBackPressed();
		assertNotSame(first, interstitial.interstitialAd);
		assertFalse(interstitial.isReady());
	}

	/**
	 * With LeadBolt off every roll picks the one AdMob network. The fallback scan: a null layout
	 * leaves it where it was, index 1 is AdMob, and every index after it picks nothing.
	 */
	@Test
	public void pickAlwaysAdMobAndFallbackEndsAfterAdMob() {
		AdFallbackManager2 manager = new AdFallbackManager2();
		assertTrue(banner instanceof AdMobNetwork);
		// 200 rolls make a pick of anything other than the one network very unlikely to go
		// unnoticed.
		for (int i = 0; i < 200; i++) {
			assertSame(banner, manager.pickNetwork());
		}
		LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
		banner.failed = true;
		manager.loadNextFallback(null);
		// This call falls back to the network and reloads it, which resets failed.
		manager.loadNextFallback(layout);
		assertFalse(banner.failed);
		banner.failed = true;
		// Each of these calls moves past the network, so nothing reloads and failed stays set.
		for (int i = 0; i < 10; i++) {
			manager.loadNextFallback(layout);
		}
		assertTrue(banner.failed);
	}
}
