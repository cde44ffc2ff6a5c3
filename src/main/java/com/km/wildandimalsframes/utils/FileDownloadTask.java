/*
 * Downloads one effect package zip on a background thread, unpacks it beside itself in the app's
 * external cache, and reports to a listener on the main thread. The EffectModel passed in is
 * shared with the UI: its state becomes DOWNLOADING before and during the run and COMPLETE on
 * success, and each progress update writes the percentage into the model and its progress bar. On
 * success, the listener gets the model read again through ProfileJsonParser.readTemplate. That
 * read runs in the background when setLoadExtractedTemplate(true) was called before execute, and
 * otherwise in onPostExecute. A failure in download, extraction or the background read returns
 * false and reaches onDownloadFailed.
 */
package com.km.wildandimalsframes.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.km.wildandimalsframes.models.EffectModel;
import com.km.wildandimalsframes.models.EffectType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileDownloadTask extends AsyncTask<Void, Integer, Boolean> {
    private static final String TAG = "FileDownloadTask";
    private final String selectedUrl;
    private final EffectModel mInfo;
    private final ProfileTemplateDownloadListener templateDownloadListener;
    private File fileOutput;
    /**
     * Byte count of the latest read in the copy loop.
     */
    private int count;
    private Context mContext;
    /**
     * Read on the worker thread, so it must be set before execute().
     */
    private boolean loadExtractedTemplate;
    /**
     * Stays null unless the background read ran and finished.
     */
    private EffectModel loadedTemplate = null;

    public FileDownloadTask(EffectModel templateModel, Context mContext, String url,
                            ProfileTemplateDownloadListener downloadListener) {
        this.mInfo = templateModel;
        this.mContext = mContext;
        selectedUrl = url;
        // The zip name is the URL's last path segment, placed in a folder named for the effect
        // type, so ".../usa.zip" becomes <cache>/<EFFECTS_FOLDER_NAME>/<type value>/usa.zip. The
        // call also creates that folder.
        fileOutput = getProfileFrameOutputZipFile(mContext, url, EffectType.fromValue(mInfo.getId()));
        templateDownloadListener = downloadListener;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the percentage from publishProgress. It is stored in the model first, so a
        // progress bar attached later can still show it.
        mInfo.setProgress(values[0]);
        ProgressBar progressBar = mInfo.getProgressBar();
        ImageView downloadImage = mInfo.getDownloadButton();
        // With no progress bar attached, only the model's stored progress changes.
        if (progressBar != null) {
            progressBar.setProgress(mInfo.getProgress());
            downloadImage.setVisibility(View.GONE);
            progressBar.invalidate();
        }
    }

    @Override
    protected Boolean doInBackground(Void... aVoid) {
        this.mInfo.setDownloadState(EffectModel.DownloadState.DOWNLOADING);
        try {
            URL url = new URL(selectedUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int lengthOfFile = connection.getContentLength();

            // download the file
            try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                 OutputStream output = new FileOutputStream(fileOutput)) {

            byte[] data = new byte[1024];
            long total = 0;

            while ((count = input.read(data)) != -1) {
                // total is a long, so total * 100 does not overflow for large files: 512000 of
                // 1024000 bytes gives 51200000 / 1024000 = 50.
                total += count;
                // publishing the progress; an unknown length (-1) shows 0
                publishProgress(lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : 0);
                output.write(data, 0, count);
            }
            output.flush();
            }
            // Entries unpack into the type folder that holds the zip. readTemplate looks for a
            // folder named after the model's zip name inside it, so a package only counts as
            // downloaded when the archive holds a top-level folder of exactly that name.
            unZip(fileOutput, fileOutput.getParentFile());
            // Reading the template here keeps disk parsing off the main thread; onPostExecute then
            // passes along a model already marked complete. mInfo was read with the catalogue, so
            // its zip URL, which readTemplate prefixes again, is put back.
            if (loadExtractedTemplate) {
                // readTemplate returns the same object it is given, so loadedTemplate is mInfo
                // itself and the setters below change the shared model.
                loadedTemplate = ProfileJsonParser.readTemplate(mContext, mInfo);
                loadedTemplate.setPostcardZipUrl(selectedUrl);
                loadedTemplate.setDownloadState(EffectModel.DownloadState.COMPLETE);
            }
            mInfo.setDownloadState(EffectModel.DownloadState.COMPLETE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Errors are logged and thrown on, so a partial extraction makes the download fail.
     */
    private void unZip(File zipFile, File targetPath) throws Exception {
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            String targetPathFullname = targetPath.getPath() + File.separatorChar;
            ZipEntry zipEntry;
            byte[] data = new byte[4096];
            while ((zipEntry = zis.getNextEntry()) != null) {

                File file = new File(targetPathFullname, zipEntry.getName());
                String canonicalPath = file.getCanonicalPath();
                // The prefix ends in a separator, so a sibling such as "Flag2" does not match
                // "Flag/". An entry like "../x" resolves outside the folder and stops the whole
                // extraction.
                if (!canonicalPath.startsWith(targetPathFullname)) {
                    throw new SecurityException("Cannot use traversal characters  in Zip files");
                }

                if (zipEntry.isDirectory()) {
                    if (!file.exists()) file.mkdirs();
                    Log.e(TAG, "" + zipEntry.getName());
                } else {
                    // Archives may list a file before, or without, its directory entry, so parent
                    // folders are made here as well.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    int b;
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                    // ZipInputStream returns -1 at the end of each entry, so this copies only the
                    // current entry.
                    while ((b = zis.read(data)) != -1) {
                        fos.write(data, 0, b);
                    }
                    Log.e(TAG, "" + zipEntry.getName());
                    }
                }

            }
        } catch (Exception e) {
            Log.v(TAG, "Error on unzip", e);
            throw e;
        }
    }

    /**
     * Creates the type folder on every call; callers get a path whose parent exists.
     */
    public static File getProfileFrameOutputZipFile(Context context, String selectedUrl, EffectType effectType) {
        File zipFile = new File(context.getExternalCacheDir().getPath()
                + File.separatorChar + Util.EFFECTS_FOLDER_NAME + File.separatorChar + effectType.value(), new File(selectedUrl).getName());
        zipFile.getParentFile().mkdirs();
        return zipFile;
    }

    /**
     * Here selectedUrl is a folder name (readTemplate passes the zip name) and is appended as is.
     * Only the parent type folder is created, so exists() on the result still shows whether
     * extraction happened.
     */
    public static File getExtractedProfileFolder(Context context, String selectedUrl, EffectType effectType) {
        File folderDir = new File(context.getExternalCacheDir().getPath()
                + File.separatorChar + Util.EFFECTS_FOLDER_NAME + File.separatorChar + effectType.value() + File.separatorChar + selectedUrl);
        folderDir.getParentFile().mkdirs();
        return folderDir;
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        if (downloaded) {
            mInfo.setDownloadState(EffectModel.DownloadState.COMPLETE);

            // loadedTemplate was read after extraction; reading mInfo now resolves its files.
            if (loadExtractedTemplate && loadedTemplate != null)
                this.templateDownloadListener.onDownloaded(loadedTemplate);
            else {
                // This read runs on the main thread and reads the extracted folder that
                // doInBackground just created.
                EffectModel template = ProfileJsonParser.readTemplate(mContext, mInfo);
                // Overwrites the prefixed URL with the URL that was actually downloaded, as the
                // background path does.
                template.setPostcardZipUrl(selectedUrl);
                this.templateDownloadListener.onDownloaded(template);
            }
        } else {
            // Exceptions were already caught and printed in doInBackground, so this callback is
            // the only failure signal.
            this.templateDownloadListener.onDownloadFailed();
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the UI sees DOWNLOADING before the
        // first byte arrives.
        mInfo.setDownloadState(EffectModel.DownloadState.DOWNLOADING);
    }

    /**
     * Has effect only when called before execute().
     */
    public void setLoadExtractedTemplate(boolean loadExtractedTemplate) {
        this.loadExtractedTemplate = loadExtractedTemplate;
    }

    /**
     * Both callbacks are invoked from onPostExecute, on the main thread.
     */
    public interface ProfileTemplateDownloadListener {
        void onDownloaded(EffectModel templateModel);

        void onDownloadFailed();
    }
}
