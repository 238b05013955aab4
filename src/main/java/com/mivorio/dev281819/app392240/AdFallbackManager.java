/*
 * Implements AdProvider over a set of static ad-network slots shared by every instance. The three
 * dispatch methods forward the activity lifecycle to each slot that is non-null, always in the
 * same order. loadNextFallback advances a shared fallback counter, scans indexes up to
 * maxFallbackIndex for a network to use, marks that network as a fallback owned by this manager,
 * and loads it into the matching view under the given layout. resetFallbackIndex sets the counter
 * back to 0 so the next scan starts again at 1.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements AdProvider {
    private static final boolean verboseLogging = false;
    private static AdMobNetwork primaryNetwork;
    private static AdNetworkTwo secondaryNetwork;
    private static AdNetworkThree tertiaryNetwork;
    private static NoOpBannerAd bannerNetwork;
    private static AdNetworkFour interstitialNetwork;
    private static LeadBoltAdNetwork leadBoltNetwork;
    private static AdNetworkBridge bridgeNetwork;
    private static NoOpNativeAd nativeNetwork;
    private static NullAdNetwork offerwallNetwork;
    private static EighthNetwork videoNetwork;
    private static DisabledAdNetwork rewardNetwork;
    private static NoOpInterstitialAd exitNetwork;
    private static EmptyAdNetwork splashNetwork;
    private static int bannerIndex = -1;
    private static int interstitialIndex = -1;
    private static int nativeIndex = -1;
    private static int offerwallIndex = -1;
    private static int videoIndex = -1;
    private static int rewardIndex = 0;
    private static int leadBoltIndex = -1;
    private static int splashIndex = -1;
    private static int primaryIndex = -1;
    private static int secondaryIndex = -1;
    private static int tertiaryIndex = -1;
    private static int bridgeIndex = -1;
    private static int popupIndex = -1;
    private static int promoIndex = -1;
    private static int inlineIndex = -1;
    private static int feedIndex = -1;
    private static int pushIndex = -1;
    private static int cacheIndex = -1;
    private static int cacheTwoIndex = -1;
    private static int bonusIndex = -1;
    private static int stickyIndex = -1;
    private static int rewardTwoIndex = -1;
    private static int interstitialTwoIndex = -1;
    private static int nativeTwoIndex = -1;
    private static final boolean testMode = false;
    /**
     * Evaluates to 7 whether testMode is true or false, because both Math.max(1, 7) and
     * Math.max(0, 7) give 7. It is the inclusive upper bound of the scan in loadNextFallback.
     */
    private static final int maxFallbackIndex = Math.max(testMode ? 1 : 0, 7);
    private static int lastIndexA = -1;
    private static int lastIndexB = -1;
    private static boolean networkReady = false;
    /**
     * Static, so every AdFallbackManager instance shares one position. It starts at 0 until it is
     * incremented.
     */
    private static int currentFallbackIndex;

    /**
     * Null checks skip any slot that has not been created, so this is safe to call before any
     * network exists.
     */
    static void dispatchResume(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onResume(activity);
        }

        if (secondaryNetwork != null) {
            secondaryNetwork.onResume(activity);
        }

        if (tertiaryNetwork != null) {
            tertiaryNetwork.onResume(activity);
        }

        if (bannerNetwork != null) {
            bannerNetwork.onResume(activity);
        }

        if (interstitialNetwork != null) {
            interstitialNetwork.onResume(activity);
        }

        if (leadBoltNetwork != null) {
            leadBoltNetwork.onResume(activity);
        }

        if (bridgeNetwork != null) {
            bridgeNetwork.onResume(activity);
        }

        if (nativeNetwork != null) {
            nativeNetwork.onResume(activity);
        }

        if (offerwallNetwork != null) {
            offerwallNetwork.onResume(activity);
        }

        if (videoNetwork != null) {
            videoNetwork.onResume(activity);
        }

        if (rewardNetwork != null) {
            rewardNetwork.onResume(activity);
        }

        if (exitNetwork != null) {
            exitNetwork.onResume(activity);
        }

        if (splashNetwork != null) {
            splashNetwork.onResume(activity);
        }
    }

    static void checkNetworks() {
    }

    /**
     * Uses the same slot order as dispatchResume, so each network is paused in the order it was
     * resumed.
     */
    static void dispatchPause(Activity activity) {

            if (primaryNetwork != null) {
                primaryNetwork.onPause(activity);
            }

            if (secondaryNetwork != null) {
                secondaryNetwork.onPause(activity);
            }

            if (tertiaryNetwork != null) {
                tertiaryNetwork.onPause(activity);
            }

            if (bannerNetwork != null) {
                bannerNetwork.onPause(activity);
            }

            if (interstitialNetwork != null) {
                interstitialNetwork.onPause(activity);
            }
            if (leadBoltNetwork != null) {
                leadBoltNetwork.onPause(activity);
            }
            if (bridgeNetwork != null) {
                bridgeNetwork.onPause(activity);
            }


            if (nativeNetwork != null) {
                nativeNetwork.onPause(activity);
            }

            if (offerwallNetwork != null) {
                offerwallNetwork.onPause(activity);
            }
            if (videoNetwork != null) {
                videoNetwork.onPause(activity);
            }
            if (rewardNetwork != null) {
                rewardNetwork.onPause(activity);
            }
            if (exitNetwork != null) {
                exitNetwork.onPause(activity);
            }
            if (splashNetwork != null) {
               splashNetwork.onPause(activity);
            }
        }


    static void prepareNetworks(){

    }

    /**
     * Uses the same slot order as the other dispatch methods. The slots keep their references
     * after onDestroy.
     */
    static void dispatchDestroy(Activity activity) {
            if (primaryNetwork != null) {
                primaryNetwork.onDestroy(activity);
            }
            if (secondaryNetwork != null) {
                secondaryNetwork.onDestroy(activity);

            }
            if (tertiaryNetwork != null) {
                tertiaryNetwork.onDestroy(activity);
            }
            if (bannerNetwork != null) {
                bannerNetwork.onDestroy(activity);
            }
            if (interstitialNetwork != null) {
                interstitialNetwork.onDestroy(activity);
            }
            if (leadBoltNetwork != null) {
                leadBoltNetwork.onDestroy(activity);
            }
            if (bridgeNetwork != null) {
                bridgeNetwork.onDestroy(activity);
            }


            if (nativeNetwork != null) {
                nativeNetwork.onDestroy(activity);
            }
            if (offerwallNetwork != null) {
                offerwallNetwork.onDestroy(activity);
            }
            if (videoNetwork != null) {
                videoNetwork.onDestroy(activity);
            }
            if (rewardNetwork != null) {
                rewardNetwork.onDestroy(activity);
            }
            if (exitNetwork != null) {
                exitNetwork.onDestroy(activity);
            }
            if (splashNetwork != null) {
                splashNetwork.onDestroy(activity);
            }

    }

    @Override
    public final void resetFallbackIndex() {
        // With the counter at 0, the next loadNextFallback call moves it to 1 and scans indexes 1
        // through 7.
        currentFallbackIndex = 0;
    }

    @Override
    public final void loadNextFallback(View adLayout) {
        // A null layout returns before the counter moves, so the call leaves no state change.
        if (adLayout == null) {
            return;
        }

        AdBannerBase adMob = null;
        // The counter is stored before the scan, so it advances by one per call even when no
        // network is chosen. Two calls after a reset leave it at 2.
        int index = currentFallbackIndex + 1;
        currentFallbackIndex = index;
        // A network is chosen only when testMode is true and index equals -1. Otherwise adMob
        // stays null and the blocks below are skipped.
        for (; index <= AdFallbackManager.maxFallbackIndex; ++index) {
            if (testMode) {
                if (index == -1) {
                    if (leadBoltNetwork == null) {
                        leadBoltNetwork = new LeadBoltAdNetwork();
                    }
                    adMob = leadBoltNetwork;
                    break;
                }
            }
        }

        if (adMob != null) {
            // Links the chosen network back to this provider and flags it as a fallback before it
            // loads.
            adMob.fallbackProvider = this;
            adMob.isFallback = true;
        }

        if (adMob != null) {
            // The view is looked up by the network's ad type, and the ad loads only if such a view
            // exists under adLayout.
            View adView = AdViewFinder.findAdView(adLayout, adMob.getAdType());
            if (adView != null) {
                adMob.loadAdInto(adView);

            }
        }
    }
}
