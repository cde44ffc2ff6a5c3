/*
 * Binds the custom_toast layout: the root ConstraintLayout, which is also exposed as
 * layoutCustomToast, and one child text view. bind looks up tv_title_share below the root and
 * throws a NullPointerException naming that id if it is absent. inflate reaches bind through the
 * same inflate-then-bind path as the other bindings.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.km.wildandimalsframes.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since both come from casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout layoutCustomToast;

  @NonNull
  public final AppCompatTextView tvTitleShare;

  private CustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCustomToast, @NonNull AppCompatTextView tvTitleShare) {
    this.rootView = rootView;
    this.layoutCustomToast = layoutCustomToast;
    this.tvTitleShare = tvTitleShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the toast's own root reaches bind; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // The root view itself is the toast layout.
    ConstraintLayout layoutCustomToast = (ConstraintLayout) rootView;

    // With a single lookup, the error path sits inline instead of in a labelled block.
    int id = R.id.tv_title_share;
    AppCompatTextView tvTitleShare = ViewBindings.findChildViewById(rootView, id);
    if (tvTitleShare == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A second cast of the same root; it cannot fail once the cast above has succeeded.
    return new CustomToastBinding((ConstraintLayout) rootView, layoutCustomToast, tvTitleShare);
  }
}
