/*
 * Decides when to leave the splash screen for MainActivity, using a launch counter kept in
 * SharedPreferences. On the first launch (count 0) it starts a server check and opens the next
 * screen at once. On later launches it waits for whichever comes first: the 5-second timer or an
 * ad-loaded callback. It also sets the ad interval from the launch count. launchNextActivity is
 * guarded by isNextScreenCalled, so the timer, the ad callback and the server callback start
 * MainActivity at most once.
 */
package com.km.wildandimalsframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.km.adclient.AdManager;
import com.km.aicut.utils.NetworkUtils;
import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.wildandimalsframes.serverutils.DexatiData;
import com.km.wildandimalsframes.serverutils.GetFirstTimeInfoAsyncTask;

/**
 * This is the first activity. It is used to detect whether it is first install or not
 */

public class SplashScreen extends AppCompatActivity implements AdManager.AdLoader {

    /**
     * The splash timeout is 5000 ms, used only on launches after the first.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5 * 1000;
    int launchNumber;
    private boolean isNextScreenCalled = false;
    public static final String EXTRA_INTENT_CALL = "extra_intent_outside";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        launchNumber = recordNewLaunch();
        // The next screen opens right away on the first launch, so later callbacks from the server
        // check or the ad loader stop at the guard.
        if (launchNumber == 0) {
            serverFirstTimeCheck();
            launchNextActivity();
            AdManager.initialize(getApplication(), InAppPurchaseUtil.isPurchased(this), this);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isNextScreenCalled)
                        launchNextActivity();
                }
            }, SPLASH_DISPLAY_LENGTH);
            // Frequent users get a shorter ad interval: launchNumber 6 or more gives 30 s, lower
            // gives 45 s. For example, the sixth launch reads 5 and gets 45 s.
            if (launchNumber > 5) {
                AdManager.AD_TIME = 30 * 1000;
            } else {
                AdManager.AD_TIME = 45 * 1000;
            }
            AdManager.initialize(getApplication(), InAppPurchaseUtil.isPurchased(this), this);
        }
    }


    public void launchNextActivity() {
        // Makes repeated calls from the timer, the ad loader and the server callback harmless.
        if (isNextScreenCalled) {
            return;
        }
        isNextScreenCalled = true;
        Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
        mainIntent.putExtra("launchNumber", launchNumber);
        SplashScreen.this.startActivity(mainIntent);
        finish();
    }

    /**
     * Returns the count from before this launch. On the first run it reads 0 and stores 1. commit
     * writes synchronously, so the new count is saved before onCreate goes on.
     */
    private int recordNewLaunch() {
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        int launchNumber = prefs.getInt("launchNumber", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("launchNumber", launchNumber + 1);
        editor.commit();
        return launchNumber;
    }


    private void serverFirstTimeCheck() {
        // Without a network connection no request is made. The first launch still proceeds because
        // onCreate calls launchNextActivity directly.
        if (NetworkUtils.isConnected(this)) {
            new GetFirstTimeInfoAsyncTask(this, new GetFirstTimeInfoAsyncTask.GetFirstTimeInfoListener() {
                @Override
                public void onFirstTimeInfoGet(DexatiData dexatiData) {
                    launchNextActivity();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://api.appmaker.example/adserver/api/2/profilepicfirsttimeuser");
        }
    }


    @Override
    public void onAdLoaded() {
        if (!isNextScreenCalled)
            launchNextActivity();
    }
}
