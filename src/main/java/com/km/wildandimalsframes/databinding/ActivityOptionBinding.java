/*
 * Turns the activity_option layout into one object that holds typed references to its root
 * ConstraintLayout and 23 descendant views, among them a SwitchCompat, a MaterialToolbar and a
 * ConstraintLayout Group. Control enters through inflate, which builds the tree from a
 * LayoutInflater, or through bind on a tree built elsewhere, and both paths end in the private
 * constructor. bind checks each id in a fixed order. It either returns a fully populated object or
 * throws a NullPointerException that names the first id it could not find. Nothing is cached or
 * shared between instances, and each call yields a new object over the given views.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.km.wildandimalsframes.R;

public final class ActivityOptionBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor. On any object that bind returns,
   * none of them is null.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView6;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ConstraintLayout btnRemoveWatermarks;

  @NonNull
  public final ConstraintLayout btnRestorePurchase;

  /**
   * A Group is itself a View in the hierarchy, so it is found by id like the others. Changing its
   * visibility also changes the visibility of the views it references.
   */
  @NonNull
  public final Group groupUpgradeOptions;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ConstraintLayout rateUs;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final MaterialToolbar toolbarOption;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view6;

  /**
   * Private; bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private ActivityOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatImageView appCompatImageView6,
      @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout btnRemoveWatermarks,
      @NonNull ConstraintLayout btnRestorePurchase, @NonNull Group groupUpgradeOptions,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView9, @NonNull MaterialCardView materialCardView,
      @NonNull ConstraintLayout rateUs, @NonNull ConstraintLayout share,
      @NonNull SwitchCompat switch1, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull MaterialToolbar toolbarOption,
      @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view6) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView6 = appCompatImageView6;
    this.appCompatTextView = appCompatTextView;
    this.btnRemoveWatermarks = btnRemoveWatermarks;
    this.btnRestorePurchase = btnRestorePurchase;
    this.groupUpgradeOptions = groupUpgradeOptions;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView9 = imageView9;
    this.materialCardView = materialCardView;
    this.rateUs = rateUs;
    this.share = share;
    this.switch1 = switch1;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbarOption = toolbarOption;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view6 = view6;
  }

  /**
   * Returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree detached.
   */
  @NonNull
  public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * With false, parent may be null.
   */
  @NonNull
  public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflater returns this layout's root rather than parent,
    // which is what bind has to receive.
    View root = inflater.inflate(R.layout.activity_option, parent, false);
    if (attachToParent) {
      // Attached before bind runs, so a failing bind still leaves the view inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree; rootView must be a ConstraintLayout that contains all 23 ids below
   * as descendants.
   */
  @NonNull
  public static ActivityOptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the failing id in it. Example:
      // with rate_us absent, id stays R.id.rate_us, and share, switch1 and every later id are
      // never searched.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView6;
      AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView6 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btn_remove_watermarks;
      // The declared type matters: findChildViewById returns its result through a generic cast. A
      // view with this id that is not a ConstraintLayout fails with ClassCastException at this
      // assignment, not with the missing-id error.
      ConstraintLayout btnRemoveWatermarks = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWatermarks == null) {
        break missingId;
      }

      id = R.id.btn_restore_purchase;
      ConstraintLayout btnRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchase == null) {
        break missingId;
      }

      id = R.id.group_upgrade_options;
      Group groupUpgradeOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupUpgradeOptions == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.rate_us;
      ConstraintLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar_option;
      MaterialToolbar toolbarOption = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOption == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast here, after all lookups, so a
      // wrong root type is reported only when every id was found.
      return new ActivityOptionBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatImageView2, appCompatImageView6, appCompatTextView, btnRemoveWatermarks,
          btnRestorePurchase, groupUpgradeOptions, imageView, imageView2, imageView9, materialCardView,
          rateUs, share, switch1, textView, textView2, textView8, textView9, toolbarOption, view,
          view2, view3, view6);
    }
    // Resolves the stored id to its resource name; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
