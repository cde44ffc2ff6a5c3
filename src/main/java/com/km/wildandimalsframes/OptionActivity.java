/*
 * Options screen that shows the upgrade group only while InAppPurchaseUtil reports no purchase,
 * and links to the store page and a share chooser. Remove watermarks opens
 * InAppPurchaseOptionsActivity; its OK result names a purchase type, which either restores a
 * purchase or starts one on the billing client connected in onCreate. onPurchasesUpdated records
 * the response code and whether purchases came back. onAcknowledgePurchaseResponse then reports
 * both codes to the server and, on success, marks the app purchased, turns ads off and hides the
 * upgrade group. The static paymentInitiator, shared with other screens, makes sure only
 * acknowledgements this screen started are handled.
 */
package com.km.wildandimalsframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.km.adclient.AdManager;
import com.km.inapppurchase.InAppPurchaseOptionsActivity;
import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.wildandimalsframes.databinding.ActivityOptionBinding;

import java.util.List;

/**
 * Options: upgrade (remove watermarks, restore purchase) while unpaid, rate us and share the app.
 */
public class OptionActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private static final String TAG = "KM";
    private ActivityOptionBinding binding;
    private BillingClient billingClient;
    /**
     * Kept from the last onPurchasesUpdated so the acknowledgement handler can send it along with
     * the acknowledgement's own code.
     */
    private int purchaseResponseCode;
    /**
     * Set once a successful update carries at least one purchase and never cleared, so every later
     * acknowledgement in this activity counts as success.
     */
    private boolean purchaseUpdated;
    private final ActivityResultLauncher<Intent> iapLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    String purchaseType = result.getData().getStringExtra(InAppPurchaseUtil.PURCHASE_TYPE);
                    // A result without a type falls back to the free trial subscription.
                    if (purchaseType == null) {
                        purchaseType = InAppPurchaseUtil.FREE_TRAIL_SUBSCRIPTION;
                    }
                    // Tagged before either branch, so onAcknowledgePurchaseResponse accepts the
                    // callbacks this flow causes.
                    InAppPurchaseUtil.paymentInitiator = "OptionActivity";
                    if (purchaseType.equals(InAppPurchaseUtil.RESTORE_PURCHASE)) {
                        InAppPurchaseUtil.restoreExistingPurchase(OptionActivity.this);
                    } else {
                        // Any type other than RESTORE_PURCHASE is passed on as the purchase to
                        // start.
                        InAppPurchaseUtil.startPurchaseProcess(billingClient, OptionActivity.this, purchaseType, OptionActivity.this);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbarOption.setNavigationOnClickListener(view -> onBackPressed());
        // Visibility is decided once, at creation. A later purchase hides the group in
        // onAcknowledgePurchaseResponse.
        binding.groupUpgradeOptions.setVisibility(InAppPurchaseUtil.isPurchased(this) ? View.GONE : View.VISIBLE);
        binding.btnRemoveWatermarks.setOnClickListener(view -> iapLauncher.launch(new Intent(OptionActivity.this, InAppPurchaseOptionsActivity.class)));
        // The restore button skips the options screen and does not set paymentInitiator.
        binding.btnRestorePurchase.setOnClickListener(view -> InAppPurchaseUtil.restoreExistingPurchase(OptionActivity.this));
        binding.rateUs.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))));
        binding.share.setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is the prefix string, a colon, the app name and this package's store
            // listing.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_activity_shared_via_app_prefix) + " : " + getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.lbl_share_app)));
        });
        initializeBilling();
    }

    public void initializeBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Both callbacks are empty. The connection only serves startPurchaseProcess and
        // processPurchases, and a disconnect is not retried.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        purchaseResponseCode = billingResult.getResponseCode();
        Log.d(TAG, "onPurchasesUpdated: responseCode:" + purchaseResponseCode + ",debugMessage" + billingResult.getDebugMessage());
        // A cancelled or failed update stops here, but its code stays in purchaseResponseCode for
        // the next server report.
        if (purchaseResponseCode == BillingClient.BillingResponseCode.OK) {
            if (list != null && list.size() > 0) purchaseUpdated = true;
            // The list is passed as it is, even when it is null or empty.
            InAppPurchaseUtil.processPurchases(billingClient, list, this);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // Acknowledgements from flows started elsewhere are ignored. The constant comes first, so
        // a null initiator simply fails the check.
        if (!"OptionActivity".equals(InAppPurchaseUtil.paymentInitiator)) {
            return;
        }
        int responseCode = billingResult.getResponseCode();
        // A purchase reported by onPurchasesUpdated counts as success even when the
        // acknowledgement fails. For example, an update with one purchase followed by an
        // acknowledgement error still unlocks the app.
        if (responseCode == BillingClient.BillingResponseCode.OK || purchaseUpdated) {
            new InAppPurchaseUtil.SendPurchaseToServer(this, purchaseResponseCode, responseCode, true).execute();
            InAppPurchaseUtil.onPurchase(this, true);
            AdManager.disableAds(true);
            binding.groupUpgradeOptions.setVisibility(View.GONE);
        } else {
            // Failures are reported to the server too, with false as the last argument.
            new InAppPurchaseUtil.SendPurchaseToServer(this, purchaseResponseCode, responseCode, false).execute();
        }
    }
}
