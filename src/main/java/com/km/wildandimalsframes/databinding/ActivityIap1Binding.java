/*
 * Wraps the view tree of the activity_iap_1 layout, a ConstraintLayout root with thirty-four
 * required descendants: image views, text views, three guidelines, two nested ConstraintLayouts
 * and a MaterialButton. The two inflate overloads build the tree from R.layout.activity_iap_1 and
 * hand it to bind. bind looks up every child by id in a fixed order and builds the object only
 * when all of them are found. After that, the public final fields give typed access with no
 * further searching. The first missing view stops the lookups and raises an exception naming its
 * resource.
 */
package com.km.wildandimalsframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.km.wildandimalsframes.R;

public final class ActivityIap1Binding implements ViewBinding {
  /**
   * This is the same view object passed to bind, cast to ConstraintLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgTop;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final AppCompatImageView imageAdFree;

  @NonNull
  public final AppCompatImageView imageCustomCollages;

  @NonNull
  public final AppCompatImageView imagePriorityProcessing;

  @NonNull
  public final AppCompatImageView imageUnlimitedRecover;

  @NonNull
  public final AppCompatImageView imageUnlockAllTools;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The five basic ticks here and the five pro ticks below share the suffixes AdFree, Custom,
   * Priority, Unlimited and Unlock. Adding another suffix means a field in each group, two
   * constructor parameters and two lookups in bind.
   */
  @NonNull
  public final AppCompatImageView ivTickBasicAdFree;

  @NonNull
  public final AppCompatImageView ivTickBasicCustom;

  @NonNull
  public final AppCompatImageView ivTickBasicPriority;

  @NonNull
  public final AppCompatImageView ivTickBasicUnlimited;

  @NonNull
  public final AppCompatImageView ivTickBasicUnlock;

  @NonNull
  public final AppCompatImageView ivTickProAdFree;

  @NonNull
  public final AppCompatImageView ivTickProCustom;

  @NonNull
  public final AppCompatImageView ivTickProPriority;

  @NonNull
  public final AppCompatImageView ivTickProUnlimited;

  @NonNull
  public final AppCompatImageView ivTickProUnlock;

  /**
   * layoutFeature and btnContainer are typed as ConstraintLayout, so changing their element type
   * in the layout also means changing these declarations and the matching lookups.
   */
  @NonNull
  public final ConstraintLayout layoutFeature;

  @NonNull
  public final AppCompatImageView layoutTitle;

  /**
   * Guidelines draw nothing, but they carry ids, so bind requires them and holds them like any
   * other child.
   */
  @NonNull
  public final Guideline rowFour;

  @NonNull
  public final Guideline rowThree;

  @NonNull
  public final Guideline rowTwo;

  @NonNull
  public final AppCompatTextView tvAdFree;

  @NonNull
  public final AppCompatTextView tvBasic;

  @NonNull
  public final AppCompatTextView tvBillingDesc;

  @NonNull
  public final AppCompatTextView tvCustomCollages;

  @NonNull
  public final AppCompatTextView tvDisclaimer;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  @NonNull
  public final AppCompatTextView tvPriorityProcessing;

  @NonNull
  public final AppCompatTextView tvPro;

  @NonNull
  public final AppCompatTextView tvUnlimitedRecover;

  @NonNull
  public final AppCompatTextView tvUnlockAllTools;

