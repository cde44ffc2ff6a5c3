/*
 * Binds the progress_dialog layout to typed fields: a text view, a card and two image views under
 * a ConstraintLayout root. inflate creates the tree from the resource and delegates to bind, which
 * finds the four children by id in a fixed order and passes them to the private constructor. Each
 * field is final and keeps the view found at construction, and getRoot returns the
 * ConstraintLayout.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.km.wildandimalsframes.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appCompatTextView;

  @NonNull
  public final CardView materialCardView;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final ImageView videoView;

  private ProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appCompatTextView, @NonNull CardView materialCardView,
      @NonNull ImageView selectedImage, @NonNull ImageView videoView) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.materialCardView = materialCardView;
    this.selectedImage = selectedImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Adding to it is a
    // separate addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run as appCompatTextView, materialCardView, selectedImage, videoView, and the first
   * null result jumps past the constructor to the error path. Views found before that are simply
   * dropped.
   */
  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      TextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      CardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.videoView;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ProgressDialogBinding((ConstraintLayout) rootView, appCompatTextView,
          materialCardView, selectedImage, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
