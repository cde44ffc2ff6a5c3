/*
 * Opens a content picker limited to images, using the caller's input string as the picker title
 * rather than as a MIME type, and sends the intent to one specific gallery package when that
 * package is installed.
 */
package com.km.wildandimalsframes.utils;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.km.aicut.utils.CommonUtil;

public class CustomPickImageContract extends ActivityResultContracts.GetContent {

    @NonNull
    @CallSuper
    @Override
    public Intent createIntent(@NonNull Context context, @NonNull String input) {
        Intent intent = super.createIntent(context, "image/*");
        // Only a string accepted by CommonUtil.isValidString becomes the title extra.
        if (CommonUtil.isValidString(input)) {
            intent.putExtra(Intent.EXTRA_TITLE, input);
        }
        // setPackage limits resolution to that package; when it is absent, the system lets any
        // image picker handle the intent.
        if (CommonUtil.checkAppInstalled(context, "com.google.android.apps.photos")) {
            intent.setPackage("com.google.android.apps.photos");
        }
        return intent;
    }

}
