/*
 * Holds bitmaps, paths and points in public static fields. Values written by AnimalFaceUtil stay
 * reachable after its static methods return and are shared across the process.
 */
package com.km.wildandimalsframes.faceutils;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;

public class BitmapAndPathHandler {
    public static Bitmap bitmapAnimal;
    public static Bitmap bitmapHuman;
    public static Bitmap bitmapLeftFace;
    public static Bitmap bitmapRightFace;
    public static Path pathLeft;
    public static Path pathOriginal;
    public static Path pathRight;
    public static Point pointEnd;
    public static Point pointStart;
}
