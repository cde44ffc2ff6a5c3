package com.km.aicut.utils;

import android.graphics.Bitmap;

import com.km.aicut.servercalls.CartooniseAsyncTask;

import java.io.Closeable;

public class Util {

    /**
     * Crops the bitmap to the box around its pixels that are not fully transparent. A bitmap with
     * no such pixel is returned as it is.
     */
    public static Bitmap trimBG(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Alpha is the top byte; zero means fully transparent.
                if ((pixels[y * width + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            return source;
        }
        // Right and bottom are inclusive, so a single opaque pixel gives a 1x1 result.
        return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
    }

    // Closes the stream, ignoring null and any error on close
    public static void closeSilently(Closeable closeable) {
        CartooniseAsyncTask.closeSilently(closeable);
    }
}
