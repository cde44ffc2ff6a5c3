/*
 * Declares static methods implemented in the native library "autobgremover", which the static
 * initializer loads when the class is first initialized, so each call depends on that library
 * being packaged for the device.
 */
package com.km.autobackgroundremover_native;

public class AutoBgRemoverNdkClass {
    static {
        System.loadLibrary("autobgremover");
    }

    public static native String getUniqueString();

    public static native int[] CropTransparentArea(int[] pixels,int w,int h);

    public static native int[] removerFromNdk(int[] pixels, int width, int height, int tolerancePercentage, int edgeSmoothnessPercentage,float mEdgeSoftnessSlider);

    public static native int[] removerFromNdkCleanUp(int[] pixels, int width, int height, int tolerancePercentage, int edgeSmoothnessPercentage, float mEdgeSoftnessSlider);

    public static native int[] SmoothEdge(int[] fgPixels, int bgPixels, int delta, int colorMatchTolerance);
}
