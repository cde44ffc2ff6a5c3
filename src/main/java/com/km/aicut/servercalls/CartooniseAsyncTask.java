/*
 * Uploads an image file to a server as a multipart form, decodes the image bytes returned, saves
 * them into a folder under the input's file name, and reports the outcome to an OnProcessCallback.
 * onPreExecute calls onStart, and doInBackground does the network and file work. Every result goes
 * back through publishProgress as an integer code, which onProgressUpdate turns into
 * onProcessComplete or onError on the main thread. outputBitmap and mEffectPath are written in the
 * background before SERVER_RESPONSE is published, so the callback sees them set.
 */
package com.km.aicut.servercalls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.km.aicut.utils.CommonUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class CartooniseAsyncTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Codes passed through publishProgress. The two public ones equal the HTTP statuses that
     * doInBackground forwards unchanged, so callers can compare onError values against them.
     */
    private static final int SERVER_RESPONSE = 121;
    private static final int IMAGE_LOADED = 131;
    private static final int IMAGE_READ_FAIL = 111;
    private static final int IMAGE_UPLOAD_PROGRESS = 100;
    public static final int IMAGE_ILLEGAL_ACCESS = 420;
    public static final int IMAGE_WITHNOHUMAN_FACES = 474;

    private final String imagePath;

    private String SERVER_URL;
    /**
     * This is static, so each constructor call replaces the save folder for every instance of this
     * class.
     */
    public static String EFFECT_SAVED_IMAGE;
    private final String cartoonStyle;
    private final Bitmap.CompressFormat compressFormat;
    private OnProcessCallback processCallback;

    private Bitmap outputBitmap;
    private String mEffectPath;
    private File outputFile;

    public CartooniseAsyncTask(String filePath,
                               String cartoonStyle, OnProcessCallback processCallback, String serverUrl
            , String saveImagesFolder, Bitmap.CompressFormat compressFormat) {
        this.cartoonStyle = cartoonStyle;
        this.processCallback = processCallback;
        this.imagePath = filePath;
        SERVER_URL = serverUrl;
        EFFECT_SAVED_IMAGE = saveImagesFolder;
        this.compressFormat = compressFormat;
    }

    @Override
    protected void onPreExecute() {
        processCallback.onStart();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            File imagesFolder = new File(EFFECT_SAVED_IMAGE);
            // If the folder cannot be created, opening the output stream in saveCutBitmap throws,
            // and the task reports IMAGE_READ_FAIL.
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            File inputFile = new File(imagePath);
            String fileName = inputFile.getName();
            // Every "jpg" in the name is swapped, not just the extension: "photo.jpg" becomes
            // "photo.png" and "jpg_1.jpg" becomes "png_1.png", while a ".jpeg" or ".JPG" name is
            // left unchanged.
            if (compressFormat == Bitmap.CompressFormat.PNG) {
                fileName = fileName.replace("jpg", "png");
            }
            outputFile = new File(imagesFolder, fileName);
            publishProgress(IMAGE_LOADED);
            // A call that exceeds the five-minute read or write timeout throws, and the catch
            // below turns it into IMAGE_READ_FAIL.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)).build();
            // The file part is always labelled image/jpeg, whatever the file holds, and keyval is
            // always "1".
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file",
                            inputFile.getName(),
                            RequestBody.create(inputFile,
                                    MediaType.parse("image/jpeg")))
                    .addFormDataPart("keyval", "1");
            // The style part is sent only when CommonUtil.isValidString accepts cartoonStyle;
            // otherwise the form has no style field.
            if (CommonUtil.isValidString(cartoonStyle)) {
                bodyBuilder = bodyBuilder.addFormDataPart("style", cartoonStyle);
            }
            Request request = new Request.Builder()
                    .url(SERVER_URL)
                    .post(bodyBuilder.build())
                    .build();
            Response response = client.newCall(request).execute();
            if (response.code() == 200 && response.body() != null) {
                byte[] bytes = response.body().bytes();
                // For example, a 200 response with a 30-byte body publishes
                // IMAGE_WITHNOHUMAN_FACES, while a 51-byte body goes on to decoding.
                if (bytes.length > 50) { // a tiny body is treated as "no human faces found"
                    outputBitmap = processBytes(bytes);
                    mEffectPath = outputFile.getAbsolutePath();
                    // The file is written only after a successful decode. A null bitmap or a
                    // failed write both give IMAGE_READ_FAIL.
                    if (null != outputBitmap && saveCutBitmap(outputBitmap, outputFile.getAbsolutePath())) {
                        publishProgress(SERVER_RESPONSE);
                    } else {
                        publishProgress(IMAGE_READ_FAIL);
                    }
                } else {
                    publishProgress(IMAGE_WITHNOHUMAN_FACES, 0);
                }
            } else {

                // 420 and 474 are published as their own codes; any other status, such as 500,
                // is reported as IMAGE_READ_FAIL.
                response.close();
                publishProgress(response.code() == IMAGE_ILLEGAL_ACCESS || response.code() == IMAGE_WITHNOHUMAN_FACES ? response.code() : IMAGE_READ_FAIL);
            }
        } catch (Exception e) {
            // Any exception, including network errors, timeouts and an unreadable input file, ends
            // as IMAGE_READ_FAIL.
            e.printStackTrace();
            publishProgress(IMAGE_READ_FAIL);

        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread and switches on values[0] only. A code with no case, such as
        // IMAGE_LOADED, reaches no callback.
        switch (values[0]) {
            case IMAGE_READ_FAIL:
                processCallback.onError(IMAGE_READ_FAIL);
                break;
            case IMAGE_UPLOAD_PROGRESS:
                if (values.length > 1)
                    processCallback.onProgressUpdate(values[1]);
                break;
            case IMAGE_ILLEGAL_ACCESS:
                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute once
                // doInBackground returns; the error callback still runs right after.
                cancel(true);
                processCallback.onError(IMAGE_ILLEGAL_ACCESS);
                break;
            case SERVER_RESPONSE:
                processCallback.onProcessComplete(outputBitmap, mEffectPath);
                break;
            case IMAGE_WITHNOHUMAN_FACES:
                cancel(true);
                processCallback.onError(IMAGE_WITHNOHUMAN_FACES);
                break;
        }
        super.onProgressUpdate(values);
    }

    /**
     * The caller's hooks are invoked on the main thread: onStart first, then one of
     * onProcessComplete or onError for the run's outcome.
     */
    public interface OnProcessCallback {
        void onProcessComplete(Bitmap outputBitmap, String path);

        void onProgressUpdate(int value);

        void onError(int errorCode);

        void onStart();
    }

    /**
     * Returns null when BitmapFactory cannot decode the bytes or throws, and doInBackground
     * reports that as IMAGE_READ_FAIL.
     */
    private Bitmap processBytes(byte[] data) {
        try {
            return BitmapFactory.decodeByteArray(data,
                    0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private boolean saveCutBitmap(Bitmap bm, String fileName) {
        FileOutputStream outputStream = null;
        try {
            // Overwrites any existing file. A failure to open or write is logged and returns false.
            outputStream = new FileOutputStream(fileName);
            // PNG is lossless, so the quality of 100 matters only for JPEG. Any format other than
            // PNG, such as WEBP, is written as JPEG.
            if (compressFormat == Bitmap.CompressFormat.PNG) {
                return bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } else {
                return bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeSilently(outputStream);
        }
        return false;
    }

    // Closes the stream, ignoring null and any error on close
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }
}
