/*
 * Loads and shows Google Mobile Ads interstitials from static state shared by the whole app.
 * initialize reads three ad ids from string resources, starts the SDK and loads the
 * "firsttimeadmobad" unit. Each loaded ad is cached in interstitial and gets a full-screen
 * callback that clears the cache when the ad is shown. When the ad is dismissed, the callback
 * calls loadNextAd, which loads the "lateradmobad" unit and restarts the interval clock. Callers
 * are expected to call isReady before show, because isReady is what enforces the disable flag and
 * the minimum gap between ads, and it also re-runs initialize when nothing is cached.
 */
package com.km.adclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager {
    private static final String TAG = "KM";
    private static Application application;
    private static InterstitialAd interstitial;
    private static String appId;
    private static String firstAd;
    private static String laterAd;
    /**
     * Time in ms of the last loadNextAd call; it stays 0 until then, so the interval check in
     * isReady passes at once for the first ad.
     */
    private static long previousTime;
    /**
     * Reset to 0 by initialize and incremented by each loadNextAd, so it counts load requests for
     * the later unit, not ads actually shown.
     */
    private static int adsDisplayed;
    private static boolean disableAds = false;
    /**
     * 60 * 1000 = 60000 ms, one minute; AD_TIME starts at this value and is public, so callers can
     * change the minimum gap checked by isReady.
     */
    public static final int AD_TIME_BASE = 60 * 1000;
    public static int AD_TIME = AD_TIME_BASE;
    public static boolean CROSS_PROMOTION = false;
    /**
     * Set only when an ad from the first unit is dismissed; together with CROSS_PROMOTION it makes
     * show skip one display.
     */
    public static boolean admobShown = false;
    public static int BANNER_SHOW_START = 5;

    //Videorewards ad Variables
    private static int resourceAwarded;
    private static Activity rewardActivity;

    /**
     * Optional hook passed to initialize; it runs when the first-unit interstitial has loaded and
     * is never called when loading fails.
     */
    public interface AdLoader {
        void onAdLoaded();
    }

    /**
     * Stores the disable flag before anything else, then does no SDK work when the first ad id is
     * missing or ads are disabled. In that case interstitial stays null and isReady keeps
     * returning false.
     */
    public static void initialize(
            Application app, boolean disableAds, AdLoader adLoader) {
        AdManager.disableAds = disableAds;

        // Each lookup returns null when no string resource with that name exists, so a missing
        // "firsttimeadmobad" turns ads off.
        appId = getStringResourceByName(app, "appid");
        firstAd = getStringResourceByName(app, "firsttimeadmobad");
        laterAd = getStringResourceByName(app, "lateradmobad");
        Log.v(TAG, "App Id :" + appId + ", First ad :" + firstAd + ", Later ad :" + laterAd + " , disable=" + disableAds);
        application = app;
        if (firstAd != null && !AdManager.disableAds) {
            MobileAds.initialize(app, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            long now = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();

            // The load runs asynchronously, so initialize returns before interstitial is set; the
            // callback below fills it in later.
            InterstitialAd.load(application, firstAd, adRequest,
                    new InterstitialAdLoadCallback() {

                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitial = interstitialAd;
                            Log.i(TAG, "onAdLoaded");
                            Log.v(TAG, "Loaded First Admob loaded in " + (System.currentTimeMillis() - now));
                            if (adLoader != null) {
                                adLoader.onAdLoaded();
                            }
                            // The callback is attached after the ad has arrived because it is set
                            // on the loaded ad object itself.
                            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Dismissal starts the next load and also resets previousTime,
                                    // which is what starts the one-minute wait before isReady
                                    // allows another ad.
                                    loadNextAd();
                                    admobShown = true;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    AdPreferenceUtil.setInterstitialDisplay(app);
                                    // Clearing the cache as soon as the ad is shown makes isReady
                                    // report false and re-run initialize until a new ad is loaded.
                                    interstitial = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i(TAG,loadAdError.getMessage());
                            // With the cache cleared after a failed load, the next isReady call
                            // triggers initialize again, so the load is retried.
                            interstitial = null;
                        }
                    });

            Log.v(TAG, "Request to Load First Admob");
            adsDisplayed = 0;
		}
    }

    public static void initializeRewardVideo(Context context) {
    }

    private static void loadAlternateRewardVideo(Context context) {
    }


    /**
     * Loads the later ad unit into the shared cache. Example: if an ad is dismissed at time T,
     * previousTime becomes T and isReady returns false until more than 60000 ms have passed.
     */
    public static void loadNextAd() {
        previousTime = System.currentTimeMillis();
        adsDisplayed++;
        Log.v(TAG, "Request to Load After First Admob");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(application, laterAd, adRequest,
                new InterstitialAdLoadCallback() {

                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                loadNextAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                interstitial = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // A failed later load leaves interstitial as it was, which after a shown ad is
                    // null, so isReady will fall back to initialize.
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                });
    }

    public static void disableAds(boolean disable) {
        disableAds = disable;
    }

    /**
     * Returns true only when ads are enabled, an ad is cached and more than AD_TIME ms have passed
     * since previousTime. A null cache has a side effect: it starts a new first-unit load.
     */
    public static boolean isReady(Application application) {
        Log.v(TAG, "IsReady - interstitial=" + (interstitial != null ? "Not null. loaded = " : "null")+", Time Diff="+(System.currentTimeMillis() - previousTime));
        if (disableAds) {
            return false;
        }
        if (interstitial == null) {
            // Passing false here re-enables ads, but this line is reached only when disableAds is
            // already false, and no AdLoader is notified.
            initialize(application,false, null);
            return false;
        }
        return interstitial != null && (System.currentTimeMillis() - previousTime) > AD_TIME;
    }

    public static void show(Activity activity) {
        Log.v(TAG, "Show Request");
        if (interstitial != null && !disableAds) {
            // When cross promotion is on and a first-unit ad was just dismissed, this call shows
            // nothing and only clears the flag, so the next call can show an ad.
            if (CROSS_PROMOTION && admobShown) {
                admobShown = false;
            } else {
                if (interstitial != null) {
                    interstitial.show(activity);
                }
            }
        }
    }

    /**
     * Same as the Activity overload but without the cross-promotion skip; a Context that is not an
     * Activity is silently ignored.
     */
    public static void show(Context actContext) {
        Log.v(TAG, "Show Request");
        if (interstitial != null && !disableAds) {
            if (interstitial != null) {
                if(actContext instanceof Activity) {
                    interstitial.show((Activity) actContext);
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) throws a resource-not-found
     * exception. The catch turns that into a logged null result.
     */
    public static String getStringResourceByName(Application application, String name) {
        String packageName = application.getPackageName();

        try {
            int resId = application.getResources().getIdentifier(name, "string", packageName);
            Log.v(TAG, "Resid = " + resId);
            return application.getString(resId);
        } catch (Exception e) {
            Log.v(TAG, "Resource not found", e);
        }
        return null;
    }

    public static boolean isEndAdEnabledAndLoaded(Application app) {
        // Always reports true whatever the application state.
        return true;
    }


}
