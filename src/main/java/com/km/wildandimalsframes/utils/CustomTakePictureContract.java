/*
 * Reuses the standard take-picture intent, with the output Uri already set, and only adds the
 * persistable URI permission flag.
 */
package com.km.wildandimalsframes.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public class CustomTakePictureContract extends ActivityResultContracts.TakePicture {

    @CallSuper
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, @NonNull Uri input) {
        Intent intent = super.createIntent(context, input);
        // addFlags ORs into the flags the parent set, so none of them are lost.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return intent;
    }

}
