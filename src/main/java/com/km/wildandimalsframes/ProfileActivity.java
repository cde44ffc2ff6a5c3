/*
 * Composes an edited picture from images prepared earlier: the original photo, a cut-out subject,
 * a cartoon version and a face cut arrive as intent extras, and the chosen effect is drawn as
 * layers on binding.stickerView, which can then be saved and shared. Six category cards share one
 * checked-change listener that keeps a single card checked. Each pick rebuilds the horizontal
 * effect list, and tapping an item either cartoonises the photo, places the face cut on a cutout
 * template, stacks background, subject and frame, or builds an animal mask. Effect catalogs load
 * on a worker thread behind a modal dialog, and the first layout fixes the square frame every
 * layer is scaled into. Billing runs alongside: a purchase-options screen starts a purchase or
 * restore, and an acknowledged purchase turns off ads and restarts MainActivity.
 */
package com.km.wildandimalsframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.km.adclient.AdManager;
import com.km.aicut.AICutScreen;
import com.km.aicut.servercalls.CartooniseAsyncTask;
import com.km.aicut.utils.BitmapUtil;
import com.km.aicut.utils.CommonUtil;
import com.km.aicut.utils.PreferenceUtil;
import com.km.inapppurchase.InAppPurchaseOptionsActivity;
import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.wildandimalsframes.adapter.ProfileAvatarAdapter;
import com.km.wildandimalsframes.adapter.ProfileMaskAdapter;
import com.km.wildandimalsframes.customviews.ImageObject;
import com.km.wildandimalsframes.databinding.ActivityProfileBinding;
import com.km.wildandimalsframes.faceutils.AnimalFaceUtil;
import com.km.wildandimalsframes.faceutils.BitmapAndPathHandler;
import com.km.wildandimalsframes.models.EffectModel;
import com.km.wildandimalsframes.models.EffectType;
import com.km.wildandimalsframes.utils.AppConstants;
import com.km.wildandimalsframes.utils.ConstantsV11;
import com.km.wildandimalsframes.utils.ProfileJsonParser;
import com.km.wildandimalsframes.utils.SaveTask;
import com.km.wildandimalsframes.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own billing listener: initializeBilling registers it for purchase updates,
 * and it is passed as the listener argument to InAppPurchaseUtil.startPurchaseProcess and
 * processPurchases.
 */
