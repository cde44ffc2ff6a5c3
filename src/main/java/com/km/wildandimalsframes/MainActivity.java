/*
 * Turns a gallery pick or a camera shot into a Uri, sends it to AICutScreen for a result, and
 * passes a successful result's extras unchanged to ProfileActivity. The three launchers are
 * fields, so they are registered before the activity starts. The camera flow keeps its target Uri
 * in cameraImageUri between launching the camera and its callback. onCreate also loops the home
 * video, makes the disclaimer links clickable, starts billing and shows an ad if AdManager already
 * has one ready. Billing only refreshes the subscription, and an OK acknowledgement marks the app
 * purchased and turns ads off.
 */
package com.km.wildandimalsframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.km.adclient.AdManager;
import com.km.aicut.AICutScreen;
import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.wildandimalsframes.databinding.ActivityMainBinding;
import com.km.wildandimalsframes.utils.AppConstants;
import com.km.wildandimalsframes.utils.ConstantsV11;
import com.km.wildandimalsframes.utils.CustomPickImageContract;
import com.km.wildandimalsframes.utils.CustomTakePictureContract;

import java.io.File;
import java.util.List;

/**
 * Home: picks or takes a photo, sends it through AICutScreen and opens the editor with its four
 * result paths.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private static final String TAG = "KM";
    private ActivityMainBinding binding;
    private BillingClient billingClient;
    /**
     * Set by takePicture just before the camera launches and read back in its callback. It is not
     * saved in the instance state, so a recreated activity has it null.
     */
    private Uri cameraImageUri;

    // AICutScreen returns its paths under the extra names ProfileActivity reads, so they pass on as
    // they are.
    private final ActivityResultLauncher<Intent> aiCutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled result, or one without data, is dropped and the user stays on home.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class).putExtras(result.getData()));
                }
            });
    private final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new CustomPickImageContract(),
            uri -> {
                // A null Uri means the picker closed without a choice.
                if (uri != null) startAICut(uri);
            });
    private final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(new CustomTakePictureContract(),
            taken -> {
                // When taken is false the camera returned without a picture, so nothing is
                // processed.
                if (taken) startAICut(cameraImageUri);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The video plays from the raw resource through an android.resource Uri built from the
        // package name. Looping is set in the prepared listener because the MediaPlayer is only
        // handed over once it is prepared.
        binding.ivHomeVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.homevideo));
        binding.ivHomeVideo.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        binding.ivHomeVideo.start();

        // LinkMovementMethod makes the anchors in the HTML clickable. The three URLs fill the
        // placeholders of terms_cancel_privacy in that order.
        binding.tvDisclaimer.setMovementMethod(new LinkMovementMethod());
        binding.tvDisclaimer.setText(Html.fromHtml(getString(R.string.terms_cancel_privacy, AppConstants.TERMS_URL, AppConstants.CANCEL_URL, AppConstants.PRIVACY_URL)));

        binding.btnGallery.setOnClickListener(view -> pickImageLauncher.launch(getString(R.string.choose_photo)));
        binding.btnCamera.setOnClickListener(view -> takePicture());
        binding.ivOption.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, OptionActivity.class)));

        // Billing is started on every creation. An ad is shown only if one is already ready;
        // nothing waits for one to load.
        initializeBilling();
        if (AdManager.isReady(getApplication())) {
            AdManager.show(this);
        }
    }

    private void takePicture() {
        // Each shot gets a new file named by the current milliseconds under CAMERA_OUTPUT. The
        // folder is created first so the file can be made inside it.
        File cameraDir = new File(ConstantsV11.getInstance(this).CAMERA_OUTPUT);
        cameraDir.mkdirs();
        File cameraFile = new File(cameraDir, System.currentTimeMillis() + ".jpg");
        // The file is exposed through the package name plus .FileProvider authority so the camera
        // app can write to it. That authority has to match the FileProvider the app declares.
        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", cameraFile);
        takePictureLauncher.launch(cameraImageUri);
    }

    private void startAICut(Uri imageUri) {
        Intent intent = new Intent(this, AICutScreen.class);
        intent.setData(imageUri);
        // Asks AICutScreen to hand its result paths back, and they come to aiCutLauncher.
        intent.putExtra(AICutScreen.EXTRA_RESULT_RETURN, true);
        aiCutLauncher.launch(intent);
    }

    /**
     * Once connected, refreshes the subscription state that restoreExistingPurchase reads.
     */
    public void initializeBilling() {
        // enablePendingPurchases is set before build, and this activity is its own purchases
        // listener.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // This runs for any setup result, because the response code is not checked.
                InAppPurchaseUtil.isSubscriptionStillActive(billingClient, MainActivity.this, MainActivity.this, null);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Home starts no purchase flow; purchases are made from the screens that launch one.
        Log.d(TAG, "onPurchasesUpdated: responseCode:" + billingResult.getResponseCode());
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // An active subscription found on refresh and acknowledged now counts as purchased.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Both the stored purchase state and the ad client are updated, so ads stop in this
            // session as well.
            InAppPurchaseUtil.onPurchase(this, true);
            AdManager.disableAds(true);
        }
    }
}
