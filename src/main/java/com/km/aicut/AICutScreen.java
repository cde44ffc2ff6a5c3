/*
 * Screen that takes an image Uri from the launching intent, copies it to a file and sends the file
 * to image-processing servers. Background removal and cartoonising run in parallel, and the
 * cartoon result is then sent on to a face-cut service. Each branch records its output path and
 * sets a completion flag. launchNextActivity finishes the screen once both branches are done,
 * returning all four paths when the caller asked for a result. Any network or server error shows a
 * toast and finishes the screen. Back presses are ignored until both branches have completed.
 */
package com.km.aicut;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.km.adclient.AdManager;
import com.km.aicut.servercalls.CartooniseAsyncTask;
import com.km.aicut.servercalls.MLAsyncTask;
import com.km.aicut.utils.ImportFileTask;
import com.km.aicut.utils.NetworkUtils;
import com.km.aicut.utils.PreferenceUtil;
import com.km.aicut.utils.Util;
import com.km.wildandimalsframes.R;
import com.km.wildandimalsframes.utils.ConstantsV11;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
This screen takes image as input and call server configured in it's implementation.
Finally, it gives trimmed(background removed bitmap), cartoonized , faceCut bitmap and original both in File format and concatenated with input path.
Caller will have to manage these files as it required and pass that to respective screens for further operation.
*/

public class AICutScreen extends AppCompatActivity {

