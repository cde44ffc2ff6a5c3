/*
 * Binds the views of the activity_profile layout to typed, final fields so callers can reach them
 * without their own findViewById calls. A caller gets an instance from inflate, which builds the
 * view tree and passes its root to bind, or calls bind directly on a tree inflated elsewhere. bind
 * looks up all twenty-three child ids in a fixed order and builds the object only if every one is
 * found. The first missing id ends the search with a NullPointerException that names it. Fields
 * are set once in the private constructor, so a binding never changes after it is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.km.wildandimalsframes.R;
import com.km.wildandimalsframes.customviews.StickerViewEditCollage;

public final class ActivityProfileBinding implements ViewBinding {
   /**
    * Root of the inflated tree, reachable only through getRoot; it is the very view that bind
    * received.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Each public field is assigned in bind from a lookup whose result is typed to the field, so a
    * view with the right id but an incompatible class fails with ClassCastException rather than
    * the missing-id error.
    */
   @NonNull
   public final AppCompatImageView appCompatImageView7;

   @NonNull
   public final AppCompatImageView appCompatImageView8;

   @NonNull
   public final AppCompatTextView appCompatTextView5;

   @NonNull
   public final AppCompatTextView appCompatTextView7;

   @NonNull
   public final AppCompatImageView btnCancel;

   @NonNull
   public final MaterialButton btnFreeTrial;

   @NonNull
   public final MaterialButton btnSave;

   @NonNull
   public final MaterialCardView cardAnimal;

   @NonNull
   public final MaterialCardView cardAvatar;

   @NonNull
   public final MaterialCardView cardCutout;

   @NonNull
   public final MaterialCardView cardFlag;

   @NonNull
   public final MaterialCardView cardHot;

   @NonNull
   public final MaterialCardView cardProfile;

   @NonNull
   public final MaterialCardView cardUpgrade;

   @NonNull
   public final RecyclerView rvEffects;

   @NonNull
   public final StickerViewEditCollage stickerView;

   @NonNull
   public final ConstraintLayout toolbarProfile;

   @NonNull
   public final AppCompatTextView tvAnimal;

   @NonNull
   public final AppCompatTextView tvAvatar;

   @NonNull
   public final AppCompatTextView tvCutout;

   @NonNull
   public final AppCompatTextView tvFlag;

   @NonNull
   public final AppCompatTextView tvHot;

   @NonNull
   public final AppCompatTextView tvProfile;

   /**
    * Private, so instances come only from bind, which has already null-checked every argument; the
    * constructor stores the references without checking them again.
    */
   private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView7,
      @NonNull AppCompatImageView appCompatImageView8,
      @NonNull AppCompatTextView appCompatTextView5,
      @NonNull AppCompatTextView appCompatTextView7,
      @NonNull AppCompatImageView btnCancel, @NonNull MaterialButton btnFreeTrial,
      @NonNull MaterialButton btnSave, @NonNull MaterialCardView cardAnimal,
      @NonNull MaterialCardView cardAvatar, @NonNull MaterialCardView cardCutout,
      @NonNull MaterialCardView cardFlag, @NonNull MaterialCardView cardHot,
      @NonNull MaterialCardView cardProfile, @NonNull MaterialCardView cardUpgrade,
      @NonNull RecyclerView rvEffects, @NonNull StickerViewEditCollage stickerView,
      @NonNull ConstraintLayout toolbarProfile, @NonNull AppCompatTextView tvAnimal,
      @NonNull AppCompatTextView tvAvatar, @NonNull AppCompatTextView tvCutout,
      @NonNull AppCompatTextView tvFlag, @NonNull AppCompatTextView tvHot,
      @NonNull AppCompatTextView tvProfile) {
    this.rootView = rootView;
    this.appCompatImageView7 = appCompatImageView7;
    this.appCompatImageView8 = appCompatImageView8;
    this.appCompatTextView5 = appCompatTextView5;
    this.appCompatTextView7 = appCompatTextView7;
    this.btnCancel = btnCancel;
    this.btnFreeTrial = btnFreeTrial;
    this.btnSave = btnSave;
    this.cardAnimal = cardAnimal;
    this.cardAvatar = cardAvatar;
    this.cardCutout = cardCutout;
    this.cardFlag = cardFlag;
    this.cardHot = cardHot;
    this.cardProfile = cardProfile;
    this.cardUpgrade = cardUpgrade;
    this.rvEffects = rvEffects;
    this.stickerView = stickerView;
    this.toolbarProfile = toolbarProfile;
    this.tvAnimal = tvAnimal;
    this.tvAvatar = tvAvatar;
    this.tvCutout = tvCutout;
    this.tvFlag = tvFlag;
    this.tvHot = tvHot;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root's layout_ attributes have no parent to resolve
   * against, and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, because inflate then
    // returns the layout's own root rather than the parent, and that root is what bind needs.
    // Passing parent still lets the root's layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // parent must be non-null here; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path while id still holds
    // the id just tried, and reaching the return means every lookup succeeded. For example, if
    // btn_save is absent, the block exits after the btnSave check with id equal to R.id.btn_save,
    // and the later ids are never searched.
    missingId: {
      id = R.id.appCompatImageView7;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and it returns null when nothing matches.
      AppCompatImageView appCompatImageView7 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView7 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView8;
      AppCompatImageView appCompatImageView8 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView8 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView7;
      AppCompatTextView appCompatTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView7 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_free_trial;
      MaterialButton btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_animal;
      MaterialCardView cardAnimal = ViewBindings.findChildViewById(rootView, id);
      if (cardAnimal == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      MaterialCardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.card_cutout;
      MaterialCardView cardCutout = ViewBindings.findChildViewById(rootView, id);
      if (cardCutout == null) {
        break missingId;
      }

      id = R.id.card_flag;
      MaterialCardView cardFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardFlag == null) {
        break missingId;
      }

      id = R.id.card_hot;
      MaterialCardView cardHot = ViewBindings.findChildViewById(rootView, id);
      if (cardHot == null) {
        break missingId;
      }

      id = R.id.card_profile;
      MaterialCardView cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.card_upgrade;
      MaterialCardView cardUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cardUpgrade == null) {
        break missingId;
      }

      id = R.id.rv_effects;
      RecyclerView rvEffects = ViewBindings.findChildViewById(rootView, id);
      if (rvEffects == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      // StickerViewEditCollage is a project view class, so the layout must declare sticker_view
      // with that class or a subclass for this assignment to succeed.
      StickerViewEditCollage stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.toolbar_profile;
      ConstraintLayout toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      id = R.id.tv_animal;
      AppCompatTextView tvAnimal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimal == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      AppCompatTextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cutout;
      AppCompatTextView tvCutout = ViewBindings.findChildViewById(rootView, id);
      if (tvCutout == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      AppCompatTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      AppCompatTextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast of rootView happens
      // here, after the searches, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once every child has been found.
      return new ActivityProfileBinding((ConstraintLayout) rootView, appCompatImageView7,
          appCompatImageView8, appCompatTextView5, appCompatTextView7, btnCancel, btnFreeTrial,
          btnSave, cardAnimal, cardAvatar, cardCutout, cardFlag, cardHot, cardProfile, cardUpgrade,
          rvEffects, stickerView, toolbarProfile, tvAnimal, tvAvatar, tvCutout, tvFlag, tvHot,
          tvProfile);
    }
    // id holds the last id tried, which is the missing one. getResourceName gives its full
    // package:type/entry name, so the message reads like "Missing required view with ID:
    // <package>:id/btn_save". getResourceName itself throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
