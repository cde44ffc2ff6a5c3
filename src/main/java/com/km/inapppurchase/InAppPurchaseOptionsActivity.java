/*
 * Shows an upgrade screen that displays a weekly price and returns the user's choice to the
 * calling activity as its result; the actual purchase is not started here. During onCreate the
 * price is first filled from whatever InAppPurchaseUtil already holds, then a BillingClient is
 * connected, and once setup finishes the product details load and the price is redrawn on the UI
 * thread. The same client delivers purchase updates, which record the response code and whether
 * any purchase arrived. A later acknowledgement response reads those two fields, reports the
 * outcome to the server and, on success, unlocks the purchase and restarts the app from the splash
 * screen.
 */
package com.km.inapppurchase;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.km.adclient.AdManager;
import com.km.wildandimalsframes.R;
import com.km.wildandimalsframes.SplashScreen;

import java.util.List;

public class InAppPurchaseOptionsActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener{

    private static final String TAG = "KM";
    /**
     * Built in initializeBilling and passed to InAppPurchaseUtil for loading product details and
     * processing purchases.
     */
    private BillingClient billingClient;
    /**
     * Written by onPurchasesUpdated and later sent to the server alongside the acknowledgement
     * code.
     */
    private int purchaseResponseCode;
    /**
     * Only ever set to true here, so once a non-empty purchase list arrives, every later
     * acknowledgement takes the success path.
     */
    private boolean purchaseUpdated;
    /**
     * Can still be null if neither the intent nor preferences supply it, in which case
     * finishWithResult adds no extra.
     */
    private String upgradeSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap_1);


        // The layout draws behind a transparent status bar, so the inset listener below pushes the
        // back button down by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.iv_back), (v, insets) -> {
                    Insets statusBarInsets = insets.getInsets(
                            WindowInsetsCompat.Type.systemBars());

                    ViewGroup.MarginLayoutParams mlp =
                            (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    mlp.topMargin = statusBarInsets.top;
                    v.setLayoutParams(mlp);
                    return WindowInsetsCompat.CONSUMED;
                });


        upgradeSku = getIntent().getStringExtra("upgradeSku");
        if(upgradeSku == null){
            upgradeSku = PreferencesUtil.getUpgradeSku(this);
        }

        // Only reports the chosen product to the caller; buying is left to the activity that
        // started this screen.
        findViewById(R.id.upgradeToPro).setOnClickListener(v -> finishWithResult(upgradeSku));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        TextView tvDisclaimer = findViewById(R.id.tv_disclaimer);
        tvDisclaimer.setMovementMethod(new LinkMovementMethod());
        tvDisclaimer.setText(Html.fromHtml(getString(R.string.terms_cancel_privacy,"https://www.appmaker.example/androidterms.html","https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid","https://www.appmaker.example/privacycloudbasic.html")));

        // Shows a price from already cached details before billing connects; loadSkuDetails
        // redraws it once fresh details arrive.
        updateIAPCharges();
        initializeBilling();
    }
    @Override
    public void onBackPressed() {
        // Back is always reported as a cancellation with no extras.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void finishWithResult(String purchaseType){
        Intent intent = new Intent();
        if(purchaseType != null) {
            // The caller has to read the choice using this exact key string.
            intent.putExtra("purcaseType", purchaseType);
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    public void onPurchaseRestore(View view) {
        // A restore request is returned as a fixed value instead of a product id.
        finishWithResult("profilepic.restore");
    }

    public void onTerms(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.appmaker.example/androidterms.html"));
        startActivity(intent);
    }

    public void onPrivacy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.appmaker.example/privacycloudbasic.html"));
        startActivity(intent);
    }

    public void initializeBilling(){
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();
        // The connection is asynchronous; product details load on setup finished whatever the
        // result code, and a disconnect is ignored without retrying.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                loadSkuDetails();
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void loadSkuDetails(){
        InAppPurchaseUtil.getSkuDetails(billingClient, this, new SkuDetailsListener() {
            @Override
            public void onSkuLoaded() {
                // Posted to the UI thread because it writes to a TextView, whichever thread the
                // listener runs on.
                runOnUiThread(() -> updateIAPCharges());
            }
        });
    }

    private void updateIAPCharges() {
        String price;
        // The upgrade product is priced only when pro is available and an upgrade product is
        // stored; otherwise the fixed weekly trial product is priced.
        if(PreferencesUtil.getProAvailStatus(this) && PreferencesUtil.getUpgradeSku(this) != null){
            price = InAppPurchaseUtil.getPriceInfo(this, PreferencesUtil.getUpgradeSku(this));
        } else {
            price = InAppPurchaseUtil.getPriceInfo(this, "profilepic.freetrial.weekly01");
        }
        Log.d(TAG, "updateIAPCharges: Price : " + price);
        TextView textView = findViewById(R.id.tv_free_trial);
        textView.setText(Html.fromHtml(getString(R.string.price_per_week_post_free_trial,price)));
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (null == billingResult) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }
        // Kept in a field so onAcknowledgePurchaseResponse can include it in the server report.
        purchaseResponseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: responseCode:" + purchaseResponseCode + ",debugMessage" + debugMessage);

        // Response codes not listed here are neither logged nor acted on.
        switch (purchaseResponseCode) {
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Log.i(TAG, "onPurchasesUpdated: The feature is not supported");
                break;
            case BillingClient.BillingResponseCode.OK:
                if (null == purchases) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    // A null list is still forwarded so InAppPurchaseUtil can handle the
                    // no-purchases case itself.
                    InAppPurchaseUtil.processPurchases(billingClient,null,this);
                } else {
                    // An empty list leaves purchaseUpdated unchanged, so it counts as no purchase.
                    if (purchases.size() > 0) {
                        purchaseUpdated = true;
                    }
                    InAppPurchaseUtil.processPurchases(billingClient,purchases,this);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG,
                        "onPurchasesUpdated: Developer error means that Google Play does not recognize the " +
                                "configuration. If you are just getting started, make sure you have configured the " +
                                "application correctly in the Google Play Console. The SKU product ID must match and the APK you " +
                                "are using must be signed with release keys."
                );
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user does not own this item");
                break;
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Acknowledgements are handled only when this screen started the payment, according to the
        // shared static marker.
        if(!InAppPurchaseUtil.paymentInitiator.equals("InAppPurchaseOptionsActivity")){
            return;
        }

        int acknowledgeResponseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onAcknowledgePurchaseResponse: responseCode:" + acknowledgeResponseCode + ",debugMessage" + debugMessage);
        // The failure report is sent only when the acknowledgement failed and no purchase was
        // seen; for example, a failed acknowledgement after a non-empty purchase list still
        // unlocks the purchase.
        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK && !purchaseUpdated){
            new InAppPurchaseUtil.SendPurchaseToServer(this,purchaseResponseCode,acknowledgeResponseCode,false).execute();
        } else {
            new InAppPurchaseUtil.SendPurchaseToServer(this,purchaseResponseCode,acknowledgeResponseCode,true).execute();
            InAppPurchaseUtil.onPurchase(this,true);
            AdManager.disableAds(true);

            Intent intent = new Intent(this, SplashScreen.class);
            // Clearing the task restarts the app from the splash screen with an empty back stack,
            // so screens opened before the purchase are dropped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