public class ProfileActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private ActivityProfileBinding binding;
    /**
     * Built in initializeBilling. If onCreate returns early for a missing intent, it stays null.
     */
    private BillingClient billingClient;
    /**
     * Photo before any processing. callCartoonServer sends it for cartoonising and also uses its
     * file name to name the cached cartoon file.
     */
    private String inputImgPath;
    /**
     * Cut-out subject image. It is placed by loadSubject, used as the base of the animal-mask
     * composite, and handed to both list adapters.
     */
    private String cutPath;
    /**
     * Image shown by loadCartoonImage. callCartoonServer replaces it with a cached or newly
     * generated cartoon for the chosen style.
     */
    private String cartoonPath;
    /**
     * Face cut placed at the head position of a cutout template in loadCutout.
     */
    private String faceCutPath;

    /**
     * Filled on a worker thread in loadEffectList's predecessor, loadEffects: CARTOON comes from a
     * bundled JSON asset, and the other four types come from a server or a locally cached catalog.
     * updateEffectDownloadStates replaces entries in these lists in place.
     */
    private HashMap<EffectType, List<EffectModel>> effectsMap;
    /**
     * Category whose list is showing. It is null while the animal card is checked.
     */
    private EffectType currentEffect;
    /**
     * True only until the first effect list is built. That first adapter gets 0 as its last
     * argument, and every later adapter gets -1.
     */
    private boolean isFirstload;
    /**
     * Width and height of the sticker view, recorded once at its first layout.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Response code of the last onPurchasesUpdated call. It is reported to the server together
     * with the acknowledgement code.
     */
    private int purchaseResponseCode;
    /**
     * Set to true when an OK update carries at least one purchase, and nothing in this class
     * clears it. Once set, onAcknowledgePurchaseResponse takes its success branch whatever the
     * acknowledgement code is.
     */
    private boolean purchaseUpdated;
    private final static String TAG = "KM";
    /**
     * Created in loadEffects and reused by callCartoonServer, so loadEffects must run before any
     * cartoon request.
     */
    private ProgressDialog progressDialog;


    /**
     * The value at the tapped position of AppConstants.ANIMAL_FACE_ARRAY, read by
     * dispalyAnimalFace on its worker thread.
     */
    private int selectedAnimalFaceId;
    /**
     * Starts true and nothing here changes it, so dispalyAnimalFace only ever takes its left-face
     * branches.
     */
    private boolean isLeftFace = true;
    /**
     * After dispalyAnimalFace's background step, this holds animal_bg with the cut subject drawn
     * on it, not the plain cut.
     */
    private Bitmap croppedBitmap;
    /**
     * Whether the mask face layer is already on the canvas. loadEffectList clears it so the next
     * animal pick adds a new layer instead of swapping the bitmap of layer 0.
     */
    private boolean isMaskFaceAdded = false;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Both the free-trial button and pro items in the list launch the
     * options screen through it.
     */
    private final ActivityResultLauncher<Intent> iapLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled options screen, or one that returns no data, starts nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            // The key is spelled "purcaseType" and must match the extra the
                            // options screen puts.
                            String purchaseType = data.getStringExtra("purcaseType");
                            if (purchaseType == null) {
                                purchaseType = "profilepic.freetrial.weekly01"; // Default to weekly if not specified
                            }
                            // onAcknowledgePurchaseResponse ignores any acknowledgement unless
                            // this shared static equals "ProfileActivity", so it has to be set
                            // before either call.
                            InAppPurchaseUtil.paymentInitiator = "ProfileActivity";
                            // The restore product id triggers a restore of existing purchases, and
                            // any other id starts a new purchase through billingClient.
                            if (purchaseType.equals("profilepic.restore")) {
                                InAppPurchaseUtil.restoreExistingPurchase(ProfileActivity.this);
                            } else {
                                InAppPurchaseUtil.startPurchaseProcess(billingClient, ProfileActivity.this, purchaseType, ProfileActivity.this);
                            }
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Without an intent, onCreate returns with only the layout inflated: no listeners, no
        // catalogs, no billing client.
        if (intent == null) return;
        isFirstload = true;
        inputImgPath = intent.getStringExtra(AICutScreen.EXTRA_RESULT_ORIGINAL_PATH);
        cutPath = intent.getStringExtra(AICutScreen.EXTRA_RESULT_CUT_PATH);
        cartoonPath = intent.getStringExtra(AICutScreen.EXTRA_RESULT_CARTOON_PATH);
        faceCutPath = intent.getStringExtra(AICutScreen.EXTRA_RESULT_FACE_CUT_PATH);
        // Cancel goes through onBackPressed so the interstitial ad check runs there too.
        binding.btnCancel.setOnClickListener(view -> onBackPressed());
        // Saves whatever the sticker view currently composes, including any layers the user
        // changed.
        binding.btnSave.setOnClickListener(view -> {
            saveOutput(binding.stickerView.getFinalBitmap());
        });
        // The upgrade card is shown only to users who have not purchased.
        if (InAppPurchaseUtil.isPurchased(this)) {
            binding.cardUpgrade.setVisibility(View.GONE);
        } else {
            binding.cardUpgrade.setVisibility(View.VISIBLE);
        }
        binding.btnFreeTrial.setOnClickListener(view -> {
            iapLauncher.launch(new Intent(ProfileActivity.this, InAppPurchaseOptionsActivity.class));
        });
        // A click only ever checks a card and never unchecks it, so a second tap on the selected
        // card does nothing. Unchecking the other cards is left to effectSelectionListener.
        binding.cardHot.setOnClickListener(view -> {
            if (!binding.cardHot.isChecked())
                binding.cardHot.setChecked(true);
        });
        binding.cardHot.setOnCheckedChangeListener(effectSelectionListener);
        binding.cardAvatar.setOnClickListener(view -> {
            if (!binding.cardAvatar.isChecked())
                binding.cardAvatar.setChecked(true);
        });
        binding.cardAvatar.setOnCheckedChangeListener(effectSelectionListener);
        binding.cardProfile.setOnClickListener(view -> {
            if (!binding.cardProfile.isChecked())
                binding.cardProfile.setChecked(true);
        });
        binding.cardProfile.setOnCheckedChangeListener(effectSelectionListener);
        binding.cardFlag.setOnClickListener(view -> {
            if (!binding.cardFlag.isChecked())
                binding.cardFlag.setChecked(true);
        });
        binding.cardFlag.setOnCheckedChangeListener(effectSelectionListener);
        binding.cardAnimal.setOnCheckedChangeListener(effectSelectionListener);
        binding.cardAnimal.setOnClickListener(view -> {
            if (!binding.cardAnimal.isChecked())
                binding.cardAnimal.setChecked(true);
        });

        binding.cardCutout.setOnClickListener(view -> {
            if (!binding.cardCutout.isChecked())
                binding.cardCutout.setChecked(true);
        });
        binding.cardCutout.setOnCheckedChangeListener(effectSelectionListener);

        // The view has no size until it is laid out, so the frame is computed in the first
        // global-layout pass. The listener is removed first so this runs once.
        binding.stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                canvasWidth = binding.stickerView.getWidth();
                canvasHeight = binding.stickerView.getHeight();
                // The frame is a square whose side is the larger view dimension, centred on the
                // view. For a 1080x1500 view, the side is 1500 and offsetTo(540-750, 750-750) puts
                // it at (-210, 0, 1290, 1500), overhanging both sides by 210.
                float maxside = canvasWidth;
                if (canvasHeight > canvasWidth) {
                    maxside = canvasHeight;
                }
                RectF dstframe = new RectF(0, 0, maxside, maxside);
                dstframe.offsetTo(canvasWidth / 2.0f - dstframe.centerX(), canvasHeight / 2.0f - dstframe.centerY());
                binding.stickerView.setFrameRect(dstframe);
                // The cartoon is loaded only now because its scale comes from the frame width,
                // which is unset before layout.
                loadCartoonImage();
            }
        });
        // Runs without waiting for layout. When it finishes, it checks the HOT card, and the
        // listener builds the first effect list.
        loadEffects();
        initializeBilling();
        // An interstitial is shown on entry if one is ready, and again on back.
        if (AdManager.isReady(getApplication())) {
            AdManager.show(this);
        }
    }

    /**
     * Clears all layers first, so a failed load leaves the canvas empty. Glide decodes cartoonPath
     * off the caller's thread and hands the drawable to the listener, which adds it as a locked
     * background layer.
     */
    private void loadCartoonImage() {
        binding.stickerView.getImageList().clear();
        Glide.with(this)
                .load(cartoonPath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide carry on with its normal failure handling
                        // after the trace is printed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only bitmap drawables are placed. Any other drawable type adds no layer.
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            Bitmap bitmap = bitmapDrawable.getBitmap();
                            // Scales the cartoon so its width equals the frame width. With a
                            // 1500-wide frame and a 1000x800 bitmap, the scale is 1.5, giving a
                            // 1500x1200 rect that is then shifted to the frame's top-left, for
                            // example (-210, 0).
                            float scale = binding.stickerView.getFrameRect().width() / bitmap.getWidth();
                            if (bitmap != null) {
                                RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                matrix.mapRect(rectF);
                                rectF.offset(binding.stickerView.getFrameRect().left, binding.stickerView.getFrameRect().top);
                                ImageObject imageObject = new ImageObject(bitmap, getResources());
                                imageObject.setImageUrl(cartoonPath);
                                // Locked and marked as background, like the template backgrounds,
                                // so it sits as the base layer.
                                imageObject.setLocked(true);
                                imageObject.setBackground(true);
                                imageObject.setEditable(false);
                                imageObject.setSwapPhoto(false);
                                binding.stickerView.init(imageObject);
                                binding.stickerView.loadImages(ProfileActivity.this, rectF, 0);
                                binding.stickerView.invalidate();
                            }
                        }
                        // Returning true marks the resource as consumed by this listener, so the
                        // submit() target does not receive it.
                        return true;
                    }
                }).submit();
    }

    private void loadTemplate(EffectModel currentEffectModel) {
        // AsyncTask.execute runs one load after another, so each clears the layers of the last.
        AsyncTask.execute(() -> {
            binding.stickerView.getImageList().clear();
            loadBackground(currentEffectModel.getBackgroundImageName());
            loadSubject();
            loadFrame(currentEffectModel.getForgroundImageNAme());
            // The loads decode files and run on a worker thread, so only the final invalidate is
            // posted to the UI thread.
            runOnUiThread(() -> binding.stickerView.invalidate());
        });
    }

    /**
     * Builds a cutout template: the background, the cutout overlay, the face cut, and an optional
     * cap. The face and cap are placed with the background's scale because their positions are
     * given in background-image pixels.
     */
    private void loadCutout(EffectModel currentEffectModel) {
        AsyncTask.execute(() -> {
            binding.stickerView.getImageList().clear();
            // The returned scale maps background pixels to canvas pixels. A 1000-wide background
            // in a 1500-wide frame gives 1.5.
            float scale = loadBackground(currentEffectModel.getBackgroundImageName());
            // The cutout overlay is added as a second locked background layer, scaled to the frame
            // width on its own. Its scale is not kept.
            loadBackground(currentEffectModel.getCutoutImage());
            // The face cut goes into the head box, rotated by the model's head angle.
            loadImageAtPosition(faceCutPath, scale, currentEffectModel.getHeadPosition(), currentEffectModel.getAngleHead());
            // Templates without a cap image skip the cap layer.
            if (CommonUtil.isValidString(currentEffectModel.getCapImage())) {
                loadImageAtPosition(currentEffectModel.getCapImage(), scale, currentEffectModel.getCapPosition(), currentEffectModel.getAngleCap());
            }
            runOnUiThread(() -> binding.stickerView.invalidate());
        });
    }

    /**
     * The position array is {left, top, width, height} in background pixels. The image is decoded
     * at the box size, the box is scaled and shifted into the frame, and the result is added as an
     * unlocked, non-background layer rotated by angle degrees.
     */
    private void loadImageAtPosition(String assetPath, float scale, int[] position, String angle) {
        // For example, {100, 200, 300, 300} gives Rect(100, 200, 400, 500). With a scale of 1.5
        // this maps to (150, 300, 600, 750) before the frame offset is added.
        Rect rect = new Rect(position[0], position[1], position[0] + position[2], position[1] + position[3]);
        // If the asset cannot be read, no layer is added.
        Bitmap bitmap = BitmapUtil.getBitmap(this, assetPath, rect.width(), rect.height());
        if (bitmap != null) {
            RectF dst = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.mapRect(dst);
            dst.offset(binding.stickerView.getFrameRect().left, binding.stickerView.getFrameRect().top);
            ImageObject imageObject = new ImageObject(bitmap, getResources());
            imageObject.setLocked(false);
            imageObject.setBackground(false);
            imageObject.setEditable(false);
            imageObject.setSwapPhoto(false);
            binding.stickerView.init(imageObject);
            // The angle string is parsed here. A null or non-numeric angle throws on the worker
            // thread.
            binding.stickerView.loadImages(ProfileActivity.this, dst, Float.parseFloat(angle));
        }
    }

    /**
     * Decodes an image file and adds it as a locked background layer, stretched to the frame width
     * with its height kept in proportion and aligned to the frame's top-left. It returns the scale
     * it used, even when decoding failed and no layer was added.
     */
    private float loadBackground(String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the full pixels, and outWidth and outHeight are filled in as well, so no second
        // pass is needed to get the size.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(assetPath, options);
        // Scales by width only, so a tall image can extend below the frame and a short one leaves
        // space under it.
        float scale = binding.stickerView.getFrameRect().width() / options.outWidth;
        if (bitmap != null) {
            RectF rectF = new RectF(0, 0, options.outWidth, options.outHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.mapRect(rectF);
            // The frame's left can be negative on a portrait view, so the layer starts off-screen
            // by the same amount the frame does.
            rectF.offset(binding.stickerView.getFrameRect().left, binding.stickerView.getFrameRect().top);
            ImageObject imageObject = new ImageObject(bitmap, getResources());
            imageObject.setImageUrl(assetPath);
            imageObject.setLocked(true);
            imageObject.setBackground(true);
            imageObject.setEditable(false);
            imageObject.setSwapPhoto(false);
            binding.stickerView.init(imageObject);
            binding.stickerView.loadImages(ProfileActivity.this, rectF, 0);
            // postInvalidate is used because this is called from worker threads.
            binding.stickerView.postInvalidate();
        }
        // Callers such as loadCutout use this scale to place other layers in background-pixel
        // coordinates.
        return scale;
    }

    /**
     * Places the cut subject fitted by its longer side to the frame width, shrunk to 80%, centred
     * horizontally and resting on the frame's bottom edge.
     */
    private void loadSubject() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(cutPath, options);
        // For an 800x1200 cut in a 1500-wide frame, the scale is 1500/1200 = 1.25, giving
        // 1000x1500, and ×0.8 gives 800x1200.
        int maxdimension = Math.max(options.outHeight, options.outWidth);
        float scale = binding.stickerView.getFrameRect().width() / maxdimension;
        if (bitmap != null) {
            RectF rectF = new RectF(0, 0, options.outWidth, options.outHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postScale(0.8f, 0.8f);
            matrix.mapRect(rectF);
            // Continuing that example with a frame from -210 to 1290 wide and bottom 1500: dx =
            // 540-400 = 140 and dy = 1500-1200 = 300, so the rect is (140, 300, 940, 1500).
            rectF.offset(binding.stickerView.getFrameRect().centerX() - rectF.centerX(), binding.stickerView.getFrameRect().bottom - rectF.height());
            ImageObject subjectObject = new ImageObject(bitmap, getResources());
            // Unlike the background and frame layers, the subject is left unlocked.
            subjectObject.setLocked(false);
            subjectObject.setBackground(false);
            subjectObject.setEditable(false);
            subjectObject.setSwapPhoto(false);
            binding.stickerView.init(subjectObject);
            binding.stickerView.loadImages(ProfileActivity.this, rectF, 0);
        }
    }

    /**
     * Adds the foreground frame image scaled to the frame width from the frame's top-left. It is
     * locked but not marked as background, and loadTemplate adds it after the subject.
     */
    private void loadFrame(String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(assetPath, options);
        float scale = binding.stickerView.getFrameRect().width() / options.outWidth;
        if (bitmap != null) {
            RectF rectF = new RectF(0, 0, options.outWidth, options.outHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.mapRect(rectF);
            rectF.offset(binding.stickerView.getFrameRect().left, binding.stickerView.getFrameRect().top);
            ImageObject imageObject = new ImageObject(bitmap, getResources());
            imageObject.setImageUrl(assetPath);
            imageObject.setLocked(true);
            imageObject.setBackground(false);
            imageObject.setEditable(false);
            imageObject.setSwapPhoto(false);
            binding.stickerView.init(imageObject);
            binding.stickerView.loadImages(ProfileActivity.this, rectF, 0);
        }
    }


    /**
     * A non-cancelable dialog covers the screen while the worker thread fills effectsMap. The map
     * is replaced at the start of the work, so it is read only after the dialog closes.
     */
    private void loadEffects() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_effects), true, false);
        AsyncTask.execute(() -> {
            effectsMap = new HashMap<>();
            try {
                // The CARTOON list comes from a bundled asset, and an IOException reading it is
                // rethrown and ends the worker thread before the dialog is dismissed.
                String cartoonData = Util.readAssetsTextFile(this, "CartoonData.json");
                Gson gson = new Gson();
                List<EffectModel> cartoonList = gson.fromJson(cartoonData, new TypeToken<List<EffectModel>>() {
                }.getType());
                effectsMap.put(EffectType.CARTOON, cartoonList);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Each downloadable category is fetched from its server catalogue when Util reports
            // its template as expired, and otherwise parsed from the catalog file stored in
            // preferences.
            if (Util.isEffectTemplateExpired(this, EffectType.HOT)) {
                effectsMap.put(EffectType.HOT, ProfileJsonParser.getCatalogFromServer(this, AppConstants.TRENDING_CATALOGUE_URL, EffectType.HOT));
            } else {
                effectsMap.put(EffectType.HOT, ProfileJsonParser.parseLocalCatalog(this, PreferenceUtil.getCatalogFile(this, EffectType.HOT)));
            }
            if (Util.isEffectTemplateExpired(this, EffectType.PROFILE)) {
                effectsMap.put(EffectType.PROFILE, ProfileJsonParser.getCatalogFromServer(this, AppConstants.PROFILE_CATALOGUE_URL, EffectType.PROFILE));
            } else {
                effectsMap.put(EffectType.PROFILE, ProfileJsonParser.parseLocalCatalog(this, PreferenceUtil.getCatalogFile(this, EffectType.PROFILE)));
            }
            if (Util.isEffectTemplateExpired(this, EffectType.CUTOUT)) {
                effectsMap.put(EffectType.CUTOUT, ProfileJsonParser.getCatalogFromServer(this, AppConstants.CUTOUT_CATALOGUE_URL, EffectType.CUTOUT));
            } else {
                effectsMap.put(EffectType.CUTOUT, ProfileJsonParser.parseLocalCatalog(this, PreferenceUtil.getCatalogFile(this, EffectType.CUTOUT)));
            }
            if (Util.isEffectTemplateExpired(this, EffectType.FLAG)) {
                effectsMap.put(EffectType.FLAG, ProfileJsonParser.getCatalogFromServer(this, AppConstants.FLAG_CATALOGUE_URL, EffectType.FLAG));
            } else {
                effectsMap.put(EffectType.FLAG, ProfileJsonParser.parseLocalCatalog(this, PreferenceUtil.getCatalogFile(this, EffectType.FLAG)));
            }

            runOnUiThread(() -> {
                progressDialog.dismiss();
                // Checking HOT fires effectSelectionListener, which builds the HOT list. This is
                // how the first list appears.
                binding.cardHot.setChecked(true);
            });
        });
    }

    /**
     * Builds a fresh adapter over the stored list for the type and installs it, replacing any
     * adapter. The null check covers the animal card, which uses loadMaskEffectList instead.
     */
    private void loadEffectList(EffectType effectType) {
        if (effectType == null) return;
        // Leaving the animal view means the mask layer will not be on the canvas next time, so the
        // next animal pick must add it again.
        isMaskFaceAdded = false;
        ProfileAvatarAdapter adapter = new ProfileAvatarAdapter(this, effectsMap.get(effectType), effectType, new ProfileAvatarAdapter.OnProfileAvatarClickListener() {
            @Override
            public void avatarClick(EffectModel model) {
                // Cartoon mode is turned on for every item in these lists. loadMaskEffectList
                // turns it off for animal masks.
                binding.stickerView.setCartoonMode(true);
                binding.stickerView.invalidate();
                // The action is chosen from the model's own id, not from the selected tab. An item
                // in any list whose id maps to CUTOUT is loaded with loadCutout, and only CARTOON
                // and CUTOUT ids leave the template path.
                if (EffectType.fromValue(model.getId()) == EffectType.CARTOON)
                    callCartoonServer(model.getCartoonStyle());
                else if (EffectType.fromValue(model.getId()) == EffectType.CUTOUT)
                    loadCutout(model);
                else
                    loadTemplate(model);
            }

            @Override
            public void avatarDownloaded(EffectModel updatedModel, EffectType effectType) {
                //update selected model object in other effect lists
                switch (effectType) {

                    case HOT:
                        updateEffectDownloadStates(effectsMap.get(EffectType.PROFILE), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.FLAG), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.CUTOUT), updatedModel);
                        break;
                    case PROFILE:
                        updateEffectDownloadStates(effectsMap.get(EffectType.HOT), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.FLAG), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.CUTOUT), updatedModel);
                        break;
                    case FLAG:
                        updateEffectDownloadStates(effectsMap.get(EffectType.PROFILE), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.HOT), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.CUTOUT), updatedModel);
                        break;
                    case CUTOUT:
                        updateEffectDownloadStates(effectsMap.get(EffectType.PROFILE), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.HOT), updatedModel);
                        updateEffectDownloadStates(effectsMap.get(EffectType.FLAG), updatedModel);
                        break;
                    // Types other than the four downloadable ones return without refreshing the
                    // list.
                    default:
                        return;
                }
                // The adapter's own list has not been replaced, so this refresh redraws it with
                // the current state of the shared model objects.
                binding.rvEffects.getAdapter().notifyDataSetChanged();

            }

            @Override
            public void onProItemClicked() {
                iapLauncher.launch(new Intent(ProfileActivity.this, InAppPurchaseOptionsActivity.class));
            }
        }, cutPath, cartoonPath, isFirstload ? 0 : -1);
        isFirstload = false;
        binding.rvEffects.setLayoutManager(new LinearLayoutManager(ProfileActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvEffects.setAdapter(adapter);
    }

    /**
     * Replaces the first entry that is not yet downloaded and matches updatedModel on both id and
     * zip name, so both lists then hold the same object. At most one entry is replaced, and an
     * already downloaded match is left unchanged.
     */
    private void updateEffectDownloadStates(List<EffectModel> effectModelList, EffectModel updatedModel) {
        int index = -1;
        for (int i = 0; i < effectModelList.size(); i++) {
            EffectModel effectModel = effectModelList.get(i);
            if (!effectModel.isDownloaded() && Objects.equals(effectModel.getId(), updatedModel.getId()) && Objects.equals(effectModel.getZipName(), updatedModel.getZipName())) {
                index = i;
                break;
            }
        }
        // With no match, the list is left as it was.
        if (index != -1)
            effectModelList.set(index, updatedModel);
    }


    /**
     * Switches the list to animal faces and immediately applies the first face, so picking the
     * animal card always shows a mask without a tap.
     */
    private void loadMaskEffectList() {
        // Cartoon mode is turned off here, while every effect tap in loadEffectList turns it on.
        binding.stickerView.setCartoonMode(false);
        ProfileMaskAdapter adapter = new ProfileMaskAdapter(this, AppConstants.ANIMAL_FACE_ARRAY, new ProfileMaskAdapter.OnProfileAvatarClickListener() {
            @Override
            public void avatarClick(int position) {
                // The adapter reports a position, and the stored id is the array value at that
                // position.
                selectedAnimalFaceId = AppConstants.ANIMAL_FACE_ARRAY[position];
                dispalyAnimalFace();
            }

        }, cutPath);
        binding.rvEffects.setLayoutManager(new LinearLayoutManager(ProfileActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvEffects.setAdapter(adapter);
        selectedAnimalFaceId = AppConstants.ANIMAL_FACE_ARRAY[0];
        dispalyAnimalFace();
    }

    /**
     * Gives each cartoon style one cached output per input photo: the file has the input's name
     * inside the style's effect directory, so for photo.jpg the cache is that directory plus
     * photo.jpg. A cached file is shown at once, and otherwise the photo is sent for cartoonising
     * and the JPEG result is written into that directory.
     */
    private void callCartoonServer(String grpName) {
        File effectDir = new File(ConstantsV11.getInstance(this).getEffectDir(grpName));
        File inputFile = new File(inputImgPath);
        File cartoonFile = new File(effectDir, inputFile.getName());
        if (cartoonFile.exists()) {
            cartoonPath = cartoonFile.getAbsolutePath();
            loadCartoonImage();
        } else {
            // Reuses the loadEffects dialog with a different message.
            progressDialog.setMessage(getString(R.string.creating_avatar));
            progressDialog.show();
            new CartooniseAsyncTask(inputImgPath, grpName, new CartooniseAsyncTask.OnProcessCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProcessComplete(Bitmap outputBitmap, String outputPath) {
                    // cartoonPath changes only on success. On error only the dialog is dismissed
                    // and the previous cartoon stays shown.
                    cartoonPath = outputPath;
                    loadCartoonImage();
                    progressDialog.dismiss();
                }

                @Override
                public void onProgressUpdate(int progressPercent) {

                }

                @Override
                public void onError(int status) {
                    progressDialog.dismiss();
                }
            }, "https://ml.vendor.example/mlservices/tocartoon", effectDir.getAbsolutePath(), Bitmap.CompressFormat.JPEG).execute();
        }
    }


    /**
     * Removes layer 0, which is where the mask face layer is expected. An empty or null list is
     * left alone.
     */
    private void removeAnimalFace() {
        if (binding.stickerView.getImageList() != null && binding.stickerView.getImageList().size() > 0) {
            binding.stickerView.getImageList().remove(0);
            binding.stickerView.invalidate();
        }
    }

    /**
     * Builds the animal mask on a worker thread, then, on the UI thread, either swaps the bitmap
     * of the existing mask layer or adds a new mask layer over a composite of the animal
     * background and the cut subject.
     */
    private void dispalyAnimalFace() {
        // Each call makes its own dialog, so the dialog from loadEffects is not touched here.
        final ProgressDialog mProgressDialog = new ProgressDialog(ProfileActivity.this);
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                mProgressDialog.setMessage(getString(R.string.loading_effects));
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                // The face helpers write their results into static fields of BitmapAndPathHandler,
                // which onPostExecute reads after this returns.
                AnimalFaceUtil.GenerateOriginalFacesAndPath(ProfileActivity.this, selectedAnimalFaceId, BitmapAndPathHandler.pathLeft, true);
                // This call receives BitmapAndPathHandler.bitmapAnimal and the path fields as they
                // stand after the first call, so the two calls must stay in this order.
                AnimalFaceUtil.generateHumanFaces(ProfileActivity.this, BitmapAndPathHandler.bitmapAnimal, selectedAnimalFaceId, BitmapAndPathHandler.pathLeft, BitmapAndPathHandler.pathRight);
                // The cut is decoded at up to the sticker view's size. The view must therefore be
                // laid out, which it is by the time a card can be picked.
                croppedBitmap = BitmapUtil.getBitmap(ProfileActivity.this, cutPath, binding.stickerView.getWidth(), binding.stickerView.getHeight());
                Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.animal_bg);
                // The same fit as loadSubject but at 90%: the longer side becomes 0.9 of the frame
                // width, centred horizontally and bottom-aligned in frame coordinates.
                float maxdimension = Math.max(croppedBitmap.getHeight(), croppedBitmap.getWidth());
                float scale = binding.stickerView.getFrameRect().width() / maxdimension;
                RectF rectF = new RectF(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postScale(0.9f, 0.9f);
                matrix.mapRect(rectF);
                rectF.offset(binding.stickerView.getFrameRect().centerX() - rectF.centerX(), binding.stickerView.getFrameRect().bottom - rectF.height());
                // The composite has the size of the animal_bg resource, and the subject is drawn
                // into rectF on it.
                Bitmap combo = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas comboImage = new Canvas(combo);
                comboImage.drawBitmap(bg, 0f, 0f, null);
                comboImage.drawBitmap(croppedBitmap, null, rectF, null);
                // The background's pixels are already copied into combo, so it can be recycled.
                bg.recycle();
                // croppedBitmap now holds the composite that setbitmap shows behind the mask.
                croppedBitmap = combo;
                return null;
            }


            @Override
            protected void onPostExecute(String result) {
                mProgressDialog.dismiss();
                // Once a mask layer exists, a new face only replaces the bitmap of layer 0,
                // keeping the layer's current position.
                if (binding.stickerView.getImageList() != null && binding.stickerView.getImageList().size() > 0 && isMaskFaceAdded) {
                    if (isLeftFace) {
                        ((ImageObject) binding.stickerView.getImageList().get(0)).setBitmap(BitmapAndPathHandler.bitmapLeftFace);
                        binding.stickerView.invalidate();
                    } else {
                        ((ImageObject) binding.stickerView.getImageList().get(0)).setBitmap(BitmapAndPathHandler.bitmapRightFace);
                        binding.stickerView.invalidate();
                    }
                } else {
                    // Because isLeftFace stays true, this branch always adds the left face when no
                    // mask layer exists yet.
                    if (isLeftFace) {
                        isMaskFaceAdded = true;
                        ImageObject imageObjectface = new ImageObject(BitmapAndPathHandler.bitmapLeftFace, getResources());
                        // The mask is set up through initMask rather than init, and loadImages is
                        // then called with the mask flag and a position array.
                        binding.stickerView.initMask(imageObjectface);
                        imageObjectface.setLocked(false);
                        // The composite is handed to the view before the mask layer is loaded.
                        if (croppedBitmap != null) {
                            binding.stickerView.setbitmap(croppedBitmap);
                        }
                        int width = binding.stickerView.getWidth();
                        int height = binding.stickerView.getHeight();
                        // Centres the face on the view. A 1080x1500 view with a 400x400 face gives
                        // {340, 550}.
                        int positions[] = {width / 2 - BitmapAndPathHandler.bitmapLeftFace.getWidth() / 2, height / 2 - BitmapAndPathHandler.bitmapLeftFace.getHeight() / 2};
                        binding.stickerView.loadImages(ProfileActivity.this, true, positions);
                        binding.stickerView.invalidate();
                    }
                }
                super.onPostExecute(result);
            }


        }.execute();
    }

    /**
     * SaveTask writes the bitmap, and its callback opens ShareActivity with the output path, the
     * creation path and the output URI as data.
     */
    private void saveOutput(Bitmap bitmap) {
        new SaveTask(this, bitmap, (outputUri, outputPath, creationPath) -> {
            Intent intent = new Intent(ProfileActivity.this, ShareActivity.class);
            intent.putExtra(ShareActivity.OUTPUT_IMAGE_PATH, outputPath);
            intent.putExtra(ShareActivity.CREATION_FILE_PATH, creationPath);
            intent.setData(outputUri);
            startActivity(intent);
            // Finishing removes the editor from the back stack, so Back from the share screen does
            // not return here.
            finish();
        }).execute();
    }

    /**
     * Makes the six cards act as a radio group. A newly checked card unchecks the other five and
     * loads its list. Those uncheck calls fire this listener again with isChecked false, which
     * returns at once, so there is no loop.
     */
    private final MaterialCardView.OnCheckedChangeListener effectSelectionListener = new MaterialCardView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(@NonNull MaterialCardView checkableView, boolean isChecked) {
            // Unchecking never loads anything. Only the card that became checked acts.
            if (!isChecked)
                return;
            if (checkableView.getId() == R.id.card_hot) {
                binding.cardAvatar.setChecked(false);
                binding.cardProfile.setChecked(false);
                binding.cardFlag.setChecked(false);
                binding.cardAnimal.setChecked(false);
                binding.cardCutout.setChecked(false);
                currentEffect = EffectType.HOT;
                loadEffectList(currentEffect);
            } else if (checkableView.getId() == R.id.card_avatar) {
                binding.cardHot.setChecked(false);
                binding.cardProfile.setChecked(false);
                binding.cardFlag.setChecked(false);
                binding.cardAnimal.setChecked(false);
                binding.cardCutout.setChecked(false);
                // The avatar card shows the CARTOON list.
                currentEffect = EffectType.CARTOON;
                loadEffectList(currentEffect);
            } else if (checkableView.getId() == R.id.card_profile) {
                binding.cardAvatar.setChecked(false);
                binding.cardHot.setChecked(false);
                binding.cardFlag.setChecked(false);
                binding.cardAnimal.setChecked(false);
                binding.cardCutout.setChecked(false);
                currentEffect = EffectType.PROFILE;
                loadEffectList(currentEffect);
            } else if (checkableView.getId() == R.id.card_flag) {
                binding.cardAvatar.setChecked(false);
                binding.cardProfile.setChecked(false);
                binding.cardHot.setChecked(false);
                binding.cardAnimal.setChecked(false);
                binding.cardCutout.setChecked(false);
                currentEffect = EffectType.FLAG;
                loadEffectList(currentEffect);
            } else if (checkableView.getId() == R.id.card_cutout) {
                binding.cardAvatar.setChecked(false);
                binding.cardProfile.setChecked(false);
                binding.cardHot.setChecked(false);
                binding.cardAnimal.setChecked(false);
                binding.cardFlag.setChecked(false);
                currentEffect = EffectType.CUTOUT;
                loadEffectList(currentEffect);
            } else if (checkableView.getId() == R.id.card_animal) {
                binding.cardAvatar.setChecked(false);
                binding.cardProfile.setChecked(false);
                binding.cardFlag.setChecked(false);
                binding.cardHot.setChecked(false);
                binding.cardCutout.setChecked(false);
                // The animal card has no EffectType, so currentEffect is cleared and the mask list
                // is loaded instead.
                currentEffect = null;
                loadMaskEffectList();
            }
        }
    };

    /**
     * Handles the acknowledgement only for payments started here. On success it reports to the
     * server, records the purchase, turns off ads and restarts MainActivity in a cleared task.
     * Otherwise it only reports the failure to the server.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // paymentInitiator is a shared static, so acknowledgements for purchases started in other
        // screens are ignored here.
        if (!InAppPurchaseUtil.paymentInitiator.equals("ProfileActivity")) {
            return;
        }
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onAcknowledgePurchaseResponse: responseCode:" + responseCode + "," + "debugMessage" + billingResult.getDebugMessage());

        // A purchase list seen earlier in onPurchasesUpdated is enough for success, even when this
        // acknowledgement's own code is not OK.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK || purchaseUpdated) {
            // Both the purchase-update code and the acknowledgement code are sent, with true
            // marking success.
            new InAppPurchaseUtil.SendPurchaseToServer(this, purchaseResponseCode, responseCode, true).execute();
            InAppPurchaseUtil.onPurchase(this, true);
            AdManager.disableAds(true);
            // Restarting MainActivity with NEW_TASK and CLEAR_TASK drops this activity and
            // everything else from the stack, so the app reloads with ads off.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else
            new InAppPurchaseUtil.SendPurchaseToServer(this, purchaseResponseCode, responseCode, false).execute();

    }

    @Override
    public void onBackPressed() {
        // A ready interstitial is shown before the default back handling closes the activity.
        if (AdManager.isReady(getApplication())) {
            AdManager.show(this);
        }
        super.onBackPressed();
    }

    public void initializeBilling() {
        // Pending purchases are enabled, and this activity receives purchase updates through
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Both connection callbacks are empty, so nothing here reacts when setup finishes or the
        // service disconnects.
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
    public void onPurchasesUpdated(@Nullable BillingResult billingResult, @Nullable List<Purchase> list) {
        // With no result there is no code to record, so it returns before purchaseResponseCode
        // changes.
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }
        // Kept for onAcknowledgePurchaseResponse, which reports it to the server.
        purchaseResponseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: responseCode:" + purchaseResponseCode + "," + "debugMessage" + debugMessage);
        switch (purchaseResponseCode) {
            case BillingClient.BillingResponseCode.OK:
                // A null list is still passed on, so InAppPurchaseUtil decides what an OK update
                // without purchases means.
                if (list == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    InAppPurchaseUtil.processPurchases(billingClient, null, this);
                } else {
                    // An empty list leaves purchaseUpdated as it was.
                    if (list.size() > 0) purchaseUpdated = true;
                    InAppPurchaseUtil.processPurchases(billingClient, list, this);
                }
                break;
            // This code and every other non-OK code are only logged or ignored, with no change to
            // the screen.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
            case BillingClient.BillingResponseCode.ERROR:
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user does not own this item");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Log.i(TAG, "onPurchasesUpdated: The feature is not supported");
                break;
        }
    }


}
