/*
 * Exercises ShareActivity, InAppPurchaseOptionsActivity, the billing helpers in InAppPurchaseUtil
 * and AdManager against an unpaid app. Activities are built through open(), which runs the full
 * setup so views are ready. The tests read and change static state on InAppPurchaseUtil and
 * AdManager, so resetAds restores AD_TIME and re-enables ads after each test. The ad test depends
 * on real elapsed time and on when the main looper is idled.
 */
package com.km.wildandimalsframes;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.km.adclient.AdManager;
import com.km.inapppurchase.InAppPurchaseOptionsActivity;
import com.km.inapppurchase.InAppPurchaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Share, the upgrade screen, billing (unpaid here) and ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {
    /**
     * The sku the upgrade button returns in the "purcaseType" extra, also handed back to
     * ProfileActivity as the user's choice.
     */
    private static final String SKU = "profilepic.freetrial.weekly01";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test so a shortened AD_TIME or disabled ads do not carry into the next one.
     */
    @After
    public void resetAds() {
        AdManager.AD_TIME = AdManager.AD_TIME_BASE;
        AdManager.disableAds(false);
    }

    /**
     * setup() drives create, start and resume, so the views can be used as soon as this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ShareActivity share(Uri image, String path) {
        return open(ShareActivity.class, new Intent(app, ShareActivity.class).setData(image).putExtra("outputPath", path));
    }

    @Test
    public void upgradeScreenShowsDefaultPriceAndReturnsTheChoice() {
        InAppPurchaseOptionsActivity upgrade = open(InAppPurchaseOptionsActivity.class, null);
        // With no store prices the text is the default weekly price formatted into the post-trial
        // template.
        String price = app.getString(R.string.price_per_week_post_free_trial, app.getString(R.string.txt_iap_weekly_default));
        assertEquals(price, ((TextView) upgrade.findViewById(R.id.tv_free_trial)).getText().toString());
        upgrade.findViewById(R.id.upgradeToPro).performClick();
        assertTrue(upgrade.isFinishing());
        assertEquals(RESULT_OK, shadowOf(upgrade).getResultCode());
        assertEquals(SKU, shadowOf(upgrade).getResultIntent().getStringExtra("purcaseType"));

        // Each choice needs a fresh screen because the previous one finished; restore is found by
        // its label text.
        InAppPurchaseOptionsActivity restore = open(InAppPurchaseOptionsActivity.class, null);
        ArrayList<View> found = new ArrayList<>();
        restore.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.restore), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(RESULT_OK, shadowOf(restore).getResultCode());
        assertEquals("profilepic.restore", shadowOf(restore).getResultIntent().getStringExtra("purcaseType"));

        InAppPurchaseOptionsActivity back = open(InAppPurchaseOptionsActivity.class, null);
        back.findViewById(R.id.iv_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void profileUpgradeStartsPurchaseAndRestoreFindsNoSubscription() {
        // Clearing billingSku first makes the later equality prove that this flow set it.
        InAppPurchaseUtil.billingSku = null;
        ProfileActivity profile = open(ProfileActivity.class, new Intent(app, ProfileActivity.class));

        profile.findViewById(R.id.btn_free_trial).performClick();
        Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(InAppPurchaseOptionsActivity.class.getName(), asked.getComponent().getClassName());
        // receiveResult delivers the upgrade screen's answer as if the weekly sku was chosen;
        // idling runs the work that answer posts.
        shadowOf(profile).receiveResult(asked, RESULT_OK, new Intent().putExtra("purcaseType", SKU));
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase started for that sku; with no Play store no billing flow follows.
        assertEquals(SKU, InAppPurchaseUtil.billingSku);
        assertEquals("ProfileActivity", InAppPurchaseUtil.paymentInitiator);
        assertFalse(InAppPurchaseUtil.isPurchased(app));

        profile.findViewById(R.id.btn_free_trial).performClick();
        asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        // A restore answer with no purchases shows the no-subscription toast and leaves the app
        // unpaid.
        shadowOf(profile).receiveResult(asked, RESULT_OK, new Intent().putExtra("purcaseType", "profilepic.restore"));
        assertEquals(app.getString(R.string.no_active_subscriptions_found), ShadowToast.getTextOfLatestToast());
        assertFalse(InAppPurchaseUtil.isPurchased(app));
    }

    @Test
    public void upgradeOfferAndPurchaseReportWhileUnpaid_goneOncePaid() {
        ShareActivity unpaid = share(null, null);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.layout_upgrade).getVisibility());
        assertTrue(((TextView) unpaid.findViewById(R.id.tv_free_trial)).getText().toString()
                .contains(app.getString(R.string.txt_iap_weekly_default)));

        // A failed acknowledgement is reported to the purchase server, which acknowledges the report.
        ShadowLog.clear();
        // paymentInitiator is sent with the failure report and comes back as developerPayload in
        // the server's reply.
        InAppPurchaseUtil.paymentInitiator = "ShareActivity";
        unpaid.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build());
        String[] reply = new String[1];
        // Polls the "KM" log tag for the server response line; peek stores the match in reply so
        // the assertion below can inspect it.
        Screens.runUntil(() -> ShadowLog.getLogsForTag("KM").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("Server response: ")).peek(m -> reply[0] = m).count() > 0, 30000);
        assertTrue(reply[0], reply[0].contains("\"status\":\"received\"") && reply[0].contains("\"RESULT\":\"FAIL\"")
                && reply[0].contains("\"developerPayload\":\"ShareActivity\""));
        assertFalse(InAppPurchaseUtil.isPurchased(app));

        // onPurchase(app, true) marks the app paid, so a new share screen hides both upgrade
        // views.
        InAppPurchaseUtil.onPurchase(app, true);
        ShareActivity paid = share(null, null);
        assertEquals(View.GONE, paid.findViewById(R.id.group_upgrade).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.layout_upgrade).getVisibility());
    }

    @Test
    public void shareSendsTheSavedImageWithTheAppLink() throws Exception {
        Screens.forgetFileProviderRoots();
        File file = new File(app.getExternalCacheDir(), "saved.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The authority is the package name plus ".FileProvider"; the share intent must carry this
        // same uri.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".FileProvider", file);

        ShareActivity share = share(uri, file.getPath());
        // An intrinsic width of 120 shows the image view holds the saved 120x80 picture.
        assertEquals(120, ((ImageView) share.findViewById(R.id.iv_output)).getDrawable().getIntrinsicWidth());
        // The saved toast uses a custom view, so its text is read from tv_title_share.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title_share);
        assertEquals(app.getString(R.string.image_saved_to_gallery), toast.getText().toString());

        share.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.km.wildandimalsframes"));
    }

    @Test
    public void adShowsOnceThenWaitsAdTimeAndNeverOncePurchased() throws Exception {
        // A 3000 ms gap between ads keeps the timed wait below short.
        AdManager.AD_TIME = 3000;
        AdManager.initialize(app, false, null);
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in's load answers on the main looper
        // Waits out the gap after any ad an earlier test dismissed.
        Screens.runUntil(() -> AdManager.isReady(app), 20000);

        share(null, null);
        // indisplay, kept in the preferences named after the app, counts shown ads; the first
        // share screen shows one.
        assertEquals(1, app.getSharedPreferences(app.getString(R.string.app_name), 0).getInt("indisplay", 0));
        shadowOf(Looper.getMainLooper()).idle(); // dismissal, then the next ad loads

        share(null, null);
        assertFalse(AdManager.isReady(app));
        // Without running the looper nothing can load, so a ready ad after AD_TIME is the one held back.
        Thread.sleep(AdManager.AD_TIME + 1);
        assertTrue(AdManager.isReady(app));

        // Once purchased, reinitializing keeps the share screen's ad from showing, so isReady is
        // false; re-enabling ads shows the loaded ad was held, not shown.
        InAppPurchaseUtil.onPurchase(app, true);
        AdManager.initialize(app, InAppPurchaseUtil.isPurchased(app), null);
        share(null, null);
        assertFalse(AdManager.isReady(app));
        AdManager.disableAds(false);
        assertTrue("the ready ad was shown while purchased", AdManager.isReady(app));
    }
}
