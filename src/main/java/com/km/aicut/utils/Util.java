package com.km.aicut.utils;

import android.graphics.Bitmap;

import com.km.aicut.servercalls.CartooniseAsyncTask;
import com.km.wildandimalsframes.utils.SaveTask;

import java.io.Closeable;

public class Util {

    /**
     * Crops the bitmap to the box around its pixels that are not fully transparent, as the saved
     * picture is cropped. A bitmap with no such pixel is returned as it is.
     */
    public static Bitmap trimBG(Bitmap source) {
        return SaveTask.cropTransparentArea(source);
    }

    // Closes the stream, ignoring null and any error on close
    public static void closeSilently(Closeable closeable) {
        CartooniseAsyncTask.closeSilently(closeable);
    }
}
