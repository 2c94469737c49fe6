/*
 * Binds the fragment_home_screen layout, rooted in a NestedScrollView, to a holder with one public
 * field per required child view, thirty-one in all, covering cards, a progress bar, status texts
 * and notification views. Callers get an instance either from inflate, which loads the layout,
 * optionally attaches it and then calls bind, or from bind on a view inflated elsewhere. bind
 * looks up every id in a fixed order beneath the root and stops at the first one it cannot find,
 * reporting that id by resource name. The constructor is private, so every instance carries all
 * thirty-one non-null views.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;

/**
 * Holds references only and sets no text, listeners or visibility, so callers configure the views
 * after binding.
 */
public final class FragmentHomeScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The child fields are final and assigned once in the constructor, so a binding never points at
   * a different view later; re-inflating the layout needs a new binding.
   */
  @NonNull
  public final CardView homescreenActiveChlgCardContainer;

  /**
   * Declared with ScrollParallaxImageView from the parallax library, so the layout must use that
   * class or a subclass at this id for bind to succeed.
   */
  @NonNull
  public final ScrollParallaxImageView homescreenActiveChlgCardImageView;

  @NonNull
  public final LinearLayout homescreenActiveChlgCheckmarkContainer;

  @NonNull
  public final TextView homescreenActiveChlgNameTv;

  @NonNull
  public final TextView homescreenActiveChlgTitleTv;

  @NonNull
  public final TextView homescreenConsecDaysTv;

  @NonNull
  public final ProgressBar homescreenExpProgressBar;

  @NonNull
  public final FrameLayout homescreenExpProgressBarContainer;

  @NonNull
  public final TextView homescreenExpProgressBarTv;

  @NonNull
  public final CardView homescreenExtraChlgCardContainer;

  @NonNull
  public final ScrollParallaxImageView homescreenExtraChlgCardImageView;

  @NonNull
  public final ImageButton homescreenExtraChlgHelpImageBtn;

  @NonNull
  public final TextView homescreenExtraChlgNewFlagTv;

  @NonNull
  public final TextView homescreenExtraChlgTitleTv;

  @NonNull
  public final TextView homescreenJourneyAmountTv;

  @NonNull
  public final ImageView homescreenJourneyCardCheckmark;

  @NonNull
  public final CardView homescreenJourneyCardContainer;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup; this is the only field
   * whose lookup can never fail on type.
   */
  @NonNull
  public final View homescreenJourneyCardDarkenerOverlay;

  @NonNull
  public final ScrollParallaxImageView homescreenJourneyCardImageView;

  @NonNull
  public final TextView homescreenJourneyTitleTv;

  @NonNull
  public final LinearLayout homescreenLevelStatusContainer;

  @NonNull
  public final TextView homescreenLevelStatusExtraTv;

  @NonNull
  public final TextView homescreenLevelStatusTv;

  @NonNull
  public final TextView homescreenMainHeadlineTv;

  @NonNull
  public final TextView homescreenOpenIntroBtn;

  @NonNull
  public final LinearLayout homescreenSaReadStatusContainer;

  @NonNull
  public final TextView homescreenSaReadStatusTv;

  @NonNull
  public final TextView homescreenSaStreakTv;

  @NonNull
  public final FrameLayout homescreenWhatsNewContainer;

  @NonNull
  public final ImageView homescreenWhatsNewNotifBubble;

  @NonNull
  public final TextView homescreenWhatsNewTv;

  /**
   * Private, so the only path to an instance is bind, which passes only non-null views. The
   * parameter order must match the argument order in bind: many parameters share the TextView
   * type, so a swap would still compile.
   */
  private FragmentHomeScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView homescreenActiveChlgCardContainer,
      @NonNull ScrollParallaxImageView homescreenActiveChlgCardImageView,
      @NonNull LinearLayout homescreenActiveChlgCheckmarkContainer,
      @NonNull TextView homescreenActiveChlgNameTv, @NonNull TextView homescreenActiveChlgTitleTv,
      @NonNull TextView homescreenConsecDaysTv, @NonNull ProgressBar homescreenExpProgressBar,
      @NonNull FrameLayout homescreenExpProgressBarContainer,
      @NonNull TextView homescreenExpProgressBarTv,
      @NonNull CardView homescreenExtraChlgCardContainer,
      @NonNull ScrollParallaxImageView homescreenExtraChlgCardImageView,
      @NonNull ImageButton homescreenExtraChlgHelpImageBtn,
      @NonNull TextView homescreenExtraChlgNewFlagTv, @NonNull TextView homescreenExtraChlgTitleTv,
      @NonNull TextView homescreenJourneyAmountTv, @NonNull ImageView homescreenJourneyCardCheckmark,
      @NonNull CardView homescreenJourneyCardContainer,
      @NonNull View homescreenJourneyCardDarkenerOverlay,
      @NonNull ScrollParallaxImageView homescreenJourneyCardImageView,
      @NonNull TextView homescreenJourneyTitleTv,
      @NonNull LinearLayout homescreenLevelStatusContainer,
      @NonNull TextView homescreenLevelStatusExtraTv, @NonNull TextView homescreenLevelStatusTv,
      @NonNull TextView homescreenMainHeadlineTv, @NonNull TextView homescreenOpenIntroBtn,
      @NonNull LinearLayout homescreenSaReadStatusContainer,
      @NonNull TextView homescreenSaReadStatusTv, @NonNull TextView homescreenSaStreakTv,
      @NonNull FrameLayout homescreenWhatsNewContainer,
      @NonNull ImageView homescreenWhatsNewNotifBubble, @NonNull TextView homescreenWhatsNewTv) {
    this.rootView = rootView;
    this.homescreenActiveChlgCardContainer = homescreenActiveChlgCardContainer;
    this.homescreenActiveChlgCardImageView = homescreenActiveChlgCardImageView;
    this.homescreenActiveChlgCheckmarkContainer = homescreenActiveChlgCheckmarkContainer;
    this.homescreenActiveChlgNameTv = homescreenActiveChlgNameTv;
    this.homescreenActiveChlgTitleTv = homescreenActiveChlgTitleTv;
    this.homescreenConsecDaysTv = homescreenConsecDaysTv;
    this.homescreenExpProgressBar = homescreenExpProgressBar;
    this.homescreenExpProgressBarContainer = homescreenExpProgressBarContainer;
    this.homescreenExpProgressBarTv = homescreenExpProgressBarTv;
    this.homescreenExtraChlgCardContainer = homescreenExtraChlgCardContainer;
    this.homescreenExtraChlgCardImageView = homescreenExtraChlgCardImageView;
    this.homescreenExtraChlgHelpImageBtn = homescreenExtraChlgHelpImageBtn;
    this.homescreenExtraChlgNewFlagTv = homescreenExtraChlgNewFlagTv;
    this.homescreenExtraChlgTitleTv = homescreenExtraChlgTitleTv;
    this.homescreenJourneyAmountTv = homescreenJourneyAmountTv;
    this.homescreenJourneyCardCheckmark = homescreenJourneyCardCheckmark;
    this.homescreenJourneyCardContainer = homescreenJourneyCardContainer;
    this.homescreenJourneyCardDarkenerOverlay = homescreenJourneyCardDarkenerOverlay;
    this.homescreenJourneyCardImageView = homescreenJourneyCardImageView;
    this.homescreenJourneyTitleTv = homescreenJourneyTitleTv;
    this.homescreenLevelStatusContainer = homescreenLevelStatusContainer;
    this.homescreenLevelStatusExtraTv = homescreenLevelStatusExtraTv;
    this.homescreenLevelStatusTv = homescreenLevelStatusTv;
    this.homescreenMainHeadlineTv = homescreenMainHeadlineTv;
    this.homescreenOpenIntroBtn = homescreenOpenIntroBtn;
    this.homescreenSaReadStatusContainer = homescreenSaReadStatusContainer;
    this.homescreenSaReadStatusTv = homescreenSaReadStatusTv;
    this.homescreenSaStreakTv = homescreenSaStreakTv;
    this.homescreenWhatsNewContainer = homescreenWhatsNewContainer;
    this.homescreenWhatsNewNotifBubble = homescreenWhatsNewNotifBubble;
    this.homescreenWhatsNewTv = homescreenWhatsNewTv;
  }

  /**
   * Returns the same NestedScrollView on every call, the top of the inflated hierarchy, typed more
   * narrowly than the View the interface declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater uses parent only
    // to build layout params and the single addView below is the only attachment. With
    // attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The labeled block ends in return, so control reaches the lines after it only through a
    // break. Each break comes right after id is set, so id always names the lookup that failed.
    missingId: {
      // Ids are checked in alphabetical order of their names, and only the first missing one is
      // reported. For example, if both homescreen_active_chlg_card_container and
      // homescreen_whats_new_tv are absent, the message names only the first.
      id = R.id.homescreen_active_chlg_card_container;
      // findViewById searches the whole subtree under rootView, not just its direct children, so
      // nesting depth in the layout does not matter.
      CardView homescreenActiveChlgCardContainer = rootView.findViewById(id);
      if (homescreenActiveChlgCardContainer == null) {
        break missingId;
      }

      id = R.id.homescreen_active_chlg_card_image_view;
      // The generic findViewById is cast to the declared type on assignment; a different view
      // class at this id throws ClassCastException, which bind does not catch.
      ScrollParallaxImageView homescreenActiveChlgCardImageView = rootView.findViewById(id);
      if (homescreenActiveChlgCardImageView == null) {
        break missingId;
      }

      id = R.id.homescreen_active_chlg_checkmark_container;
      LinearLayout homescreenActiveChlgCheckmarkContainer = rootView.findViewById(id);
      if (homescreenActiveChlgCheckmarkContainer == null) {
        break missingId;
      }

      id = R.id.homescreen_active_chlg_name_tv;
      TextView homescreenActiveChlgNameTv = rootView.findViewById(id);
      if (homescreenActiveChlgNameTv == null) {
        break missingId;
      }

      id = R.id.homescreen_active_chlg_title_tv;
      TextView homescreenActiveChlgTitleTv = rootView.findViewById(id);
      if (homescreenActiveChlgTitleTv == null) {
        break missingId;
      }

      id = R.id.homescreen_consec_days_tv;
      TextView homescreenConsecDaysTv = rootView.findViewById(id);
      if (homescreenConsecDaysTv == null) {
        break missingId;
      }

      // A ProgressBar is required here; bind leaves the bar's range and progress untouched.
      id = R.id.homescreen_exp_progress_bar;
      ProgressBar homescreenExpProgressBar = rootView.findViewById(id);
      if (homescreenExpProgressBar == null) {
        break missingId;
      }

      id = R.id.homescreen_exp_progress_bar_container;
      FrameLayout homescreenExpProgressBarContainer = rootView.findViewById(id);
      if (homescreenExpProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.homescreen_exp_progress_bar_tv;
      TextView homescreenExpProgressBarTv = rootView.findViewById(id);
      if (homescreenExpProgressBarTv == null) {
        break missingId;
      }

      id = R.id.homescreen_extra_chlg_card_container;
      CardView homescreenExtraChlgCardContainer = rootView.findViewById(id);
      if (homescreenExtraChlgCardContainer == null) {
        break missingId;
      }

      id = R.id.homescreen_extra_chlg_card_image_view;
      ScrollParallaxImageView homescreenExtraChlgCardImageView = rootView.findViewById(id);
      if (homescreenExtraChlgCardImageView == null) {
        break missingId;
      }

      // Unlike the other ids, this one contains an upper-case letter. R.id names match the
      // layout's id names exactly, so the constant must keep that case or the code will not
      // compile.
      id = R.id.homescreen_extra_chlg_help_imageBtn;
      ImageButton homescreenExtraChlgHelpImageBtn = rootView.findViewById(id);
      if (homescreenExtraChlgHelpImageBtn == null) {
        break missingId;
      }

      id = R.id.homescreen_extra_chlg_new_flag_tv;
      TextView homescreenExtraChlgNewFlagTv = rootView.findViewById(id);
      if (homescreenExtraChlgNewFlagTv == null) {
        break missingId;
      }

      id = R.id.homescreen_extra_chlg_title_tv;
      TextView homescreenExtraChlgTitleTv = rootView.findViewById(id);
      if (homescreenExtraChlgTitleTv == null) {
        break missingId;
      }

      id = R.id.homescreen_journey_amount_tv;
      TextView homescreenJourneyAmountTv = rootView.findViewById(id);
      if (homescreenJourneyAmountTv == null) {
        break missingId;
      }

      id = R.id.homescreen_journey_card_checkmark;
      ImageView homescreenJourneyCardCheckmark = rootView.findViewById(id);
      if (homescreenJourneyCardCheckmark == null) {
        break missingId;
      }

      id = R.id.homescreen_journey_card_container;
      CardView homescreenJourneyCardContainer = rootView.findViewById(id);
      if (homescreenJourneyCardContainer == null) {
        break missingId;
      }

      // No cast is applied to this lookup, so a layout change that swaps the overlay's view class
      // keeps bind working.
      id = R.id.homescreen_journey_card_darkener_overlay;
      View homescreenJourneyCardDarkenerOverlay = rootView.findViewById(id);
      if (homescreenJourneyCardDarkenerOverlay == null) {
        break missingId;
      }

      id = R.id.homescreen_journey_card_image_view;
      ScrollParallaxImageView homescreenJourneyCardImageView = rootView.findViewById(id);
      if (homescreenJourneyCardImageView == null) {
        break missingId;
      }

      id = R.id.homescreen_journey_title_tv;
      TextView homescreenJourneyTitleTv = rootView.findViewById(id);
      if (homescreenJourneyTitleTv == null) {
        break missingId;
      }

      // A LinearLayout is required at this id; if the layout switches it to another ViewGroup,
      // both this type and the field declaration must change.
      id = R.id.homescreen_level_status_container;
      LinearLayout homescreenLevelStatusContainer = rootView.findViewById(id);
      if (homescreenLevelStatusContainer == null) {
        break missingId;
      }

      id = R.id.homescreen_level_status_extra_tv;
      TextView homescreenLevelStatusExtraTv = rootView.findViewById(id);
      if (homescreenLevelStatusExtraTv == null) {
        break missingId;
      }

      id = R.id.homescreen_level_status_tv;
      TextView homescreenLevelStatusTv = rootView.findViewById(id);
      if (homescreenLevelStatusTv == null) {
        break missingId;
      }

      id = R.id.homescreen_main_headline_tv;
      TextView homescreenMainHeadlineTv = rootView.findViewById(id);
      if (homescreenMainHeadlineTv == null) {
        break missingId;
      }

      // Assigned to a TextView, so the layout may declare a TextView or any subclass such as
      // Button here.
      id = R.id.homescreen_open_intro_btn;
      TextView homescreenOpenIntroBtn = rootView.findViewById(id);
      if (homescreenOpenIntroBtn == null) {
        break missingId;
      }

      id = R.id.homescreen_sa_read_status_container;
      LinearLayout homescreenSaReadStatusContainer = rootView.findViewById(id);
      if (homescreenSaReadStatusContainer == null) {
        break missingId;
      }

      id = R.id.homescreen_sa_read_status_tv;
      TextView homescreenSaReadStatusTv = rootView.findViewById(id);
      if (homescreenSaReadStatusTv == null) {
        break missingId;
      }

      id = R.id.homescreen_sa_streak_tv;
      TextView homescreenSaStreakTv = rootView.findViewById(id);
      if (homescreenSaStreakTv == null) {
        break missingId;
      }

      // bind does not check parent relationships, so whether the notification image and text below
      // sit inside this FrameLayout is decided by the layout alone.
      id = R.id.homescreen_whats_new_container;
      FrameLayout homescreenWhatsNewContainer = rootView.findViewById(id);
      if (homescreenWhatsNewContainer == null) {
        break missingId;
      }

      id = R.id.homescreen_whats_new_notif_bubble;
      ImageView homescreenWhatsNewNotifBubble = rootView.findViewById(id);
      if (homescreenWhatsNewNotifBubble == null) {
        break missingId;
      }

      // This is the last lookup; reaching the next line means all thirty-one ids resolved to views
      // of the declared types.
      id = R.id.homescreen_whats_new_tv;
      TextView homescreenWhatsNewTv = rootView.findViewById(id);
      if (homescreenWhatsNewTv == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to NestedScrollView last, so a
      // root of another class throws ClassCastException only after all children were found.
      return new FragmentHomeScreenBinding((NestedScrollView) rootView,
          homescreenActiveChlgCardContainer, homescreenActiveChlgCardImageView,
          homescreenActiveChlgCheckmarkContainer, homescreenActiveChlgNameTv,
          homescreenActiveChlgTitleTv, homescreenConsecDaysTv, homescreenExpProgressBar,
          homescreenExpProgressBarContainer, homescreenExpProgressBarTv,
          homescreenExtraChlgCardContainer, homescreenExtraChlgCardImageView,
          homescreenExtraChlgHelpImageBtn, homescreenExtraChlgNewFlagTv, homescreenExtraChlgTitleTv,
          homescreenJourneyAmountTv, homescreenJourneyCardCheckmark, homescreenJourneyCardContainer,
          homescreenJourneyCardDarkenerOverlay, homescreenJourneyCardImageView,
          homescreenJourneyTitleTv, homescreenLevelStatusContainer, homescreenLevelStatusExtraTv,
          homescreenLevelStatusTv, homescreenMainHeadlineTv, homescreenOpenIntroBtn,
          homescreenSaReadStatusContainer, homescreenSaReadStatusTv, homescreenSaStreakTv,
          homescreenWhatsNewContainer, homescreenWhatsNewNotifBubble, homescreenWhatsNewTv);
    }
    // getResourceName returns the package:type/entry form, so the message reads, for example,
    // "Missing required view with ID: com.dev.solidmind:id/homescreen_sa_streak_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the @NonNull return without a null
    // check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
