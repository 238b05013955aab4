/*
 * Picks the ad object to show: AdMob's share is forced to 100 percent, so its cut-off becomes 100
 * and every roll from 0 to 99 selects it. The AdManager is created on the first selection and the
 * same object is returned afterwards, with its enabled flag set on each return. The other shares
 * and cut-offs are only set to -1 here, and the pause, resume and release hooks have empty bodies.
 */
package com.mivorio.dev281819.app392240;

import java.util.Random;

public final class AdSelector {
	private static int airpushCutOff;
	private static int airpushPercentage;
	private static AdManager adMobAd;
	private static int adMobCutOff;
	private static int adMobPercentage;
	private static int amazonOff;
	private static int amazonPercentage;
	private static int appBrainCutOff;
	private static int appBrainPercentage;
	private static int appLovinHubOff;
	private static int appLovinPercentage;
	private static TapgageAd tapgageAd;
	private static AppBrainAd appBrainAd;
	private static int millennialMediaCutOff;
	private static int millennialMediaPercentage;
	private static int mobileCoreCutOff;
	private static int mobileCorePercentage;
	private static int mobPartnerCutOff;
	private static int mobPartnerPercentage;

	private static boolean percentagesInitialized;
	private static int samsungAdHubOff;
	private static int samsungAdHubPercentage;
	private static NoOpFullscreenAd startAppAd;
	private static int startAppCutOff;
	private static int startAppPercentage;
	private static int tapgageCutOff;
	private static int tapgagePercentage;

	static {
		tapgagePercentage = -1;
		mobPartnerPercentage = -1;
		appBrainPercentage = -1;
		adMobPercentage = -1;
		amazonPercentage = -1;
		samsungAdHubPercentage = -1;
		appLovinPercentage = -1;
		startAppPercentage = -1;
		airpushPercentage = -1;
		millennialMediaPercentage = -1;
		mobileCorePercentage = -1;
		
		tapgageCutOff = -1;
		mobPartnerCutOff = -1;
		appBrainCutOff = -1;
		adMobCutOff = -1;
		amazonOff = -1;
		samsungAdHubOff = -1;
		appLovinHubOff = -1;
		startAppCutOff = -1;
		airpushCutOff = -1;
		millennialMediaCutOff = -1;
		mobileCoreCutOff = -1;
		
		percentagesInitialized = false;
	}

	public static Ad selectAd() {
		Ad ad = null;
		int nRandomValue = new Random().nextInt(100);
		if (adMobPercentage != 100)
			adMobPercentage = 100;
		// percentagesInitialized is set only to false in this class, so the cut-off is copied from
		// the share on every call.
		if (!percentagesInitialized) {
			adMobCutOff = adMobPercentage;
		}

		if (nRandomValue < adMobCutOff)
		{
			if (adMobAd == null)
				adMobAd = new AdManager("ca-app-pub-0000000000000000/0000000000");
			ad = adMobAd;
		}

		// ad stays null only when the roll is not below the cut-off, which cannot happen once the
		// cut-off is 100.
		if (ad != null)
			ad.enabled = true;
		
		return ad;
	}

	static void onResumeAds() {}

	static void releaseTapgageAndStartAppAds() {
	}

	static void releaseAppBrainAd() {
	}

	static void onPauseAds() {}

	static void releaseStartAppAd() {
	}

	static void releaseTapgageAndAppBrainAds() {
	}
}
