/*
 * Static helpers: an age check for downloaded effect catalogues against a stored download time, a
 * reader that returns an asset text file as one string, and a lookup of the public folder that
 * SaveTask uses for gallery files before Android 10.
 */
package com.km.wildandimalsframes.utils;

import android.content.Context;
import android.os.Environment;

import com.km.aicut.utils.PreferenceUtil;
import com.km.wildandimalsframes.models.EffectType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Util {

    public static final String EFFECTS_FOLDER_NAME = "effect_templates";

    public static boolean isEffectTemplateExpired(Context context, EffectType effectType){
        // Expired once more than 86,400,000 ms (24 hours) have passed since the stored download
        // time; exactly 24 hours still counts as fresh.
        return System.currentTimeMillis() - PreferenceUtil.getCatalogueDownloadTime(context, effectType) > 24*60*60*1000;
    }

    public static String readAssetsTextFile(Context mContext, String fileName) throws IOException {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(mContext.getAssets().open(fileName), StandardCharsets.UTF_8))) {

        // readLine drops line endings and none are added back, so an asset holding "a" and "b" on
        // two lines yields "ab"; try-with-resources closes the reader even when reading throws.
        StringBuilder sb = new StringBuilder();
        String line = reader.readLine();
        while (line != null) {
            sb.append(line);
            line = reader.readLine();
        }
        return sb.toString();
        }
    }

    // Prefers DCIM/Camera, then the DCIM subfolder with the most entries, then Pictures
    public static File getCameraDirectory() {
        File defaultDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDir = new File(defaultDir, "Camera");
        if (cameraDir.exists() && cameraDir.isDirectory()) {
            return cameraDir;
        }
        // listFiles returns null when a folder is missing or unreadable.
        File[] files = defaultDir.listFiles();
        File dir = null;
        int maxListSize = 0;
        if (files != null && files.length > 0) {
            for (File file : files) {
                File[] entries = file.isDirectory() ? file.listFiles() : null;
                // Example: with no Camera folder and subfolders A (5 entries), B (12) and
                // .thumbnails (50), B is chosen, since .thumbnails and Facebook are skipped by
                // name; empty folders never win because a count must exceed 0, and on a tie the
                // earlier folder in listing order stays.
                if (entries != null && entries.length > maxListSize && !file.getName().equalsIgnoreCase(".thumbnails") && !file.getName().equalsIgnoreCase("Facebook")) {
                    maxListSize = entries.length;
                    dir = file;
                }
            }
        }

        if (dir != null) {
            return dir;
        }

        // Reached when DCIM has no Camera folder and no qualifying non-empty subfolder.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }
}
