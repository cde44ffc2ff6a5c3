/*
 * Records ad-related flags and counters in the app's private SharedPreferences file, which is
 * named by the app_name string resource. The purchase flag is written by two setters and read by
 * isAdmobProspect. Each counter setter reads its stored int (0 when absent), adds one and writes
 * it back synchronously with commit. getAdProspect joins all five counters into one summary
 * string. Every counter method catches any Throwable and only logs it, so a failure never reaches
 * the caller.
 */
package com.km.adclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.km.wildandimalsframes.R;

public class AdPreferenceUtil {
    /**
     * Keys inside the shared preferences file; the getters and setters must use the same key for
     * each counter.
     */
    private static final String USER_PURCHASE_SIGNAL = "purchaseSignal";
    private static final String NATIVE_DISPLAY = "nadisplay";
    private static final String REWARD_DISPLAY = "redisplay";
    private static final String INTERSTITIAL_DISPLAY = "indisplay";
    private static final String NATIVE_CLICKED = "naclick";
    private static final String INTERSTITIAL_CLICKED = "inclick";
    private static final String TAG = "KM";

    public static void setPurcahseType(Context context) {
        context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).edit().putBoolean(USER_PURCHASE_SIGNAL, true).commit();
    }

    public static void setNonPurcahseType(Context context) {
        context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).edit().putBoolean(USER_PURCHASE_SIGNAL, false).commit();
    }

    /**
     * Returns the stored flag and defaults to true, so a user for whom neither setter was ever
     * called counts as a prospect.
     */
    public static boolean isAdmobProspect(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).getBoolean(USER_PURCHASE_SIGNAL, true);
    }

    /**
     * Called by AdManager each time a first-unit interstitial is shown.
     */
    public static void setInterstitialDisplay(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
            // A missing key reads as 0, so the first call stores 1.
            int count = preferences.getInt(INTERSTITIAL_DISPLAY, 0);
            count++;
            preferences.edit().putInt(INTERSTITIAL_DISPLAY, count).commit();
            Log.v(TAG, "Inter Display =" + count);
        } catch (Throwable e) {
            Log.v(TAG, "Error recording Interstitial display", e);
        }
    }

    public static void setInterstitialClicked(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
            int count = preferences.getInt(INTERSTITIAL_CLICKED, 0);
            count++;
            preferences.edit().putInt(INTERSTITIAL_CLICKED, count).commit();
            Log.v(TAG, "Inter Clciked =" + count);
        } catch (Throwable e) {
            Log.v(TAG, "Error recording Interstitial click", e);
        }
    }

    public static void setRewardDisplay(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
            int count = preferences.getInt(REWARD_DISPLAY, 0);
            count++;
            preferences.edit().putInt(REWARD_DISPLAY, count).commit();
            Log.v(TAG, "Reward Display =" + count);
        } catch (Throwable e) {
            Log.v(TAG, "Error recording Reward display", e);
        }
    }

    public static void setNativeDisplay(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
            int count = preferences.getInt(NATIVE_DISPLAY, 0);
            count++;
            preferences.edit().putInt(NATIVE_DISPLAY, count).commit();
            Log.v(TAG, "Native Display =" + count);
        } catch (Throwable e) {
            Log.v(TAG, "Error recording Native display", e);
        }
    }

    public static void setNativeClicked(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
            int count = preferences.getInt(NATIVE_CLICKED, 0);
            count++;
            preferences.edit().putInt(NATIVE_CLICKED, count).commit();
            Log.v(TAG, "Native Clciked =" + count);
        } catch (Throwable e) {
            Log.v(TAG, "Error recording Native click", e);
        }
    }

    /**
     * Builds "i_<shown>_<clicked>_n_<shown>_<clicked>_r_<shown>". For example, 3 interstitial
     * displays, 1 interstitial click, no native events and 2 rewards give "i_3_1_n_0_0_r_2".
     */
    public static String getAdProspect(Context context) {
        String adPro = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
            int int_display = preferences.getInt(INTERSTITIAL_DISPLAY, 0);
            int int_clicked = preferences.getInt(INTERSTITIAL_CLICKED, 0);

            adPro += "i_" + int_display + "_" + int_clicked + "_";

            int na_diplay = preferences.getInt(NATIVE_DISPLAY, 0);
            int na_clicked = preferences.getInt(NATIVE_CLICKED, 0);
            adPro += "n_" + na_diplay + "_" + na_clicked + "_";

            int re_display = preferences.getInt(REWARD_DISPLAY, 0);
            adPro += "r_" + re_display;
            Log.v(TAG, "adPro =" + adPro);
        } catch (Throwable e) {
            // On an error the string built so far is returned, so the result can be partial or
            // empty.
            Log.v(TAG, "Error collecting user ad stats", e);

        }
        return adPro;
    }
}
