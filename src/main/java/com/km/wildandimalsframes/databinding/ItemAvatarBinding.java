/*
 * Binds the item_avatar layout to typed fields. Either inflate overload builds the view tree from
 * the layout resource and passes its root to bind. bind looks up seven child views by id and hands
 * them to the private constructor. The fields are final, so each keeps the view found at
 * construction, and callers reach children without repeating lookups. getRoot returns the top
 * ConstraintLayout that holds them all.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.km.wildandimalsframes.R;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView subject;

  @NonNull
  public final AppCompatImageView thumbBg;

  @NonNull
  public final AppCompatImageView thumbFg;

  @NonNull
  public final MaterialCardView userProfile;

  private ItemAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivPro,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView subject,
      @NonNull AppCompatImageView thumbBg, @NonNull AppCompatImageView thumbFg,
      @NonNull MaterialCardView userProfile) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivPro = ivPro;
    this.progressBar = progressBar;
    this.subject = subject;
    this.thumbBg = thumbBg;
    this.thumbFg = thumbFg;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No container is given, so the root gets no layout params from a parent and the returned tree
   * stays detached.
   */
  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false lets the parent supply layout params for the root while
    // addView does any attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order of the fields, and only the first absent id is reported.
   * rootView must be a ConstraintLayout, or the cast on return fails with ClassCastException.
   */
  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subject;
      AppCompatImageView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.thumb_bg;
      AppCompatImageView thumbBg = ViewBindings.findChildViewById(rootView, id);
      if (thumbBg == null) {
        break missingId;
      }

      id = R.id.thumb_fg;
      AppCompatImageView thumbFg = ViewBindings.findChildViewById(rootView, id);
      if (thumbFg == null) {
        break missingId;
      }

      id = R.id.userProfile;
      MaterialCardView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      return new ItemAvatarBinding((ConstraintLayout) rootView, ivDownload, ivPro, progressBar,
          subject, thumbBg, thumbFg, userProfile);
    }
    // getResourceName expands the failing id into its full resource name for the message. If
    // iv_download is found but iv_pro is not, id still holds R.id.iv_pro and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
