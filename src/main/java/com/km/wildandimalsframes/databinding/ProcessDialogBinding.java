/*
 * Binds the process_dialog layout, an image above a message text inside a LinearLayout. inflate
 * turns the layout into views and passes the root to bind, which finds both children by id and
 * stores them in final fields. getRoot returns the LinearLayout.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.km.wildandimalsframes.R;

public final class ProcessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewProcess;

  @NonNull
  public final TextView textViewMsg;

  private ProcessDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewProcess,
      @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.imageViewProcess = imageViewProcess;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.process_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imageViewProcess is checked before textViewMsg, so when both are absent the image's id is the
   * one reported.
   */
  @NonNull
  public static ProcessDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewProcess;
      ImageView imageViewProcess = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProcess == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProcessDialogBinding((LinearLayout) rootView, imageViewProcess, textViewMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
