/*
 * Cuts images into left and right parts and keeps the results in BitmapAndPathHandler's static
 * fields. GenerateOriginalFacesAndPath decodes a drawable into bitmapAnimal and can build paths
 * that split it at its vertical centre. generateHumanFaces cuts a given bitmap along two
 * caller-supplied paths into left and right layers whose edges fade out over 25 pixels. Because
 * every result lands in a shared static field, each call replaces the previous output, and any
 * reader must run after the call that fills the field it needs.
 */
package com.km.wildandimalsframes.faceutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class AnimalFaceUtil {
    /**
     * bitmapAnimal is replaced on every call. The three paths and two points are rebuilt only when
     * createPaths is true and otherwise keep their earlier values, which are null before any such
     * call. Every return is true.
     */
    public static boolean GenerateOriginalFacesAndPath(Context context, int resId, Path path, boolean createPaths) {
        BitmapAndPathHandler.bitmapAnimal = BitmapFactory.decodeResource(context.getResources(), resId);
        // The target size equals the decoded size, so the bitmap's dimensions are unchanged.
        BitmapAndPathHandler.bitmapAnimal = Bitmap.createScaledBitmap(BitmapAndPathHandler.bitmapAnimal, BitmapAndPathHandler.bitmapAnimal.getWidth(), BitmapAndPathHandler.bitmapAnimal.getHeight(), true);
        if (createPaths) {
            // Split the animal image into left and right halves along its vertical center line.
            BitmapAndPathHandler.pathLeft = new Path();
            BitmapAndPathHandler.pathRight = new Path();
            BitmapAndPathHandler.pathLeft.moveTo(0.0f, 0.0f);
            // getWidth() / 2 is integer division, so for an odd width such as 301 the split lies
            // at x = 150. The left part is then 150 pixels wide and the right part 151.
            BitmapAndPathHandler.pathLeft.lineTo(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, 0.0f);
            BitmapAndPathHandler.pathLeft.lineTo(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, BitmapAndPathHandler.bitmapAnimal.getHeight());
            BitmapAndPathHandler.pathLeft.lineTo(0.0f, BitmapAndPathHandler.bitmapAnimal.getHeight());
            BitmapAndPathHandler.pathLeft.lineTo(0.0f, 0.0f);
            BitmapAndPathHandler.pathRight.moveTo(BitmapAndPathHandler.bitmapAnimal.getWidth(), 0.0f);
            BitmapAndPathHandler.pathRight.lineTo(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, 0.0f);
            BitmapAndPathHandler.pathRight.lineTo(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, BitmapAndPathHandler.bitmapAnimal.getHeight());
            BitmapAndPathHandler.pathRight.lineTo(BitmapAndPathHandler.bitmapAnimal.getWidth(), BitmapAndPathHandler.bitmapAnimal.getHeight());
            BitmapAndPathHandler.pathRight.lineTo(BitmapAndPathHandler.bitmapAnimal.getWidth(), 0.0f);
            // pathOriginal is an open line down the centre, not a closed shape, and pointStart and
            // pointEnd hold its two ends as integer points.
            BitmapAndPathHandler.pathOriginal = new Path();
            BitmapAndPathHandler.pathOriginal.moveTo(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, 0.0f);
            BitmapAndPathHandler.pathOriginal.lineTo(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, BitmapAndPathHandler.bitmapAnimal.getHeight());
            BitmapAndPathHandler.pointStart = new Point(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, 0);
            BitmapAndPathHandler.pointEnd = new Point(BitmapAndPathHandler.bitmapAnimal.getWidth() / 2, BitmapAndPathHandler.bitmapAnimal.getHeight());
        }
        return true;
    }

    /**
     * The left layer is built before the right, but neither reads the other's result, and each
     * output has the input bitmap's size.
     */
    public static void generateHumanFaces(Context context, Bitmap bitmap, int resId, Path leftPath, Path rightPath) {
        generateLeftFace(context, bitmap, leftPath, resId);
        generateRightFace(context, bitmap, rightPath, resId);
    }

    /**
     * The bitmap is drawn at the origin, so the path is read in the bitmap's pixel coordinates.
     * Each pass clears the shifted region with the CLEAR paint, then redraws the bitmap into it at
     * that pass's alpha. A pixel therefore ends with the alpha of the last pass covering it.
     * Shifts go left from 25 down to 1 pixel while alpha rises from 0 to 240, so the fade runs
     * outward from the path's left edge.
     */
    private static void generateRightFace(Context context, Bitmap bitmap, Path path, int resId) {
        int step = 25;
        Bitmap faceBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(faceBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint fadePaint = new Paint();
        // Draw shifted copies with rising alpha to feather the edge of the face.
        for (int j = 0; j < step; j++) {
            fadePaint.setAlpha(j * 10);
            Path shiftedPath = new Path(path);
            // A pixel d pixels left of the path's left edge is last covered on pass j = 25 - d.
            // For d = 3 that is j = 22, leaving alpha 220, while d = 25 ends at alpha 0.
            shiftedPath.offset(-(step - j), 0.0f);
            canvas.drawPath(shiftedPath, paint);
            canvas.save();
            canvas.clipPath(shiftedPath);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, fadePaint);
            canvas.restore();
        }
        // This final unfaded draw, clipped to the unshifted path, restores full strength inside
        // the path over the alpha-240 copy from the last pass.
        canvas.save();
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.restore();
        BitmapAndPathHandler.bitmapRightFace = faceBitmap;
    }

    /**
     * Mirrors generateRightFace but shifts right by 25 down to 1 pixel, so the fade extends from
     * the path's right edge, and the result goes to bitmapLeftFace.
     */
    private static void generateLeftFace(Context context, Bitmap bitmap, Path path, int resId) {
        int step = 25;
        Bitmap faceBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(faceBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint fadePaint = new Paint();
        // Draw shifted copies with rising alpha to feather the edge of the face.
        for (int j = 0; j < step; j++) {
            fadePaint.setAlpha(j * 10);
            Path shiftedPath = new Path(path);
            shiftedPath.offset(step - j, 0.0f);
            canvas.drawPath(shiftedPath, paint);
            canvas.save();
            canvas.clipPath(shiftedPath);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, fadePaint);
            canvas.restore();
        }
        canvas.save();
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.restore();
        BitmapAndPathHandler.bitmapLeftFace = faceBitmap;
    }
}
