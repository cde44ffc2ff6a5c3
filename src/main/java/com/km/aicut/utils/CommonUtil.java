package com.km.aicut.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {

    /**
     * Null, empty and whitespace-only strings are not valid.
     */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }

    // Whether the package manager knows an installed package with this name
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
