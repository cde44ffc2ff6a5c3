/*
 * Binds the views of the activity_share layout to sixteen typed, final fields plus the root
 * ConstraintLayout. inflate builds the tree and passes its root to bind, or a caller can call bind
 * on a tree it already has. bind finds each id in the fixed order listed and constructs the
 * binding only when none is missing, otherwise it throws a NullPointerException naming the first
 * absent id. The instance holds references only and does no work after construction.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.km.wildandimalsframes.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to ConstraintLayout by the cast in bind and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final ConstraintLayout btnContainer;

  /**
   * Group is a ConstraintLayout helper that carries an id like any other view, so it is found and
   * null-checked the same way as the visible children.
   */
  @NonNull
  public final Group groupUpgrade;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView ivOutput;

  @NonNull
  public final LinearLayoutCompat layoutLogo;

  @NonNull
  public final ConstraintLayout layoutUpgrade;

  /**
   * Declared as FrameLayout, so the view with id linearLayout must be a FrameLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout linearLayout;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final MaterialToolbar toolbarShare;

  @NonNull
  public final AppCompatTextView tvBillingDesc;

  @NonNull
  public final AppCompatTextView tvDisclaimer;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  @NonNull
  public final MaterialButton upgradeToPro;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView5,
      @NonNull AppCompatTextView appCompatTextView2,
      @NonNull AppCompatTextView appCompatTextView3,
      @NonNull ConstraintLayout btnContainer, @NonNull Group groupUpgrade,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView ivOutput,
      @NonNull LinearLayoutCompat layoutLogo, @NonNull ConstraintLayout layoutUpgrade,
      @NonNull FrameLayout linearLayout, @NonNull MaterialCardView materialCardView3,
      @NonNull MaterialToolbar toolbarShare, @NonNull AppCompatTextView tvBillingDesc,
      @NonNull AppCompatTextView tvDisclaimer, @NonNull AppCompatTextView tvFreeTrial,
      @NonNull MaterialButton upgradeToPro) {
    this.rootView = rootView;
    this.appCompatImageView5 = appCompatImageView5;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.btnContainer = btnContainer;
    this.groupUpgrade = groupUpgrade;
    this.imageView3 = imageView3;
    this.ivOutput = ivOutput;
    this.layoutLogo = layoutLogo;
    this.layoutUpgrade = layoutUpgrade;
    this.linearLayout = linearLayout;
    this.materialCardView3 = materialCardView3;
    this.toolbarShare = toolbarShare;
    this.tvBillingDesc = tvBillingDesc;
    this.tvDisclaimer = tvDisclaimer;
    this.tvFreeTrial = tvFreeTrial;
    this.upgradeToPro = upgradeToPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the layout's own root comes back for bind. Giving
    // parent still lets that root get layout params suited to the parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // Attaching requires a non-null parent; a null parent with attachToParent true makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    // Leaving this block early skips the return, so only a complete set of views reaches the
    // constructor. The order of lookups decides which id is reported when several are absent: if
    // both iv_output and tv_disclaimer were missing, iv_output would be named.
    missingId: {
      id = R.id.appCompatImageView5;
      // A null result means no descendant of rootView carries the id; rootView itself is not
      // matched.
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.btn_container;
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.group_upgrade;
      Group groupUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (groupUpgrade == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_output;
      AppCompatImageView ivOutput = ViewBindings.findChildViewById(rootView, id);
      if (ivOutput == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      LinearLayoutCompat layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      ConstraintLayout layoutUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      FrameLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.toolbarShare;
      MaterialToolbar toolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.tv_billing_desc;
      AppCompatTextView tvBillingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDesc == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      AppCompatTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      AppCompatTextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.upgradeToPro;
      MaterialButton upgradeToPro = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPro == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The root is cast here, so a
      // non-ConstraintLayout root passes every search and then fails with ClassCastException.
      return new ActivityShareBinding((ConstraintLayout) rootView, appCompatImageView5,
          appCompatTextView2, appCompatTextView3, btnContainer, groupUpgrade, imageView3, ivOutput,
          layoutLogo, layoutUpgrade, linearLayout, materialCardView3, toolbarShare, tvBillingDesc,
          tvDisclaimer, tvFreeTrial, upgradeToPro);
    }
    // id still holds the id whose lookup returned null, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
