/*
 * Holds typed references to the views of the activity_aicut layout: its LinearLayout root, the
 * cancelProcess image, and a nested view wrapped in ProgressDialogBinding. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child by id and throws if any
 * one is absent.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.km.wildandimalsframes.R;

public final class ActivityAicutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ImageView cancelProcess;

  @NonNull
  public final ProgressDialogBinding dialog;

  private ActivityAicutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull ImageView cancelProcess,
      @NonNull ProgressDialogBinding dialog) {
    this.rootView = rootView;
    // LinearLayout1 and rootView are the same object, because bind casts the root view once for
    // each.
    this.LinearLayout1 = LinearLayout1;
    this.cancelProcess = cancelProcess;
    this.dialog = dialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAicutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAicutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aicut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAicutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a layout root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view exception.
    LinearLayout LinearLayout1 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.cancelProcess;
      ImageView cancelProcess = ViewBindings.findChildViewById(rootView, id);
      if (cancelProcess == null) {
        break missingId;
      }

      id = R.id.dialog;
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }
      // The found view is handed to ProgressDialogBinding.bind, and that binding, not the raw
      // view, becomes the dialog field.
      ProgressDialogBinding binding_dialog = ProgressDialogBinding.bind(dialog);

      return new ActivityAicutBinding((LinearLayout) rootView, LinearLayout1, cancelProcess,
          binding_dialog);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
