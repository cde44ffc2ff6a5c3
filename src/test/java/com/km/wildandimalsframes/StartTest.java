/*
 * Robolectric tests for the splash screen, the home screen and the options screen. Each test
 * builds an activity, clicks its views, and reads the intents it starts through the activity's
 * shadow. Where a screen expects a result, the test hands one back with receiveResult. Background
 * work is waited for with Screens.runUntil, which also advances the main looper. State carried
 * between steps lives in the app's SharedPreferences, the purchase flag set by
 * InAppPurchaseUtil.onPurchase, and the static AdManager fields that restoreAdStatics resets after
 * every test.
 */
package com.km.wildandimalsframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.km.adclient.AdManager;
import com.km.aicut.AICutScreen;
import com.km.inapppurchase.InAppPurchaseOptionsActivity;
import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.inapppurchase.PreferencesUtil;
import com.km.wildandimalsframes.utils.ConstantsV11;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Properties;

/** Start (the splash screen), Home and Options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AdManager's ad switch and AD_TIME are static fields, so whatever one test leaves in them
     * would still be seen by later tests that use the class; they are put back to ads on and the
     * base time.
     */
    @After
    public void restoreAdStatics() {
        AdManager.disableAds(false);
        AdManager.AD_TIME = AdManager.AD_TIME_BASE;
    }

    @Test
    public void firstLaunchOpensHomeAndStoresFirstTimeInfo() throws Exception {
        // setup() runs the whole create, start and resume sequence. nextStarted then waits up to 1
        // s of real time for the splash screen to hand over to MainActivity.
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(splash, 1000).getComponent().getClassName());
        // The pro-available flag is the sign that the first-time info answer has been stored. This
        // waits up to 30 s of real time for it before the other stored values are compared.
        Screens.runUntil(() -> PreferencesUtil.getProAvailStatus(app), 30000);
        Properties served = new Properties();
        // The path is relative to the working directory, so the test must run from the project
        // root for this file to be found.
        try (FileReader in = new FileReader("stubs/server/settings.properties")) {
            served.load(in);
        }
        assertEquals(served.getProperty("upgradesku"), PreferencesUtil.getUpgradeSku(app));
        assertEquals(served.getProperty("AB"), PreferencesUtil.getUpgradeType(app));
        // freetotal is parsed as an int, so a non-numeric value in the file fails here with
        // NumberFormatException rather than as an assertion.
        assertEquals(Integer.parseInt(served.getProperty("freetotal")), PreferencesUtil.getFreeAiCutCount(app));
        // launchNumber lives in the preferences file named after the app_name string. After one
        // splash launch it is expected to be 1.
        assertEquals(1, app.getSharedPreferences(app.getString(R.string.app_name), 0).getInt("launchNumber", 0));
    }

    @Test
    public void laterLaunchWaitsForTheAdOrFiveSeconds() {
        // Seeding launchNumber with 1 makes this count as a later launch. commit() writes
        // synchronously, so the splash screen sees the value when it is created.
        app.getSharedPreferences(app.getString(R.string.app_name), 0).edit().putInt("launchNumber", 1).commit();
        // Only create() is run here, and the looper is not idled yet, so the ad's load answer,
        // which is posted to the main looper, has not been delivered.
        Activity splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        assertNull("Home opened before the ad", shadowOf(splash).getNextStartedActivity());
        // idle() runs the posted ad load result; once it is delivered, Home must be started
        // without waiting for the timer.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("Home not opened once the ad loaded", shadowOf(splash).getNextStartedActivity());

        // With the purchase recorded, the splash screen takes the timer path instead of the ad
        // path.
        InAppPurchaseUtil.onPurchase(app, true); // paid: no ad loads, so the 5 s timer opens Home
        splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // Advancing 4900 ms and then 200 ms more (5100 in total) brackets the 5000 ms timer: Home
        // must be absent at 4900 and present at 5100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull("Home opened before 5 s", shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull("Home not opened after 5 s", shadowOf(splash).getNextStartedActivity());
        // The count goes from 1 to 3 because each of the two splash creations in this test adds
        // one.
        assertEquals(3, app.getSharedPreferences(app.getString(R.string.app_name), 0).getInt("launchNumber", 0));
    }

    @Test
    public void galleryPictureGoesThroughAICutToTheEditor() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_gallery).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picture = Uri.fromFile(picture(new File(app.getCacheDir(), "pick.png")));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        Intent cut = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AICutScreen.class.getName(), cut.getComponent().getClassName());
        assertEquals(picture, cut.getData());
        // EXTRA_RESULT_RETURN set to true asks AICutScreen to return its output to MainActivity as
        // a result instead of opening the next screen itself.
        assertTrue(cut.getBooleanExtra(AICutScreen.EXTRA_RESULT_RETURN, false));
        Activity aiCut = Screens.start(cut);
        // AICutScreen finishes itself when its work is done. This waits up to 30 s of real time
        // for that to happen.
        Screens.runUntil(aiCut::isFinishing, 30000);
        // The cut screen's result code and intent are handed back to MainActivity by hand, as the
        // system would do when the screen closes.
        shadowOf(main).receiveResult(cut, shadowOf(aiCut).getResultCode(), shadowOf(aiCut).getResultIntent());

        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Each of the four path extras must name a file that exists, not merely be present in the
        // intent.
        for (String extra : new String[]{"originalPath", "trimmedPath", "cartoonizedPath", "faceCutPath"}) {
            assertTrue(extra, new File(profile.getStringExtra(extra)).isFile());
        }
    }

    @Test
    public void cameraPictureGoesToAICut() throws Exception {
        // Must run before MainActivity builds the camera Uri, otherwise FileProvider would resolve
        // it against the folders of an earlier test.
        Screens.forgetFileProviderRoots();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_camera).performClick();
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.km.wildandimalsframes.FileProvider", output.getAuthority());
        // Writing through the content resolver stands in for the camera app filling EXTRA_OUTPUT.
        // A 50x50 JPEG is enough to give the file a non-zero size.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File[] taken = new File(ConstantsV11.getInstance(app).CAMERA_OUTPUT).listFiles();
        // This expects exactly one file in CAMERA_OUTPUT, so any file left there beforehand would
        // fail the count.
        assertEquals(1, taken.length);
        assertTrue(taken[0].length() > 0);
        // The data intent is null, as camera results often are. MainActivity must therefore go on
        // with the output Uri it created itself.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Intent cut = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AICutScreen.class.getName(), cut.getComponent().getClassName());
        assertEquals(output, cut.getData());
    }

    @Test
    public void optionsOfferUpgradeUntilPaidRateAndShare() {
        Activity options = Robolectric.buildActivity(OptionActivity.class).setup().get();
        // A freshly created app has no purchase recorded, so the upgrade options are expected to
        // be shown.
        assertEquals(View.VISIBLE, options.findViewById(R.id.group_upgrade_options).getVisibility());
        options.findViewById(R.id.btn_restore_purchase).performClick();
        assertEquals(app.getString(R.string.no_active_subscriptions_found), ShadowToast.getTextOfLatestToast());

        String link = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        options.findViewById(R.id.rate_us).performClick();
        Intent rate = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
        options.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so that is where the
        // ACTION_SEND and its text are checked.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        options.findViewById(R.id.btn_remove_watermarks).performClick();
        assertEquals(InAppPurchaseOptionsActivity.class.getName(),
                shadowOf(options).getNextStartedActivityForResult().intent.getComponent().getClassName());

        InAppPurchaseUtil.onPurchase(app, true);
        // A new OptionActivity is built after the purchase because the visibility of the upgrade
        // group is checked only when a screen is created. The already open screen is not checked
        // again.
        options = Robolectric.buildActivity(OptionActivity.class).setup().get();
        assertEquals(View.GONE, options.findViewById(R.id.group_upgrade_options).getVisibility());
    }

    /** A white picture with a red disc in the middle. */
    static File picture(File file) throws Exception {
        // A 200x200 image with a white background and a red disc of radius 40 centred at (100,
        // 100). The disc spans 60 to 140 on each axis, so every border pixel stays white.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.RED);
        canvas.drawCircle(100, 100, 40, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
