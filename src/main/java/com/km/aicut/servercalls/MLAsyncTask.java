/*
 * Uploads an image file to a server as a multipart form and decodes the image returned. The
 * decoded image is passed through Util.trimBG and saved as a PNG with a timestamped name in the
 * CUT folder from ConstantsV11. doInBackground publishes one integer code per outcome. On the main
 * thread, onProgressUpdate turns that code into onError or into onProcessComplete, which carries
 * the trimmed bitmap and its path.
 */
package com.km.aicut.servercalls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.km.aicut.utils.Util;
import com.km.wildandimalsframes.utils.ConstantsV11;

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

public class MLAsyncTask extends AsyncTask<Void, Integer, Void> {
    private static final int SERVER_RESPONSE = 121;
    private static final int IMAGE_LOADED = 131;
    private static final int IMAGE_READ_FAIL = 111;
    private static final int IMAGE_UPLOAD_PROGRESS = 100;
    public static final int IMAGE_ILLEGAL_ACCESS = 420;
    public static final int IMAGE_WITHNOHUMAN_FACES = 474;

    private final String imagePath;

    private String SERVER_URL;
    private OnProcessCallback processCallback;

    private Bitmap outputBitmap;
    /**
     * Used only to look up the output folder through ConstantsV11.
     */
    private final Context context;
    private String mTrimmedPath;

    public MLAsyncTask(Context context, String filePath, OnProcessCallback processCallback, String serverUrl) {
        this.context = context;
        this.processCallback = processCallback;
        this.imagePath = filePath;
        SERVER_URL = serverUrl;
    }

    @Override
    protected void onPreExecute() {
        processCallback.onStart();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            File inputFile = new File(imagePath);

            publishProgress(IMAGE_LOADED);
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)).build();
            // The file part is always labelled image/jpeg and keyval is always "1"; unlike
            // CartooniseAsyncTask, no style part is sent.
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file",
                            inputFile.getName(),
                            RequestBody.create(inputFile,
                                    MediaType.parse("image/jpeg")))
                    .addFormDataPart("keyval", "1");
            Request request = new Request.Builder()
                    .url(SERVER_URL)
                    .post(bodyBuilder.build())
                    .build();
            Response response = client.newCall(request).execute();
            if (response.code() == 200 && response.body() != null) {
                byte[] bytes = response.body().bytes();
                // For example, a 200 response with a 30-byte body publishes
                // IMAGE_WITHNOHUMAN_FACES, while 51 bytes or more goes on to decoding.
                if (bytes.length > 50) { // a tiny body is treated as "no human faces found"
                    outputBitmap = processBytes(bytes);

                    if (null != outputBitmap) {
                        long time = System.currentTimeMillis();
                        // The folder and name are computed only after a successful decode, so a
                        // failed decode creates no folder.
                        String folderPath = ConstantsV11.getInstance(context).CUT;
                        new File(folderPath).mkdirs();
                        // With time 1234, the path is the CUT folder, a separator, then "1234"
                        // followed by ConstantsV11.TRIMMED and ".png".
                        mTrimmedPath = folderPath + File.separator + time + ConstantsV11.TRIMMED + ".png";
                        // outputBitmap is replaced by the trimBG result, so the saved file and
                        // onProcessComplete both get the trimmed bitmap.
                        outputBitmap = Util.trimBG(outputBitmap);
                        // A file that could not be written is reported as IMAGE_READ_FAIL.
                        publishProgress(saveCutBitmap(outputBitmap, mTrimmedPath) ? SERVER_RESPONSE : IMAGE_READ_FAIL);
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
            // Any exception, including network errors, timeouts past five minutes and an
            // unreadable input file, ends as IMAGE_READ_FAIL.
            e.printStackTrace();
            publishProgress(IMAGE_READ_FAIL);

        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread and switches on values[0] only; values[1] is read only for
        // IMAGE_UPLOAD_PROGRESS. A code with no case, such as IMAGE_LOADED, triggers no callback.
        switch (values[0]) {
            case IMAGE_READ_FAIL:
                processCallback.onError(IMAGE_READ_FAIL);
                break;
            case IMAGE_UPLOAD_PROGRESS:
                if (values.length > 1)
                    processCallback.onProgressUpdate(values[1]);
                break;
            case IMAGE_ILLEGAL_ACCESS:
                // cancel(true) makes AsyncTask deliver onCancelled rather than onPostExecute;
                // onError still runs right after.
                cancel(true);
                processCallback.onError(IMAGE_ILLEGAL_ACCESS);
                break;
            case SERVER_RESPONSE:
                // mTrimmedPath was set in the background before SERVER_RESPONSE was published, so
                // it holds the saved file's path here.
                processCallback.onProcessComplete(outputBitmap, mTrimmedPath);
                break;
            case IMAGE_WITHNOHUMAN_FACES:
                cancel(true);
                processCallback.onError(IMAGE_WITHNOHUMAN_FACES);
                break;
        }
        super.onProgressUpdate(values);
    }

    public interface OnProcessCallback {
        void onProcessComplete(Bitmap outputBitmap, String path);

        void onProgressUpdate(int value);

        void onError(int errorCode);

        void onStart();
    }

    /**
     * Returns null if BitmapFactory cannot decode the bytes or throws, and doInBackground reports
     * that as IMAGE_READ_FAIL.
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
        File fileDir = new File(fileName);
        Uri contenturi = Uri.fromFile(fileDir);

        if (contenturi != null) {
            FileOutputStream outputStream = null;
            try {
                // Opening the stream creates or truncates the file. If it cannot be opened, the
                // IOException is logged and false is returned.
                outputStream = new FileOutputStream(fileName);
                // A null or recycled bitmap leaves an empty file at fileName and returns false.
                // Output is always PNG at quality 100, whatever the input format.
                if (null != bm && !bm.isRecycled())
                    return bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Util.closeSilently closes the stream on every path, including after a successful
                // compress.
                Util.closeSilently(outputStream);
            }
        }
        return false;
    }
}
