/*
 * Gives typed access to the views of the fragment_profile layout, which has a FrameLayout as its
 * root. Control runs from either inflate overload, which builds the view tree and calls bind. bind
 * looks up each child id in turn and either passes the found views to the private constructor or
 * throws for the first id it cannot find. The resulting object only holds final references, so
 * callers read the public fields directly and never change which views they point to. getRoot
 * hands back the outer view, typed as FrameLayout, to whatever places it on screen.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;
import com.google.android.material.button.MaterialButton;

/**
 * Instances can only come out of bind, so every public field refers to a view that was present in
 * the tree given to bind.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object that was passed to bind,
   * narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView profileAchievementsAmountTv;

  @NonNull
  public final CardView profileAchievementsCardContainer;

  /**
   * Typed as plain View, so the view under this id can be of any class and its lookup can never
   * fail with a cast error.
   */
  @NonNull
  public final View profileAchievementsCardDarkenerView;

  /**
   * A class from the scrollparallaximageview library; the layout must declare this class or a
   * subclass under the id, or bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollParallaxImageView profileAchievementsCardImageView;

  @NonNull
  public final TextView profileAchievementsLogInHintTv;

  @NonNull
  public final TextView profileAchievementsTitleTv;

  @NonNull
  public final ProgressBar profileExpProgressBar;

  @NonNull
  public final FrameLayout profileExpProgressBarContainer;

  @NonNull
  public final TextView profileExpProgressBarTv;

  @NonNull
  public final TextView profileExperienceLabelTv;

  @NonNull
  public final TextView profileGuestHintHeadlineTv;

  @NonNull
  public final TextView profileGuestHintTv;

  @NonNull
  public final TextView profileLevelAsNumberTv;

  @NonNull
  public final TextView profileLevelAsTextTv;

  @NonNull
  public final LinearLayout profileLoggedInStatusCotainer;

  @NonNull
  public final TextView profileLoggedInStatusTv;

  /**
   * Requires a MaterialButton or subclass under the id; a plain Button there would fail the cast
   * in bind.
   */
  @NonNull
  public final MaterialButton profileLoginButton;

  /**
   * Typed as TextView, so any TextView subclass under this id, including a Button, satisfies it.
   */
  @NonNull
  public final TextView profileLogoutButton;

  @NonNull
  public final LinearLayout profileMilestonesContainer;

  @NonNull
  public final TextView profileMilestonesHeadlineTv;

  @NonNull
  public final TextView profileMilestonesLogInHintTv;

  @NonNull
  public final ImageView profileMonkHeadImageview;

  @NonNull
  public final FrameLayout profileSheetFrameLayout;

  /**
   * Private so that bind is the only way to build an instance and every argument has already
   * passed its null check.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView profileAchievementsAmountTv,
      @NonNull CardView profileAchievementsCardContainer,
      @NonNull View profileAchievementsCardDarkenerView,
      @NonNull ScrollParallaxImageView profileAchievementsCardImageView,
      @NonNull TextView profileAchievementsLogInHintTv,
      @NonNull TextView profileAchievementsTitleTv, @NonNull ProgressBar profileExpProgressBar,
      @NonNull FrameLayout profileExpProgressBarContainer,
      @NonNull TextView profileExpProgressBarTv, @NonNull TextView profileExperienceLabelTv,
      @NonNull TextView profileGuestHintHeadlineTv, @NonNull TextView profileGuestHintTv,
      @NonNull TextView profileLevelAsNumberTv, @NonNull TextView profileLevelAsTextTv,
      @NonNull LinearLayout profileLoggedInStatusCotainer,
      @NonNull TextView profileLoggedInStatusTv, @NonNull MaterialButton profileLoginButton,
      @NonNull TextView profileLogoutButton, @NonNull LinearLayout profileMilestonesContainer,
      @NonNull TextView profileMilestonesHeadlineTv,
      @NonNull TextView profileMilestonesLogInHintTv, @NonNull ImageView profileMonkHeadImageview,
      @NonNull FrameLayout profileSheetFrameLayout) {
    this.rootView = rootView;
    this.profileAchievementsAmountTv = profileAchievementsAmountTv;
    this.profileAchievementsCardContainer = profileAchievementsCardContainer;
    this.profileAchievementsCardDarkenerView = profileAchievementsCardDarkenerView;
    this.profileAchievementsCardImageView = profileAchievementsCardImageView;
    this.profileAchievementsLogInHintTv = profileAchievementsLogInHintTv;
    this.profileAchievementsTitleTv = profileAchievementsTitleTv;
    this.profileExpProgressBar = profileExpProgressBar;
    this.profileExpProgressBarContainer = profileExpProgressBarContainer;
    this.profileExpProgressBarTv = profileExpProgressBarTv;
    this.profileExperienceLabelTv = profileExperienceLabelTv;
    this.profileGuestHintHeadlineTv = profileGuestHintHeadlineTv;
    this.profileGuestHintTv = profileGuestHintTv;
    this.profileLevelAsNumberTv = profileLevelAsNumberTv;
    this.profileLevelAsTextTv = profileLevelAsTextTv;
    this.profileLoggedInStatusCotainer = profileLoggedInStatusCotainer;
    this.profileLoggedInStatusTv = profileLoggedInStatusTv;
    this.profileLoginButton = profileLoginButton;
    this.profileLogoutButton = profileLogoutButton;
    this.profileMilestonesContainer = profileMilestonesContainer;
    this.profileMilestonesHeadlineTv = profileMilestonesHeadlineTv;
    this.profileMilestonesLogInHintTv = profileMilestonesLogInHintTv;
    this.profileMonkHeadImageview = profileMonkHeadImageview;
    this.profileSheetFrameLayout = profileSheetFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind; when the binding came from inflate, that is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not turned into params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate then returns the layout root itself; with
    // true it would return the parent, and bind would search and cast the parent instead. Passing
    // parent still lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any addView, on the same root, so the result is the same whether or
    // not the view was attached.
    return bind(root);
  }

  /**
   * rootView must be the outer FrameLayout of fragment_profile. Lookups run in field order and
   * stop at the first missing id, so only that id is reported even if several are missing. A view
   * found under the right id but of another class throws ClassCastException at its assignment, not
   * the missing-view exception.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The block only finishes normally through the return inside it; every break leads to the
    // throw below, with id holding the lookup that failed.
    missingId: {
      // Example: if this view is found but profile_achievements_card_container is not, id holds
      // the card container id at the break and the message names that id.
      id = R.id.profile_achievements_amount_tv;
      // findViewById checks rootView itself and then its descendants; the generic result is cast
      // to the declared type at this assignment.
      TextView profileAchievementsAmountTv = rootView.findViewById(id);
      if (profileAchievementsAmountTv == null) {
        break missingId;
      }

      id = R.id.profile_achievements_card_container;
      CardView profileAchievementsCardContainer = rootView.findViewById(id);
      if (profileAchievementsCardContainer == null) {
        break missingId;
      }

      id = R.id.profile_achievements_card_darkener_view;
      // No narrowing cast happens here because the target type is View.
      View profileAchievementsCardDarkenerView = rootView.findViewById(id);
      if (profileAchievementsCardDarkenerView == null) {
        break missingId;
      }

      id = R.id.profile_achievements_card_image_view;
      ScrollParallaxImageView profileAchievementsCardImageView = rootView.findViewById(id);
      if (profileAchievementsCardImageView == null) {
        break missingId;
      }

      id = R.id.profile_achievements_log_in_hint_tv;
      TextView profileAchievementsLogInHintTv = rootView.findViewById(id);
      if (profileAchievementsLogInHintTv == null) {
        break missingId;
      }

      id = R.id.profile_achievements_title_tv;
      TextView profileAchievementsTitleTv = rootView.findViewById(id);
      if (profileAchievementsTitleTv == null) {
        break missingId;
      }

      id = R.id.profile_exp_progress_bar;
      ProgressBar profileExpProgressBar = rootView.findViewById(id);
      if (profileExpProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_exp_progress_bar_container;
      FrameLayout profileExpProgressBarContainer = rootView.findViewById(id);
      if (profileExpProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.profile_exp_progress_bar_tv;
      TextView profileExpProgressBarTv = rootView.findViewById(id);
      if (profileExpProgressBarTv == null) {
        break missingId;
      }

      id = R.id.profile_experience_label_tv;
      TextView profileExperienceLabelTv = rootView.findViewById(id);
      if (profileExperienceLabelTv == null) {
        break missingId;
      }

      id = R.id.profile_guest_hint_headline_tv;
      TextView profileGuestHintHeadlineTv = rootView.findViewById(id);
      if (profileGuestHintHeadlineTv == null) {
        break missingId;
      }

      id = R.id.profile_guest_hint_tv;
      TextView profileGuestHintTv = rootView.findViewById(id);
      if (profileGuestHintTv == null) {
        break missingId;
      }

      id = R.id.profile_level_as_number_tv;
      TextView profileLevelAsNumberTv = rootView.findViewById(id);
      if (profileLevelAsNumberTv == null) {
        break missingId;
      }

      id = R.id.profile_level_as_text_tv;
      TextView profileLevelAsTextTv = rootView.findViewById(id);
      if (profileLevelAsTextTv == null) {
        break missingId;
      }

      id = R.id.profile_logged_in_status_cotainer;
      LinearLayout profileLoggedInStatusCotainer = rootView.findViewById(id);
      if (profileLoggedInStatusCotainer == null) {
        break missingId;
      }

      id = R.id.profile_logged_in_status_tv;
      TextView profileLoggedInStatusTv = rootView.findViewById(id);
      if (profileLoggedInStatusTv == null) {
        break missingId;
      }

      id = R.id.profile_login_button;
      MaterialButton profileLoginButton = rootView.findViewById(id);
      if (profileLoginButton == null) {
        break missingId;
      }

      id = R.id.profile_logout_button;
      // Assigned to TextView, so a Button or MaterialButton under this id passes.
      TextView profileLogoutButton = rootView.findViewById(id);
      if (profileLogoutButton == null) {
        break missingId;
      }

      id = R.id.profile_milestones_container;
      LinearLayout profileMilestonesContainer = rootView.findViewById(id);
      if (profileMilestonesContainer == null) {
        break missingId;
      }

      id = R.id.profile_milestones_headline_tv;
      TextView profileMilestonesHeadlineTv = rootView.findViewById(id);
      if (profileMilestonesHeadlineTv == null) {
        break missingId;
      }

      id = R.id.profile_milestones_log_in_hint_tv;
      TextView profileMilestonesLogInHintTv = rootView.findViewById(id);
      if (profileMilestonesLogInHintTv == null) {
        break missingId;
      }

      id = R.id.profile_monk_head_imageview;
      ImageView profileMonkHeadImageview = rootView.findViewById(id);
      if (profileMonkHeadImageview == null) {
        break missingId;
      }

      id = R.id.profile_sheet_frame_layout;
      FrameLayout profileSheetFrameLayout = rootView.findViewById(id);
      if (profileSheetFrameLayout == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every lookup succeeds, so a missing id is
      // reported before a root of the wrong type.
      return new FragmentProfileBinding((FrameLayout) rootView, profileAchievementsAmountTv,
          profileAchievementsCardContainer, profileAchievementsCardDarkenerView,
          profileAchievementsCardImageView, profileAchievementsLogInHintTv,
          profileAchievementsTitleTv, profileExpProgressBar, profileExpProgressBarContainer,
          profileExpProgressBarTv, profileExperienceLabelTv, profileGuestHintHeadlineTv,
          profileGuestHintTv, profileLevelAsNumberTv, profileLevelAsTextTv,
          profileLoggedInStatusCotainer, profileLoggedInStatusTv, profileLoginButton,
          profileLogoutButton, profileMilestonesContainer, profileMilestonesHeadlineTv,
          profileMilestonesLogInHintTv, profileMonkHeadImageview, profileSheetFrameLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing login button is
    // reported with a name ending in id/profile_login_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id shows up as NullPointerException with this message, never
    // as a null binding or a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