  @NonNull
  public final MaterialButton upgradeToPro;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked for null. Its parameter order must match the argument list in bind exactly. Most
   * parameters share the type AppCompatImageView or AppCompatTextView, so swapping two of them
   * still compiles but wires a field to the wrong view.
   */
  private ActivityIap1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgTop, @NonNull ConstraintLayout btnContainer,
      @NonNull AppCompatImageView imageAdFree, @NonNull AppCompatImageView imageCustomCollages,
      @NonNull AppCompatImageView imagePriorityProcessing,
      @NonNull AppCompatImageView imageUnlimitedRecover,
      @NonNull AppCompatImageView imageUnlockAllTools, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivTickBasicAdFree,
      @NonNull AppCompatImageView ivTickBasicCustom,
      @NonNull AppCompatImageView ivTickBasicPriority,
      @NonNull AppCompatImageView ivTickBasicUnlimited,
      @NonNull AppCompatImageView ivTickBasicUnlock,
      @NonNull AppCompatImageView ivTickProAdFree, @NonNull AppCompatImageView ivTickProCustom,
      @NonNull AppCompatImageView ivTickProPriority,
      @NonNull AppCompatImageView ivTickProUnlimited, @NonNull AppCompatImageView ivTickProUnlock,
      @NonNull ConstraintLayout layoutFeature, @NonNull AppCompatImageView layoutTitle,
      @NonNull Guideline rowFour, @NonNull Guideline rowThree, @NonNull Guideline rowTwo,
      @NonNull AppCompatTextView tvAdFree, @NonNull AppCompatTextView tvBasic,
      @NonNull AppCompatTextView tvBillingDesc, @NonNull AppCompatTextView tvCustomCollages,
      @NonNull AppCompatTextView tvDisclaimer, @NonNull AppCompatTextView tvFreeTrial,
      @NonNull AppCompatTextView tvPriorityProcessing, @NonNull AppCompatTextView tvPro,
      @NonNull AppCompatTextView tvUnlimitedRecover,
      @NonNull AppCompatTextView tvUnlockAllTools, @NonNull MaterialButton upgradeToPro) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btnContainer = btnContainer;
    this.imageAdFree = imageAdFree;
    this.imageCustomCollages = imageCustomCollages;
    this.imagePriorityProcessing = imagePriorityProcessing;
    this.imageUnlimitedRecover = imageUnlimitedRecover;
    this.imageUnlockAllTools = imageUnlockAllTools;
    this.ivBack = ivBack;
    this.ivTickBasicAdFree = ivTickBasicAdFree;
    this.ivTickBasicCustom = ivTickBasicCustom;
    this.ivTickBasicPriority = ivTickBasicPriority;
    this.ivTickBasicUnlimited = ivTickBasicUnlimited;
    this.ivTickBasicUnlock = ivTickBasicUnlock;
    this.ivTickProAdFree = ivTickProAdFree;
    this.ivTickProCustom = ivTickProCustom;
    this.ivTickProPriority = ivTickProPriority;
    this.ivTickProUnlimited = ivTickProUnlimited;
    this.ivTickProUnlock = ivTickProUnlock;
    this.layoutFeature = layoutFeature;
    this.layoutTitle = layoutTitle;
    this.rowFour = rowFour;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.tvAdFree = tvAdFree;
    this.tvBasic = tvBasic;
    this.tvBillingDesc = tvBillingDesc;
    this.tvCustomCollages = tvCustomCollages;
    this.tvDisclaimer = tvDisclaimer;
    this.tvFreeTrial = tvFreeTrial;
    this.tvPriorityProcessing = tvPriorityProcessing;
    this.tvPro = tvPro;
    this.tvUnlimitedRecover = tvUnlimitedRecover;
    this.tvUnlockAllTools = tvUnlockAllTools;
    this.upgradeToPro = upgradeToPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view that callers attach to a window or parent; the child fields all
    // live inside it.
    return rootView;
  }

  @NonNull
  public static ActivityIap1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's layout parameters from the XML are not resolved
    // against any container by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIap1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. The parent, if given, still supplies layout
    // parameters, and adding the view is done explicitly just below. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_iap_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIap1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can read the id of the
    // lookup that failed.
    int id;
    // Every null result breaks out of this block, and the block's last statement is a return. So
    // reaching the lines after the block always means a required view was missing.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null if nothing matches. The result is cast to the declared type, so a view with this id
      // but a different class fails with ClassCastException instead of the missing-id exception.
      id = R.id.bg_top;
      AppCompatImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn_container;
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.image_ad_free;
      AppCompatImageView imageAdFree = ViewBindings.findChildViewById(rootView, id);
      if (imageAdFree == null) {
        break missingId;
      }

      id = R.id.image_custom_collages;
      AppCompatImageView imageCustomCollages = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomCollages == null) {
        break missingId;
      }

      id = R.id.image_priority_processing;
      AppCompatImageView imagePriorityProcessing = ViewBindings.findChildViewById(rootView, id);
      if (imagePriorityProcessing == null) {
        break missingId;
      }

      id = R.id.image_unlimited_recover;
      AppCompatImageView imageUnlimitedRecover = ViewBindings.findChildViewById(rootView, id);
      if (imageUnlimitedRecover == null) {
        break missingId;
      }

      id = R.id.image_unlock_all_tools;
      AppCompatImageView imageUnlockAllTools = ViewBindings.findChildViewById(rootView, id);
      if (imageUnlockAllTools == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of resource name. For example, if both iv_back and
      // tv_pro are absent, iv_back is checked first and is the one named in the message.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The basic-tick lookups come before the pro-tick ones, again by name, so a missing
      // iv_tick_basic_unlock is reported ahead of a missing iv_tick_pro_ad_free.
      id = R.id.iv_tick_basic_ad_free;
      AppCompatImageView ivTickBasicAdFree = ViewBindings.findChildViewById(rootView, id);
      if (ivTickBasicAdFree == null) {
        break missingId;
      }

      id = R.id.iv_tick_basic_custom;
      AppCompatImageView ivTickBasicCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivTickBasicCustom == null) {
        break missingId;
      }

      id = R.id.iv_tick_basic_priority;
      AppCompatImageView ivTickBasicPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivTickBasicPriority == null) {
        break missingId;
      }

      id = R.id.iv_tick_basic_unlimited;
      AppCompatImageView ivTickBasicUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivTickBasicUnlimited == null) {
        break missingId;
      }

      id = R.id.iv_tick_basic_unlock;
      AppCompatImageView ivTickBasicUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivTickBasicUnlock == null) {
        break missingId;
      }

      id = R.id.iv_tick_pro_ad_free;
      AppCompatImageView ivTickProAdFree = ViewBindings.findChildViewById(rootView, id);
      if (ivTickProAdFree == null) {
        break missingId;
      }

      id = R.id.iv_tick_pro_custom;
      AppCompatImageView ivTickProCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivTickProCustom == null) {
        break missingId;
      }

      id = R.id.iv_tick_pro_priority;
      AppCompatImageView ivTickProPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivTickProPriority == null) {
        break missingId;
      }

      id = R.id.iv_tick_pro_unlimited;
      AppCompatImageView ivTickProUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivTickProUnlimited == null) {
        break missingId;
      }

      id = R.id.iv_tick_pro_unlock;
      AppCompatImageView ivTickProUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivTickProUnlock == null) {
        break missingId;
      }

      // layout_feature and btn_container are found by searching the whole tree below the root, so
      // this code places no limit on how deeply they are nested.
      id = R.id.layout_feature;
      ConstraintLayout layoutFeature = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeature == null) {
        break missingId;
      }

      id = R.id.layout_title;
      AppCompatImageView layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // row_four, row_three and row_two sort in that order by name. The lookups therefore run
      // four, three, two, not in numeric order.
      id = R.id.row_four;
      Guideline rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.row_three;
      Guideline rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_two;
      Guideline rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      // The ten text views follow, still in name order, and each must be an AppCompatTextView or
      // the assignment's cast fails.
      id = R.id.tv_ad_free;
      AppCompatTextView tvAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      AppCompatTextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_billing_desc;
      AppCompatTextView tvBillingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDesc == null) {
        break missingId;
      }

      id = R.id.tv_custom_collages;
      AppCompatTextView tvCustomCollages = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCollages == null) {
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

      id = R.id.tv_priority_processing;
      AppCompatTextView tvPriorityProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityProcessing == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      AppCompatTextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_recover;
      AppCompatTextView tvUnlimitedRecover = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedRecover == null) {
        break missingId;
      }

      id = R.id.tv_unlock_all_tools;
      AppCompatTextView tvUnlockAllTools = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAllTools == null) {
        break missingId;
      }

      // This resource id is written in camelCase, unlike the others, so the field name and the id
      // name are identical here.
      id = R.id.upgradeToPro;
      MaterialButton upgradeToPro = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPro == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirty-four children are found. A root
      // of another type therefore fails here with ClassCastException, and only when no child is
      // missing. The arguments follow the constructor's parameter order one for one.
      return new ActivityIap1Binding((ConstraintLayout) rootView, bgTop, btnContainer, imageAdFree,
          imageCustomCollages, imagePriorityProcessing, imageUnlimitedRecover, imageUnlockAllTools,
          ivBack, ivTickBasicAdFree, ivTickBasicCustom, ivTickBasicPriority, ivTickBasicUnlimited,
          ivTickBasicUnlock, ivTickProAdFree, ivTickProCustom, ivTickProPriority,
          ivTickProUnlimited, ivTickProUnlock, layoutFeature, layoutTitle, rowFour, rowThree,
          rowTwo, tvAdFree, tvBasic, tvBillingDesc, tvCustomCollages, tvDisclaimer, tvFreeTrial,
          tvPriorityProcessing, tvPro, tvUnlimitedRecover, tvUnlockAllTools, upgradeToPro);
    }
    // getResources().getResourceName turns the numeric id back into its package-qualified resource
    // name. For example, a missing tv_pro yields a message ending in its full name under the id
    // type. The failure is thrown as NullPointerException, so callers that want to catch a missing
    // view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
