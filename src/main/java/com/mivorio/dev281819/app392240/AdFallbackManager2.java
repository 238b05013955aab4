/*
 * Chooses an ad network for a banner and moves along a fallback chain, keeping all state in static
 * fields shared by every instance. pickNetwork splits 100 percent among the enabled networks,
 * turns the shares into cumulative cut-offs and picks with a random roll. loadNextFallback
 * advances a shared slot index and asks that slot's network to load into a matching view under the
 * given view. Network objects are created lazily, and the dispatch methods forward activity
 * lifecycle calls to those that exist. resetPercentages clears the cut-offs after fallbackDisabled
 * was set.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdFallbackManager2 implements AdProvider {
	private static AdMobNetwork adMobNetwork = null;

	/**
	 * Each network has a percentage share and a cumulative cut-off; -1 means not yet computed.
	 */
	private static int adMobCutOff;
	private static int adMobPercentage;
	private static int adIQuityCutOff;
	private static int adIQuityPercentage;
	private static int adZerkCutOff;
	private static int adZerkPercentage;
	private static int amazonCutOff;
	private static int amazonPercentage;
	private static int appLovinCutOff;
	private static int appLovinPercentage;
	private static int airpushCutOff;
	private static int airpushPercentage;
	
	/**
	 * When true, the AdMob slot is skipped by both pickNetwork and loadNextFallback.
	 */
	private static boolean fallbackDisabled;
	
	private static int media152CutOff;
	private static int media152Percentage;
	private static int mobPartnerCutOff;
	private static int mobPartnerPercentage;
	private static int millennialMediaCutOff;
	private static int millennialMediaPercentage;

	/**
	 * While false, pickNetwork rebuilds the cut-offs on every call.
	 */
	private static boolean percentagesInitialized;
	
	/**
	 * One-based slot in the fallback chain; pickNetwork and resetFallbackIndex set it to 0, so the
	 * next fallback tries slot 1.
	 */
	private static int currentFallbackIndex;
	private static NoOpBannerAd fourthNetwork = null;
	private static AdNetworkFour fifthNetwork = null;
	private static NoOpInterstitialAd tenthNetwork = null;
	
	private static int leadBoltCutOff;
	private static int leadBoltPercentage;
	
	
	private static int samsungAdHubCutOff;
	private static int samsungAdHubPercentage;

	
	private static DisabledAdNetwork ninthNetwork = null;
	private static LeadBoltAdNetwork leadBoltNetwork = null;
	private static NullAdNetwork disabledNetwork = null;

	private static EighthNetwork eighthNetwork = null;
	private static int startAppCutOff;
	private static int startAppPercentage;

	private static NoOpNativeAd seventhNetwork = null;
	private static AdNetworkThree thirdNetwork = null;
	private static int staticAdCutOff;
	
	private static int staticAdPercentage;
	
	private static AdNetworkTwo secondNetwork = null;
	private static AdNetworkBridge sixthNetwork = null;
	private static EmptyAdNetwork eleventhNetwork = null;
	static {
		// adsEnabled, leadBoltEnabled and maxFallbackIndex are final and get their only values in
		// this block.
		adsEnabled = true;
		adMobPercentage = -1;
		millennialMediaPercentage = -1;
		mobPartnerPercentage = -1;
		adZerkPercentage = -1;
		media152Percentage = -1;
		staticAdPercentage = -1;
		leadBoltPercentage  = -1;
		adIQuityPercentage = -1;
		amazonPercentage = -1;
		samsungAdHubPercentage = -1;
		appLovinPercentage = -1;
		startAppPercentage = -1;
		airpushPercentage = -1;
		
		adMobCutOff = -1;
		millennialMediaCutOff = -1;
		mobPartnerCutOff = -1;
		adZerkCutOff = -1;
		media152CutOff = -1;
		leadBoltCutOff = -1;
		adIQuityCutOff = -1;
		amazonCutOff = -1;
		samsungAdHubCutOff = -1;
		appLovinCutOff = -1;
		startAppCutOff = -1;
		airpushCutOff = -1;
		staticAdCutOff = -1;
		leadBoltEnabled = false;
		percentagesInitialized = false;	
		// fallbackDisabled is still false and leadBoltEnabled was just set false, so
		// countEnabledNetworks gives 1 and the chain length is max(1, 7) = 7.
		maxFallbackIndex = Math.max(countEnabledNetworks(), 7);
	}

	/**
	 * Forwards onCreate to each network object already created; fields still null are skipped.
	 */
	static void dispatchCreate(Activity activity) {
		if (adMobNetwork != null) {
			adMobNetwork.onCreate(activity);
		}
		if (secondNetwork != null) {
			secondNetwork.onCreate(activity);
		}
		if (thirdNetwork != null) {
			thirdNetwork.onCreate(activity);
		}
		if (fourthNetwork != null) {
			fourthNetwork.onCreate(activity);
		}
		if (fifthNetwork != null) {
			fifthNetwork.onCreate(activity);
		}
		if (leadBoltNetwork != null) {
			leadBoltNetwork.onCreate(activity);
		}
		if (sixthNetwork != null) {
			sixthNetwork.onCreate(activity);
		}
		if (seventhNetwork != null) {
			seventhNetwork.onCreate(activity);
		}
		if (disabledNetwork != null) {
			disabledNetwork.onCreate(activity);
		}
		if (eighthNetwork != null) {
			eighthNetwork.onCreate(activity);
		}
		if (ninthNetwork != null) {
			ninthNetwork.onCreate(activity);
		}
		if (tenthNetwork != null) {
			tenthNetwork.onCreate(activity);
		}
		if (eleventhNetwork != null) {
			eleventhNetwork.onCreate(activity);
		}
	}

	/**
	 * Only a set fallbackDisabled triggers the clear; shares are left alone, and pickNetwork
	 * recomputes them when the enabled ones do not total 100.
	 */
	static void resetPercentages() {
		if (fallbackDisabled) {
			percentagesInitialized = false;
			adMobCutOff = -1;
			mobPartnerCutOff = -1;
			millennialMediaCutOff = -1;
			adZerkCutOff = -1;
			media152CutOff = -1;
			leadBoltCutOff = -1;
			adIQuityCutOff = -1;
			amazonCutOff = -1;
			samsungAdHubCutOff = -1;
			appLovinCutOff = -1;
			startAppCutOff = -1;
			airpushCutOff = -1;
			staticAdCutOff = -1;
		}
		// Re-enables the AdMob slot whether or not anything was cleared.
		fallbackDisabled = false;
	}

	/**
	 * Same order and null skipping as dispatchCreate, for onResume.
	 */
	static void dispatchResume(Activity activity) {
		if (adMobNetwork != null) {
			adMobNetwork.onResume(activity);
		}
		if (secondNetwork != null) {
			secondNetwork.onResume(activity);
		}
		if (thirdNetwork != null) {
			thirdNetwork.onResume(activity);
		}
		if (fourthNetwork != null) {
			fourthNetwork.onResume(activity);
		}
		if (fifthNetwork != null) {
			fifthNetwork.onResume(activity);
		}
		if (leadBoltNetwork != null) {
			leadBoltNetwork.onResume(activity);
		}
		if (sixthNetwork != null) {
			sixthNetwork.onResume(activity);
		}
		if (seventhNetwork != null) {
			seventhNetwork.onResume(activity);
		}
		if (disabledNetwork != null) {
			disabledNetwork.onResume(activity);
		}
		if (eighthNetwork != null) {
			eighthNetwork.onResume(activity);
		}
		if (ninthNetwork != null) {
			ninthNetwork.onResume(activity);
		}
		if (tenthNetwork != null) {
			tenthNetwork.onResume(activity);
		}
		if (eleventhNetwork != null) {
			eleventhNetwork.onResume(activity);
		}
	}

	/**
	 * Same order and null skipping as dispatchCreate, for onDestroy.
	 */
	static void dispatchDestroy(Activity activity) {
		if (adMobNetwork != null) {
			adMobNetwork.onDestroy(activity);
		}
		if (secondNetwork != null) {
			secondNetwork.onDestroy(activity);
		}
		if (thirdNetwork != null) {
			thirdNetwork.onDestroy(activity);
		}
		if (fourthNetwork != null) {
			fourthNetwork.onDestroy(activity);
		}
		if (fifthNetwork != null) {
			fifthNetwork.onDestroy(activity);
		}
		if (leadBoltNetwork != null) {
			leadBoltNetwork.onDestroy(activity);
		}
		if (sixthNetwork != null) {
			sixthNetwork.onDestroy(activity);
		}
		if (seventhNetwork != null) {
			seventhNetwork.onDestroy(activity);
		}
		if (disabledNetwork != null) {
			disabledNetwork.onDestroy(activity);
		}
		if (eighthNetwork != null) {
			eighthNetwork.onDestroy(activity);
		}
		if (ninthNetwork != null) {
			ninthNetwork.onDestroy(activity);
		}
		if (tenthNetwork != null) {
			tenthNetwork.onDestroy(activity);
		}
		if (eleventhNetwork != null) {
			eleventhNetwork.onDestroy(activity);
		}
	}
	
	static void touchNetworks() {
	}
	
	static void noop() {}
	
	/**
	 * Counts the AdMob slot unless fallbackDisabled, plus LeadBolt when enabled, giving 0 to 2.
	 */
	private static int countEnabledNetworks() {
		int counter = 0;
		counter += (!fallbackDisabled ? 1 : 0);
		return counter + (leadBoltEnabled ? 1 : 0);
	}

	/**
	 * Creates the AdMob network on first use and returns the same object afterwards, which is what
	 * lets the dispatch methods reach it.
	 */
	private static AdBannerBase getAdMobNetwork() {
		if (adMobNetwork == null) {
			adMobNetwork = new AdMobNetwork();
		}
		return adMobNetwork;
	}

	private static AdBannerBase getLeadBoltNetwork() {
		if (leadBoltNetwork == null) {
			leadBoltNetwork = new LeadBoltAdNetwork();
		}
		return leadBoltNetwork;
	}

	
	private static final boolean leadBoltEnabled;
	
	private static final boolean adsEnabled;
	
	private static final int maxFallbackIndex;
	

	@Override
	public final void resetFallbackIndex() {
		currentFallbackIndex = 0;
	}

	@Override
	public final void loadNextFallback(View view) {
		// A null view does nothing, not even advancing the index.
		if (view != null) {
			// Only this first step is stored; steps taken by the scan below change the local copy
			// only.
			int index = 1 + currentFallbackIndex;
			currentFallbackIndex = index;
			AdBannerBase network;
			while (true) {
				if (index > maxFallbackIndex) {
					network = null;
					break;
				}
				// Slot 1 is AdMob and slot 4 LeadBolt; every other slot up to maxFallbackIndex is
				// passed over, so with LeadBolt off a second call after a reset scans 2 to 7 and
				// ends with null.
				if ((!fallbackDisabled) && (index == 1)) {
					network = getAdMobNetwork();
					break;
				}

				if ((leadBoltEnabled) && (index == 4)) {
					network = getLeadBoltNetwork();
					break;
				}
				index++;
			}
			if (network != null) {
				// The chosen network reports back to this provider and starts with its failure
				// flag cleared.
				network.adProvider = this;
				network.failed = false;
			}
			if (network != null) {
				// The network loads an ad only when a view of its ad type exists under the given
				// view.
				View adView = AdViewFinder.findAdView(view,
						network.getAdType());
				if (adView != null)
					network.loadAdInto(adView);
			}
		}
	}

	/**
	 * Returns null when ads are off or the roll is not below any enabled cut-off.
	 */
	public final AdBannerBase pickNetwork() {
		AdBannerBase network = null;
		if (adsEnabled) {
			// roll is uniform over 0 to 99.
			int roll = new Random().nextInt(100);
			
			int enabledNetworks = countEnabledNetworks();
			int percentage = (fallbackDisabled ? 0 : adMobPercentage) + (leadBoltEnabled ? leadBoltPercentage : 0);
			
			// Each enabled network gets 100 / count and the first one also takes 100 % count; the
			// initial -1 shares never total 100, so the first call always computes them, e.g. two
			// networks get 50 each.
			if ((percentage != 100) && (enabledNetworks > 0)) {
				int i = 100 % enabledNetworks;
				int evenShare = enabledNetworks == 1 ? 100 : 100 / enabledNetworks;
				if (!fallbackDisabled) {
					adMobPercentage = i + evenShare;
					// only the first enabled network gets the remainder
					i = 0;
				}
				if (leadBoltEnabled) {
					leadBoltPercentage = i + evenShare;
				}
			}
			// Cut-offs are cumulative: with shares 50 and 50 they are 50 and 100, and a roll of 73
			// picks LeadBolt; with only AdMob enabled its cut-off is 100 and every roll picks it.
			if (!percentagesInitialized) {
				int runningCutOff;
				if (!fallbackDisabled) {
					adMobCutOff = adMobPercentage;
					runningCutOff = adMobPercentage;
				} else {
					// With the AdMob slot skipped, LeadBolt's band starts at 0.
					runningCutOff = 0;
				}
				if (leadBoltEnabled) {
					leadBoltCutOff = runningCutOff + leadBoltPercentage;
				}
			}
			if ((!fallbackDisabled) && (roll < adMobCutOff))
				network = getAdMobNetwork();
			else if ((leadBoltEnabled) && (roll < leadBoltCutOff))
				network = getLeadBoltNetwork();

			if (network != null) {
				network.adProvider = this;
				network.failed = false;
				// A fresh pick restarts the fallback chain at slot 1.
				currentFallbackIndex = 0;
			}
			return network;
		}

		return null;
	}
}