    public static final String EXTRA_RESULT_CUT_PATH = "trimmedPath";
    public static final String EXTRA_RESULT_ORIGINAL_PATH = "originalPath";
    public static final String EXTRA_RESULT_RETURN = "result_return";
    public static final String EXTRA_RESULT_CARTOON_PATH = "cartoonizedPath";
    public static final String EXTRA_RESULT_FACE_CUT_PATH = "faceCutPath";
    public static final String CARTOON_SERVER = "https://ml.example/mlservices/tocartoon";
    public static final String FACE_CUT_SERVER = "https://ml.example/mlservices/facecut";
    private final String BG_REMOVE_SERVER = "https://ml.example/mlservices/backgroundchanger";
    private final String TAG = "KM";
    ImageView selectImage, cancelProcess;
    View dialog;
    private Uri mImageUri;
    private File inputFile;
    ImageView gifProcess;
    Timer timer;
    private String mTrimmedPath;
    private String mCartoonisedPath;
    private String mCutFacePath;
    /**
     * Two flags that launchNextActivity checks together; isCartooniseComplete turns true only
     * after the face cut, not after the cartoon step.
     */
    private List<TimerTask> timerTaskList = new ArrayList<>();
    boolean isBgRemoveComplete;
    boolean isCartooniseComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_aicut);
        // initViews must run first because it reads mImageUri from the intent, and
        // callServerForAiCut passes that Uri to the import task.
        initViews();
        callServerForAiCut();
        // isReady also starts an ad load when none is cached, so this call warms the ad cache even
        // when no ad is shown.
        if (AdManager.isReady(getApplication())) {
            AdManager.show(AICutScreen.this);
        }
    }

    /**
     * Without a connection no task is started and the screen ends with RESULT_CANCELED. Otherwise
     * the image is first copied to a file, and both server calls run only after the import
     * completes.
     */
    private void callServerForAiCut() {
        if (NetworkUtils.isConnected(AICutScreen.this)) {
            new ImportFileTask(AICutScreen.this, mImageUri, new ImportFileTask.ImportResultListener() {
                @Override
                public void onProcessCompleted(Uri resultUri, File file, boolean imported) {
                    // Kept so launchNextActivity can return the original file path; it is set
                    // before any server task starts, so it is non-null there.
                    inputFile = file;
                    callEnhancePhotoServer(file);
                }
            }).execute();
        } else {
            showErrorMessage(true);
        }
    }

    private void callEnhancePhotoServer(File inputFile) {
        // THREAD_POOL_EXECUTOR lets both uploads run at the same time; plain execute would put
        // them on AsyncTask's serial executor one after another.
        getBGRemoveTask(inputFile.getAbsolutePath()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        getCartooniseTask(inputFile.getAbsolutePath(), "1").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    private AsyncTask getBGRemoveTask(String inputPath) {
        return new MLAsyncTask(AICutScreen.this, inputPath, new MLAsyncTask.OnProcessCallback() {
            @Override
            public void onProcessComplete(Bitmap image, String outputFilePath) {
                // Whichever branch finishes last triggers the finish; if the cartoon and face-cut
                // chain is still running, launchNextActivity does nothing yet.
                isBgRemoveComplete = true;
                mTrimmedPath = outputFilePath;
                launchNextActivity();
            }

            @Override
            public void onError(int errorCode) {
                // An error in either branch finishes the screen, even while the other branch is
                // still running.
                isBgRemoveComplete = false;
                Toast.makeText(AICutScreen.this, getString(R.string.txt_server_error_server_busy), Toast.LENGTH_SHORT).show();
                AICutScreen.this.finish();
            }

            @Override
            public void onStart() {
                isBgRemoveComplete = false;
            }

            @Override
            public void onProgressUpdate(int percent) {
            }
        }, BG_REMOVE_SERVER);
    }

    /**
     * Cartoonize the image with the given effect, then starts the face cut on the result.
     *
     * @param inputPath - input file path
     * @param effect    - effect to apply
     */
    private AsyncTask getCartooniseTask(String inputPath, String effect) {
        // The cartoon output goes to the directory ConstantsV11 gives for effect "1" and is saved
        // as JPEG.
        File destFile = new File(ConstantsV11.getInstance(AICutScreen.this).getEffectDir(effect));
        return new CartooniseAsyncTask(inputPath, effect, new CartooniseAsyncTask.OnProcessCallback() {
            @Override
            public void onProcessComplete(Bitmap image, String outputFilePath) {
                mCartoonisedPath = outputFilePath;
                // The face cut starts only after cartooning succeeds, using the cartoon file as
                // its input. execute runs it on the serial executor.
                getFaceCutTask(outputFilePath).execute((Void[]) null);
            }

            @Override
            public void onError(int errorCode) {
                isCartooniseComplete = false;
                Toast.makeText(AICutScreen.this, getString(R.string.txt_server_error_server_busy), Toast.LENGTH_SHORT).show();
                AICutScreen.this.finish();
            }

            @Override
            public void onStart() {
                isCartooniseComplete = false;
            }

            @Override
            public void onProgressUpdate(int percent) {
            }
        }, CARTOON_SERVER, destFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
    }

    /**
     * Face-cut output is written as PNG to the FACE_CUT effect directory; its success is what
     * marks the cartoon branch complete.
     */
    private AsyncTask getFaceCutTask(String inputPath) {
        File destFile = new File(ConstantsV11.getInstance(AICutScreen.this).getEffectDir(ConstantsV11.FACE_CUT));
        return new CartooniseAsyncTask(inputPath, null, new CartooniseAsyncTask.OnProcessCallback() {
            @Override
            public void onProcessComplete(Bitmap image, String outputFilePath) {
                isCartooniseComplete = true;
                mCutFacePath = outputFilePath;
                launchNextActivity();
            }

            @Override
            public void onError(int errorCode) {
                isCartooniseComplete = false;
                Toast.makeText(AICutScreen.this, getString(R.string.txt_server_error_server_busy), Toast.LENGTH_SHORT).show();
                AICutScreen.this.finish();
            }

            @Override
            public void onStart() {
                isCartooniseComplete = false;
            }

            @Override
            public void onProgressUpdate(int percent) {
            }
        }, FACE_CUT_SERVER, destFile.getAbsolutePath(), Bitmap.CompressFormat.PNG);
    }


    /**
     * A network error joins two message strings. The other case formats the server-error text with
     * the background option name at the stored index, and any exception there, such as a bad
     * index, is only printed. Both cases end with RESULT_CANCELED.
     */
    private void showErrorMessage(boolean isInternetError) {
        if (isInternetError) {
            Toast.makeText(this, getString(R.string.txt_network_error1) + getString(R.string.txt_network_error2), Toast.LENGTH_LONG).show();
        } else {
            String effect = "";
            try {
                effect = String.format(getString(R.string.txt_server_error1),
                        getResources().getStringArray(R.array.background_options)[PreferenceUtil.getColorizeOptionIndex(this)]);
                Toast.makeText(this, effect, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void initViews() {
        mImageUri = getIntent().getData();
        dialog = findViewById(R.id.dialog);
        selectImage = dialog.findViewById(R.id.selectedImage);
        gifProcess = dialog.findViewById(R.id.videoView);

        cancelProcess = findViewById(R.id.cancelProcess);
        // The cancel button routes to onBackPressed, so it follows the same rule and does not
        // close the screen while processing is running.
        cancelProcess.setOnClickListener(view -> {
            onBackPressed();
        });

        // Glide animates the processing GIF as a loading indicator while the original image is
        // shown beside it.
        Glide.with(this).asGif().load(R.drawable.processing).into(gifProcess);
        selectImage.setImageURI(mImageUri);
    }

    private void saveCutBitmap(Bitmap resultBitmap, String cutPath) {
        File file = new File(cutPath);
        Uri uri = Uri.fromFile(file);
        if (uri == null) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(cutPath);
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Util.closeSilently(outputStream);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void stopTimer() {
        for (TimerTask timerTask : timerTaskList) {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }

        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    /**
     * Acts only when both branches are done. Without EXTRA_RESULT_RETURN the screen finishes with
     * no data, which callers receive as the default RESULT_CANCELED.
     */
    private void launchNextActivity() {
        if (isBgRemoveComplete && isCartooniseComplete) {
            if (getIntent().getBooleanExtra(EXTRA_RESULT_RETURN, false)) {
                Intent data = new Intent();
                Log.e("RV", "Trimmed Path : " + mTrimmedPath);
                Log.e("RV", "Cartoonized Path : " + mCartoonisedPath);
                data.putExtra(EXTRA_RESULT_ORIGINAL_PATH, inputFile.getAbsolutePath());
                data.putExtra(EXTRA_RESULT_CUT_PATH, mTrimmedPath);
                data.putExtra(EXTRA_RESULT_CARTOON_PATH, mCartoonisedPath);
                data.putExtra(EXTRA_RESULT_FACE_CUT_PATH, mCutFacePath);
                setResult(RESULT_OK, data);
            }

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // During processing a back press does not leave the screen and may only show an
        // interstitial; normal back behavior returns once both tasks have completed.
        if (isBgRemoveComplete && isCartooniseComplete) {
            super.onBackPressed();
        } else {
            if (AdManager.isReady(getApplication())) {
                AdManager.show(AICutScreen.this);
            }
        }
    }
}
