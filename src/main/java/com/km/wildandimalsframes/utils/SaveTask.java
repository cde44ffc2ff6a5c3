/*
 * Saves a composed picture in the background. The bitmap is trimmed of its transparent border and
 * watermarked unless the in-app purchase is owned. It is then compressed to JPEG in a creation
 * folder, and those bytes are copied into a gallery entry. doInBackground fills isSaved, imageUri,
 * newFile and creationFile, which onPostExecute reads on the UI thread to either call the listener
 * or show a failure toast.
 */
package com.km.wildandimalsframes.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.wildandimalsframes.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveTask extends AsyncTask<Void, Void, Void> {

    /**
     * Working bitmap; it is reassigned to the cropped and watermarked versions and recycled at the
     * end of saveImage.
     */
    private Bitmap mViewBitmap;
    private OnPictureSavedListener listener;
    private Activity mContext;
    /**
     * Written on the worker thread and read in onPostExecute; it stays false unless every write
     * step succeeded.
     */
    private boolean isSaved;
    /**
     * newFile names the gallery copy (on Android 10 and later only its name is used); creationFile
     * is the JPEG written first and copied from.
     */
    private File newFile, creationFile;
    private ProcessProgressDialog dialog;

    private Uri imageUri;

    public SaveTask(Activity mContext, Bitmap mViewBitmap, OnPictureSavedListener listener) {
        this.mContext = mContext;
        this.mViewBitmap = mViewBitmap;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is built before the background work starts and dismissed in onPostExecute.
        dialog = new ProcessProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.txt_saving));
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        isSaved = saveImage();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        // On success the listener receives the URI and both absolute paths; with no listener
        // nothing is reported.
        if (isSaved) {
            if (listener != null) {
                listener.onPictureSaved(imageUri, newFile != null ? newFile.getAbsolutePath() : null, creationFile != null ? creationFile.getAbsolutePath() : null);
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.txt_Saving_failed), Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(aVoid);
    }

    /**
     * The name is a timestamp to the second, year first, plus .jpg, so two saves within the same
     * second get the same name in both folders.
     */
    public static String getCurrentImageName() {
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final Date date = new Date();
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Returns true only when the creation file and the gallery copy were both written; a null or
     * recycled bitmap returns false with nothing written.
     */
    private boolean saveImage() {
        boolean result = false;
        if (mViewBitmap != null && !mViewBitmap.isRecycled()) {
            mViewBitmap = cropTransparentArea(mViewBitmap);
            if (mViewBitmap != null && !mViewBitmap.isRecycled()) {
                final File galleryDir = Util.getCameraDirectory();
                if (!galleryDir.exists()) {
                    galleryDir.mkdirs();
                }
                final String currentImageName = getCurrentImageName();
                this.newFile = new File(galleryDir, currentImageName);

                String path = ConstantsV11.getInstance(mContext).VIEW_CREATION + File.separator + currentImageName;
                this.creationFile = new File(path);
                creationFile.getParentFile().mkdirs();
                // The watermark is drawn only for users without the purchase; createWatermark
                // returns a new bitmap.
                if (!InAppPurchaseUtil.isPurchased(mContext))
                    mViewBitmap = createWatermark(mContext, mViewBitmap);
                try {
                    OutputStream fOut;
                    // On Android 10 and later a MediaStore row under DCIM/<app name> is inserted
                    // and written through its URI; earlier versions write newFile in the camera
                    // folder, register its path, and share it through a FileProvider URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentResolver resolver = mContext.getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, newFile.getName());
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        contentValues.put(MediaStore.MediaColumns.ALBUM, mContext.getString(R.string.app_name));
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + mContext.getString(R.string.app_name));
                        imageUri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
                        fOut = resolver.openOutputStream(imageUri);
                    } else {
                        fOut = new FileOutputStream(newFile);
                        ContentValues image = new ContentValues();
                        image.put(MediaStore.Images.Media.DATA, newFile.getPath());
                        image.put(MediaStore.Images.Media.DATE_TAKEN, newFile.lastModified());
                        mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                        imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", newFile);
                    }

                    // JPEG at quality 90 goes to the creation file first, so both copies hold the
                    // same bytes.
                    FileOutputStream os = new FileOutputStream(creationFile);
                    mViewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    os.close();

                    // copy the saved creation file into the gallery output
                    InputStream inputStream = new FileInputStream(creationFile);
                    byte[] buffer = new byte[1024];
                    //number of bytes read in the current pass
                    int length;
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the bytes just read.
                    while ((length = inputStream.read(buffer)) > 0) {
                        fOut.write(buffer, 0, length);
                    }
                    fOut.flush();
                    fOut.close();

                    inputStream.close();

                    mContext.getContentResolver().notifyChange(imageUri, null);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recycled whether or not writing succeeded; if neither cropping nor watermarking
                // produced a new bitmap, this is the caller's own bitmap.
                if (mViewBitmap != null) {
                    mViewBitmap.recycle();
                    mViewBitmap = null;
                    System.gc();
                }
            }
        }

        return result;
    }

    // Trims the fully transparent border around the non-transparent pixels
    public static Bitmap cropTransparentArea(Bitmap source) {
        Bitmap result = source;
        int left, top, bottom, right;
        // Bounds start inverted (left at the width, right at 0) so the first visible pixel sets
        // them; any pixel not exactly fully transparent counts, including partly transparent ones.
        left = source.getWidth();
        top = source.getHeight();
        bottom = right = 0;
        for (int x = 0; x < source.getWidth(); x++)
            for (int y = 0; y < source.getHeight(); y++)
                if ((source.getPixel(x, y) != Color.TRANSPARENT)) {
                    if (top > y)
                        top = y;
                    if (bottom < y)
                        bottom = y;

                    if (left > x)
                        left = x;
                    if (right < x)
                        right = x;
                }

        // Example: a 4x3 bitmap with visible pixels only at (1,1) and (2,1) gives left 1, right 2,
        // top 1, bottom 1, so w = 2 and h = 1; a fully transparent 4x3 bitmap keeps left 4 and
        // right 0, so w = -3.
        int w = right - left + 1;
        int h = bottom - top + 1;

        // A fully transparent source gives no extent, so the source itself is returned, not a copy.
        if (w > 0 && h > 0)
            result = Bitmap.createBitmap(source, left, top, w, h);
        return result;
    }

    /**
     * Called on the UI thread after a successful save with the gallery URI and the absolute paths
     * of the gallery file and the creation file.
     */
    public interface OnPictureSavedListener {
        void onPictureSaved(Uri savedUri, String picPath, String creationPath);
    }

    /**
     * Copies the bitmap onto a new ARGB_8888 canvas, then draws the watermark resource at a
     * quarter of the image width, keeping its aspect ratio, 20 pixels in from the bottom-right
     * corner; the decoded watermark is recycled afterwards.
     */
    public static Bitmap createWatermark(Context mContext, Bitmap mBitmap) {
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.watermark_1_x);
        Bitmap resultBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        if (mBitmap != null)
            canvas.drawBitmap(mBitmap, 0, 0, null);

        float aspectRatio = (float) watermarkBitmap.getHeight() / watermarkBitmap.getWidth();
        float width = (mBitmap.getWidth()) / 4f;
        float height = aspectRatio * width;
        RectF rectF = new RectF(0, 0, width, height);
        // Example: an 800x600 image with a 200x100 watermark gives width 200 and height 100, and
        // the top-left corner lands at (580, 480).
        rectF.offsetTo((mBitmap.getWidth()) - width - 20, mBitmap.getHeight() - height - 20);

        if (watermarkBitmap != null) {
            canvas.drawBitmap(watermarkBitmap, null, rectF, null);
        }

        if (watermarkBitmap != null)
            watermarkBitmap.recycle();
        return resultBitmap;
    }
}
