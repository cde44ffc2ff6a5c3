/*
 * Builds the paths of working folders under the app's external Pictures directory, for camera
 * output, cut images, effect output, temporary files and view creation. Only path strings are
 * built; no folder is created.
 */
package com.km.wildandimalsframes.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ConstantsV11 {
    public static String FACE_CUT = "_faceCut";
    public static String TRIMMED = "_trimmed";

    public final String CAMERA_OUTPUT;
    public final String CUT;
    private final String EFFECT_OUTPUT;
    public final String TEMP_PATH;
    public final String VIEW_CREATION;

    private ConstantsV11(Context context) {
        CAMERA_OUTPUT = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + ".cameraOutput";
        CUT = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + ".Cut";
        EFFECT_OUTPUT = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + ".EffectOutput";
        TEMP_PATH = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "TEMP";
        VIEW_CREATION = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + ".ViewCreation";
    }

    /**
     * Each call builds a new instance and reads the directories from the context again; nothing is
     * cached between calls.
     */
    public static ConstantsV11 getInstance(Context context) {
        return new ConstantsV11(context);
    }

    /**
     * Effect subfolders sit under the private EFFECT_OUTPUT path, so "blur" gives
     * <Pictures>/.EffectOutput/blur.
     */
    public String getEffectDir(String effectDir) {
        return EFFECT_OUTPUT + File.separator + effectDir;
    }

}
