/*
 * Turns the activity_iap_2 layout into one object that holds typed references to its root
 * ConstraintLayout and 21 descendant views. Callers either start from a LayoutInflater through
 * inflate, which builds the view tree and hands it to bind, or call bind directly on a tree they
 * already have. bind looks up each id in a fixed order and builds the object only when every one
 * is found. Otherwise it throws a NullPointerException that names the first missing id. The object
 * holds nothing but these references, and they are fixed once the private constructor has run.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.km.wildandimalsframes.R;

public final class ActivityIap2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the exact view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. Each is a descendant of
   * rootView found by id in bind, so none is null on any object bind returns.
   */
  @NonNull
  public final MaterialButton claimFreeTrial;

  @NonNull
  public final AppCompatImageView imageView13;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShapeableImageView ivCenterThumb;

  @NonNull
  public final LinearLayoutCompat layoutButton;

  @NonNull
  public final ConstraintLayout layoutFeature;

  @NonNull
  public final LinearLayoutCompat layoutTextTop;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView restore;

  @NonNull
  public final AppCompatTextView terms;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  @NonNull
  public final AppCompatTextView tvNoThanks;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private, so instances come only from bind. bind passes every argument after its null check,
   * and the constructor stores the references as given.
   */
  private ActivityIap2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton claimFreeTrial, @NonNull AppCompatImageView imageView13,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView7,
      @NonNull AppCompatImageView imageView8, @NonNull AppCompatImageView ivBack,
      @NonNull ShapeableImageView ivCenterThumb, @NonNull LinearLayoutCompat layoutButton,
      @NonNull ConstraintLayout layoutFeature, @NonNull LinearLayoutCompat layoutTextTop,
      @NonNull AppCompatTextView privacy, @NonNull AppCompatTextView restore,
      @NonNull AppCompatTextView terms, @NonNull AppCompatTextView textView11,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView tvFreeTrial,
      @NonNull AppCompatTextView tvNoThanks, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.claimFreeTrial = claimFreeTrial;
    this.imageView13 = imageView13;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.ivBack = ivBack;
    this.ivCenterThumb = ivCenterThumb;
    this.layoutButton = layoutButton;
    this.layoutFeature = layoutFeature;
    this.layoutTextTop = layoutTextTop;
    this.privacy = privacy;
    this.restore = restore;
    this.terms = terms;
    this.textView11 = textView11;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvFreeTrial = tvFreeTrial;
    this.tvNoThanks = tvNoThanks;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Returns the root that bind received; repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the tree is inflated detached, and nothing is attached afterwards.
   */
  @NonNull
  public static ActivityIap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityIap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that fit it. Attaching is always
    // left false here so that inflate returns this layout's own root, which bind needs, rather
    // than parent, which it returns when asked to attach.
    View root = inflater.inflate(R.layout.activity_iap_2, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the inflated view is already in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation and can be used on any tree that contains this layout. rootView must be a
   * ConstraintLayout and must contain every id below as a descendant.
   */
  @NonNull
  public static ActivityIap2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, after any break, it still holds the id that failed.
      // Example: if imageView6 is absent, the block exits after that check with id equal to
      // R.id.imageView6, and imageView7 through view5 are never searched, even if some of them are
      // also absent.
      id = R.id.claimFreeTrial;
      MaterialButton claimFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (claimFreeTrial == null) {
        break missingId;
      }

      // Lookups follow the field order. When several views are missing, only the earliest in this
      // sequence is reported.
      id = R.id.imageView13;
      AppCompatImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_center_thumb;
      ShapeableImageView ivCenterThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterThumb == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayoutCompat layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_feature;
      ConstraintLayout layoutFeature = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeature == null) {
        break missingId;
      }

      id = R.id.layout_text_top;
      LinearLayoutCompat layoutTextTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextTop == null) {
        break missingId;
      }

      id = R.id.privacy;
      AppCompatTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.restore;
      AppCompatTextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView11;
      AppCompatTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      AppCompatTextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      AppCompatTextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed. rootView is cast here, after the lookups, so a
      // root of another type fails with ClassCastException only when no id is missing.
      return new ActivityIap2Binding((ConstraintLayout) rootView, claimFreeTrial, imageView13,
          imageView6, imageView7, imageView8, ivBack, ivCenterThumb, layoutButton, layoutFeature,
          layoutTextTop, privacy, restore, terms, textView11, textView4, textView5, textView6,
          tvFreeTrial, tvNoThanks, view4, view5);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. It
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
