package com.km.aicut.utils;

import android.content.Context;

import com.km.wildandimalsframes.R;
import com.km.wildandimalsframes.models.EffectType;

/**
 * Catalogue cache and AI cut options, in the same preferences file as the rest of the app. Each
 * EffectType keeps its own catalogue body and download time, keyed by its value.
 */
public class PreferenceUtil {
    private static final String CATALOG_FILE = "catalog_file_";
    private static final String CATALOG_DOWNLOAD_TIME = "catalog_download_time_";
    private static final String COLORIZE_OPTION_INDEX = "colorize_option_index";

    public static void saveCatalogFile(Context context, String body, EffectType effectType) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putString(CATALOG_FILE + effectType.value(), body)
                .commit();
    }

    public static String getCatalogFile(Context context, EffectType effectType) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString(CATALOG_FILE + effectType.value(), null);
    }

    public static void setCatalogueDownloadTime(Context context, long time, EffectType effectType) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putLong(CATALOG_DOWNLOAD_TIME + effectType.value(), time)
                .commit();
    }

    /**
     * 0 when the catalogue was never downloaded, so it always counts as expired.
     */
    public static long getCatalogueDownloadTime(Context context, EffectType effectType) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getLong(CATALOG_DOWNLOAD_TIME + effectType.value(), 0);
    }

    public static int getColorizeOptionIndex(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt(COLORIZE_OPTION_INDEX, 0);
    }
}
