/*
 * Reads and writes upgrade and usage settings in a SharedPreferences file named by the app_name
 * string resource, which is separate from the launch_prefs file InAppPurchaseUtil uses. Each
 * getter supplies a default when its key is absent: no pro availability, the weekly trial product,
 * an inactive purchase, upgrade type A, no AI cuts used and two free cuts allowed. The flag and
 * SKU setters commit synchronously. The upgrade type and AI cut counts are written with apply.
 */
package com.km.inapppurchase;

import android.content.Context;

import com.km.wildandimalsframes.R;

public class PreferencesUtil {
    private static final String PRO_AVAIL = "pro_avail";
    private static final String UPGRADE_SKU = "upgrade_sku";
    /**
     * Written by InAppPurchaseUtil.isSubscriptionStillActive and read before a purchase is started
     * or restored.
     */
    private static final String IS_PURCHASE_ACTIVE = "isProActive";
    private static final String UPGRADE_TYPE = "upgrade_type";
    private static final String AI_CUT_COUNT = "ai_cut_count";
    private static final String ALLOWED_FREE_AI_CUT_COUNT = "allowed_free_ai_cut_count";

    public static void setProAvailStatus(Context context, boolean proAvail) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(PRO_AVAIL, proAvail)
                .commit();
    }

    public static boolean getProAvailStatus(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean(PRO_AVAIL, false);
    }

    public static void setUpgradeSku(Context context, String sku) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putString(UPGRADE_SKU, sku)
                .commit();
    }

    public static String getUpgradeSku(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString(UPGRADE_SKU, InAppPurchaseUtil.FREE_TRAIL_SUBSCRIPTION);
    }

    /**
     * commit writes to disk before returning, so the flag is saved by the time the billing
     * callback that calls this finishes.
     */
    public static void setPurchaseActive(Context context, boolean isProActive) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_PURCHASE_ACTIVE, isProActive)
                .commit();
    }

    public static boolean isPurchaseActive(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean(IS_PURCHASE_ACTIVE, false);
    }

    public static String getUpgradeType(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString(UPGRADE_TYPE, InAppPurchaseUtil.UPGRADE_TYPE_A);
    }

    /**
     * apply updates the in-memory value at once and writes to disk asynchronously, so this returns
     * before the value is saved.
     */
    public static void setUpgradeType(Context context, String upgradeType) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putString(UPGRADE_TYPE, upgradeType)
                .apply();
    }

    public static int getAiCutCount(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt(AI_CUT_COUNT, 0);
    }

    public static void setAiCutCount(Context context, int aiCutCount) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putInt(AI_CUT_COUNT, aiCutCount)
                .apply();
    }

    /**
     * A value stored with setFreeAiCutCount replaces the default of 2.
     */
    public static int getFreeAiCutCount(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt(ALLOWED_FREE_AI_CUT_COUNT, 2);
    }

    public static void setFreeAiCutCount(Context context, int aiCutCount) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putInt(ALLOWED_FREE_AI_CUT_COUNT, aiCutCount)
                .apply();
    }
}
