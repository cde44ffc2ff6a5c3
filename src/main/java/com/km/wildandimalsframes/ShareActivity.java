/*
 * Shows a finished image, lets the user share it with other apps and offers a subscription upgrade
 * through the Play Billing client. onCreate shows the image from the intent's data URI, or from a
 * file path extra if there is none, and then builds the billing client. Once the client connects,
 * product details are fetched and the price text is refreshed on the UI thread. Purchase results
 * reach onPurchasesUpdated, which records the response code and whether any purchase came back,
 * then hands the list to InAppPurchaseUtil. The acknowledgement callback reports the outcome to
 * the server and, on success, restarts the app at the splash screen. The static
 * InAppPurchaseUtil.paymentInitiator is shared state that marks this screen as the one that
 * started the purchase.
 */
package com.km.wildandimalsframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.km.adclient.AdManager;
import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.inapppurchase.PreferencesUtil;
import com.km.inapppurchase.SkuDetailsListener;
import com.km.wildandimalsframes.databinding.ActivityShareBinding;

import java.io.File;
import java.util.List;

/**
 * This is the share activity where user can share or upgrade
 */

public class ShareActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Intent extra key for a file path to the image. It is read only when the intent carries no
     * data URI.
     */
    public static final String OUTPUT_IMAGE_PATH = "outputPath";
    public static final String CREATION_FILE_PATH = "creationPath";
    /**
     * Built by initializeBilling at the end of onCreate and passed to every purchase and
     * product-details call made from this screen.
     */
    private BillingClient billingClient;
    private Uri imageUri;
    private ActivityShareBinding binding;
    private String imagePath;
    /**
     * Response code of the last onPurchasesUpdated call. It is kept so the acknowledgement
     * callback can send it to the server next to its own acknowledgement code.
     */
    private int purchaseResponseCode;
    /**
     * Set to true once an OK result arrives with a non-empty purchase list, and never cleared.
     * While it is true, any later acknowledgement counts as a success even if its own code is not
     * OK.
     */
    private boolean purchaseUpdated;
    private static final String TAG = "KM";
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. On RESULT_OK with data, it reads the chosen product id, restores
     * purchases for the restore id and starts a purchase for any other id.
     */
    private final ActivityResultLauncher<Intent> iapLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String sub = data.getStringExtra("purcaseType");
                            if (sub == null) {
                                // If the extra is missing, the weekly free-trial product is used.
                                sub = "profilepic.freetrial.weekly01";
                            }
                            // Set before either branch so that onAcknowledgePurchaseResponse
                            // accepts the callbacks this flow produces.
                            InAppPurchaseUtil.paymentInitiator = "ShareActivity";
                            if (sub.equals("profilepic.restore")) {
                                InAppPurchaseUtil.restoreExistingPurchase(ShareActivity.this);
                            } else {
                                InAppPurchaseUtil.startPurchaseProcess(ShareActivity.this.billingClient, ShareActivity.this, sub, ShareActivity.this);
                            }
                        }
                    }
                }

            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The upgrade button buys whichever product id PreferencesUtil stores as the upgrade SKU.
        binding.upgradeToPro.setOnClickListener(view -> {
            InAppPurchaseUtil.paymentInitiator = "ShareActivity";
            InAppPurchaseUtil.startPurchaseProcess(billingClient, this, PreferencesUtil.getUpgradeSku(this), this);
        });

        binding.toolbarShare.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.share) {
                    // Passing null is fine here because onShareClick never reads its view
                    // argument.
                    onShareClick(null);
                    return true;
                }
                return false;
            }
        });

        binding.toolbarShare.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The data URI takes precedence over the path. If both are absent, the image view is left
        // empty.
        imagePath = getIntent().getStringExtra(OUTPUT_IMAGE_PATH);
        imageUri = getIntent().getData();
        if (imageUri != null) {
            binding.ivOutput.setImageURI(imageUri);
        } else {
            if (imagePath != null) {
                try {
                    File file = new File(imagePath);
                    binding.ivOutput.setImageURI(Uri.fromFile(file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Without LinkMovementMethod the anchor links in the HTML disclaimer would show but could
        // not be tapped.
        binding.tvDisclaimer.setMovementMethod(new LinkMovementMethod());
        binding.tvDisclaimer.setText(Html.fromHtml(getString(R.string.terms_cancel_privacy, "https://www.appmaker.example/androidterms.html", "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid",
                "https://www.appmaker.example/privacycloudbasic.html")));
        // Hides the whole upgrade group when InAppPurchaseUtil already reports a purchase.
        binding.groupUpgrade.setVisibility(InAppPurchaseUtil.isPurchased(this) ? View.GONE : View.VISIBLE);
        // This first call runs before billing connects, so it shows whatever price
        // InAppPurchaseUtil returns at that point. loadSkuDetails calls it again once product
        // details arrive.
        updateIAPCharges();
        initializeBilling();
        showToast();
        // An ad is shown when the screen opens and again when the user leaves through back.
        if (AdManager.isReady(getApplication()))
            AdManager.show(this);
    }

    @Override
    public void onBackPressed() {
        // The ad is requested before super.onBackPressed finishes the activity.
        if (AdManager.isReady(getApplication()))
            AdManager.show(this);
        super.onBackPressed();

    }

    /**
     * Shows a short toast built from the custom_toast layout and centered on screen, instead of
     * the default text toast.
     */
    private void showToast() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View customToastroot = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.layout_custom_toast));
        Toast customtoast = new Toast(this);
        customtoast.setDuration(Toast.LENGTH_SHORT);
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.CENTER, 0, 0);
        customtoast.show();
    }

    public void initializeBilling() {
        // The activity itself is registered as the PurchasesUpdatedListener, so purchase results
        // come back to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().
                        setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                // Product details are requested as soon as setup finishes, so the price text can
                // be refreshed.
                loadSkuDetails();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    private void loadSkuDetails() {
        InAppPurchaseUtil.getSkuDetails(billingClient, this, new SkuDetailsListener() {
            @Override
            public void onSkuLoaded() {
                // updateIAPCharges changes views, so it is posted to the UI thread.
                ShareActivity.this.runOnUiThread(() -> updateIAPCharges());
            }
        });
    }

    private void updateIAPCharges() {
        String priceString;
        // If the pro offer is available and an upgrade SKU is stored, that SKU's price is shown.
        // Otherwise the weekly free-trial product's price is used.
        if (PreferencesUtil.getProAvailStatus(this) && PreferencesUtil.getUpgradeSku(this) != null) {
            priceString = InAppPurchaseUtil.getPriceInfo(this, PreferencesUtil.getUpgradeSku(this));
        } else {
            priceString = InAppPurchaseUtil.getPriceInfo(this, "profilepic.freetrial.weekly01");
        }
        Log.d(TAG, "updateIAPCharges: Price : " + priceString);
        TextView tv = findViewById(R.id.tv_free_trial);
        // The price is inserted into the string resource and the result is rendered as HTML.
        tv.setText(Html.fromHtml(getString(R.string.price_per_week_post_free_trial, priceString)));
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }
        // Stored in a field so onAcknowledgePurchaseResponse can report it later.
        purchaseResponseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: responseCode:" + purchaseResponseCode + ",debugMessage" + debugMessage);
        switch (purchaseResponseCode) {
            case BillingClient.BillingResponseCode.OK:
                // An OK result with a null list is still passed to processPurchases, with null as
                // the list.
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    InAppPurchaseUtil.processPurchases(billingClient, null, this);
                } else {

                    // Only a non-empty list marks the purchase as updated. An empty list is
                    // processed but leaves the flag unchanged.
                    if (purchases.size() > 0)
                        purchaseUpdated = true;
                    InAppPurchaseUtil.processPurchases(billingClient, purchases, this);
                }
                break;
            // Every other response code is only logged. The screen and its state stay as they are.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user does not own this item");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Log.i(TAG, "onPurchasesUpdated: The feature is not supported");
                break;

        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // paymentInitiator is static and shared, so acknowledgements from purchases started on
        // other screens are ignored here.
        if (!InAppPurchaseUtil.paymentInitiator.equals("ShareActivity"))
            return;
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onAcknowledgePurchaseResponse: responseCode:" + responseCode + ",debugMessage" + debugMessage);
        // Success means an OK acknowledgement, or any earlier non-empty purchase update.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK || purchaseUpdated) {
            new InAppPurchaseUtil.SendPurchaseToServer(this, purchaseResponseCode, responseCode, true).execute();
            InAppPurchaseUtil.onPurchase(this, true);
            AdManager.disableAds(true);
            // Clearing the task and starting the splash screen again restarts the app with ads
            // disabled and the purchase recorded.
            Intent intent = new Intent(this, SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        } else {
            // A failed acknowledgement is still reported to the server, with the success flag set
            // to false.
            new InAppPurchaseUtil.SendPurchaseToServer(this, purchaseResponseCode, responseCode, false).execute();
        }

    }

    public void onShareClick(View view) {
        // The intent's own URI is shared as is. Otherwise the path is turned into a content URI
        // through the FileProvider authority, which is the package name plus ".FileProvider",
        // because file URIs cannot be handed to other apps on newer Android versions.
        Uri shareImageUri = imageUri;
        if (shareImageUri == null) {
            if (imagePath != null) {

                File newFile = new File(imagePath);
                shareImageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".FileProvider", newFile);
            }
        }
        if (shareImageUri != null) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Grant the permission to the file

                // The message text combines a prefix, the app name and a store link built from the
                // package name.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_activity_shared_via_app_prefix) + " : " + getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                share.putExtra(Intent.EXTRA_STREAM, shareImageUri);
                share.setType("image/*");

                startActivity(share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
