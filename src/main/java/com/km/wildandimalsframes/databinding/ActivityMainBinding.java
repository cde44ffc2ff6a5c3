/*
 * Turns the activity_main layout into one object that holds typed references to its root and nine
 * descendant views. The root is also exposed a second time as the field parent. inflate builds the
 * tree from a LayoutInflater and passes it to bind, and bind may also be called on an existing
 * tree. Each id is looked up in a fixed order, and the first one not found ends the search with a
 * NullPointerException that names it.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.km.wildandimalsframes.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as the public field parent; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView btnCamera;

  @NonNull
  public final MaterialButton btnGallery;

  @NonNull
  public final VideoView ivHomeVideo;

  @NonNull
  public final AppCompatImageView ivOption;

  /**
   * Refers to the root view itself rather than to a descendant, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ConstraintLayout toolbarMain;

  @NonNull
  public final AppCompatTextView tvChoosePhoto;

  @NonNull
  public final AppCompatTextView tvDisclaimer;

  @NonNull
  public final AppCompatTextView tvTagline;

  /**
   * Private; only bind calls it, once every lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView btnCamera,
      @NonNull MaterialButton btnGallery, @NonNull VideoView ivHomeVideo,
      @NonNull AppCompatImageView ivOption, @NonNull ConstraintLayout parent,
      @NonNull ConstraintLayout toolbarMain, @NonNull AppCompatTextView tvChoosePhoto,
      @NonNull AppCompatTextView tvDisclaimer, @NonNull AppCompatTextView tvTagline) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.ivHomeVideo = ivHomeVideo;
    this.ivOption = ivOption;
    this.parent = parent;
    this.toolbarMain = toolbarMain;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTagline = tvTagline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it. Otherwise
   * parent is used only to build layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so that the inflater returns this layout's root, which bind needs,
    // instead of parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast twice: once for parent and once for
   * the root field.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available after a break. For example, a
      // missing btn_gallery leaves id at R.id.btn_gallery and skips iv_home_video and every id
      // after it.
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      AppCompatImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      MaterialButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.iv_home_video;
      VideoView ivHomeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVideo == null) {
        break missingId;
      }

      id = R.id.iv_option;
      AppCompatImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // No lookup or null check is needed, since this is the root itself. The cast runs in the
      // middle of the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only if the first five ids were all found.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.toolbar_main;
      ConstraintLayout toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.tv_choose_photo;
      AppCompatTextView tvChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      AppCompatTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_tagline;
      AppCompatTextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, appCompatImageView4, btnCamera,
          btnGallery, ivHomeVideo, ivOption, parent, toolbarMain, tvChoosePhoto, tvDisclaimer,
          tvTagline);
    }
    // Reached only through a break. The resource name makes the message readable where the raw
    // integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
