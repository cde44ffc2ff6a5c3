package com.km.aicut.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.km.wildandimalsframes.utils.ConstantsV11;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the content behind a content:// or file:// Uri into a new file in the TEMP folder from
 * ConstantsV11, then reports to ImportResultListener on the main thread.
 */
public class ImportFileTask extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private final Uri sourceUri;
    private final ImportResultListener listener;
    private File outputFile;

    public ImportFileTask(Context context, Uri sourceUri, ImportResultListener listener) {
        this.context = context;
        this.sourceUri = sourceUri;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File folder = new File(ConstantsV11.getInstance(context).TEMP_PATH);
        folder.mkdirs();
        // Named "<millis>.jpg" whatever the source format; the server tasks derive their output
        // names from it.
        outputFile = new File(folder, System.currentTimeMillis() + ".jpg");
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(sourceUri);
            outputStream = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            Util.closeSilently(inputStream);
            Util.closeSilently(outputStream);
        }
    }

    @Override
    protected void onPostExecute(Boolean imported) {
        // The file is passed even when the copy failed; imported tells the two apart.
        listener.onProcessCompleted(Uri.fromFile(outputFile), outputFile, imported);
    }

    public interface ImportResultListener {
        void onProcessCompleted(Uri resultUri, File file, boolean imported);
    }
}
