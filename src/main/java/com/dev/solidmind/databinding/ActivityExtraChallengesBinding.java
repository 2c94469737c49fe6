/*
 * Holds typed references to the views of the activity_extra_challenges layout, whose root is a
 * NestedScrollView. Either inflate overload inflates the layout and passes its root to bind; bind
 * can also be called directly on a tree that is already inflated. bind looks up each required view
 * by id under that root and either returns an instance with every public field set or throws. No
 * field can change after construction.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityExtraChallengesBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind fills it by casting the view it was given, so it is
   * that same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The views come in three parallel groups (health, inner, outer), and each group has a
   * container, a headline and a main container, all found by id under the root.
   */
  @NonNull
  public final LinearLayout extraChlgContainerHealth1;

  @NonNull
  public final LinearLayout extraChlgContainerInner1;

  @NonNull
  public final LinearLayout extraChlgContainerOuter1;

  @NonNull
  public final TextView extraChlgHeadlineHealth;

  @NonNull
  public final TextView extraChlgHeadlineInner;

  @NonNull
  public final TextView extraChlgHeadlineOuter;

  @NonNull
  public final LinearLayout extraChlgMainContainerHealth;

  @NonNull
  public final LinearLayout extraChlgMainContainerInner;

  @NonNull
  public final LinearLayout extraChlgMainContainerOuter;

  /**
   * Loading indicator from the SpinKit library, required in the same way as the containers and
   * headlines.
   */
  @NonNull
  public final SpinKitView suDialogSpinKit;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after that
   * view's lookup has returned non-null.
   */
  private ActivityExtraChallengesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout extraChlgContainerHealth1, @NonNull LinearLayout extraChlgContainerInner1,
      @NonNull LinearLayout extraChlgContainerOuter1, @NonNull TextView extraChlgHeadlineHealth,
      @NonNull TextView extraChlgHeadlineInner, @NonNull TextView extraChlgHeadlineOuter,
      @NonNull LinearLayout extraChlgMainContainerHealth,
      @NonNull LinearLayout extraChlgMainContainerInner,
      @NonNull LinearLayout extraChlgMainContainerOuter, @NonNull SpinKitView suDialogSpinKit) {
    this.rootView = rootView;
    this.extraChlgContainerHealth1 = extraChlgContainerHealth1;
    this.extraChlgContainerInner1 = extraChlgContainerInner1;
    this.extraChlgContainerOuter1 = extraChlgContainerOuter1;
    this.extraChlgHeadlineHealth = extraChlgHeadlineHealth;
    this.extraChlgHeadlineInner = extraChlgHeadlineInner;
    this.extraChlgHeadlineOuter = extraChlgHeadlineOuter;
    this.extraChlgMainContainerHealth = extraChlgMainContainerHealth;
    this.extraChlgMainContainerInner = extraChlgMainContainerInner;
    this.extraChlgMainContainerOuter = extraChlgMainContainerOuter;
    this.suDialogSpinKit = suDialogSpinKit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityExtraChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtraChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the layout root; parent only supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_extra_challenges, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order and the first one absent is reported: if both
   * extra_chlg_headline_inner and su_dialog_spin_kit are missing, the message names
   * extra_chlg_headline_inner.
   */
  @NonNull
  public static ActivityExtraChallengesBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // findViewById searches the root and all of its descendants, and id is set before each
      // lookup so the error path knows which lookup failed.
      id = R.id.extra_chlg_container_health1;
      LinearLayout extraChlgContainerHealth1 = rootView.findViewById(id);
      if (extraChlgContainerHealth1 == null) {
        break missingId;
      }

      id = R.id.extra_chlg_container_inner1;
      LinearLayout extraChlgContainerInner1 = rootView.findViewById(id);
      if (extraChlgContainerInner1 == null) {
        break missingId;
      }

      id = R.id.extra_chlg_container_outer1;
      LinearLayout extraChlgContainerOuter1 = rootView.findViewById(id);
      if (extraChlgContainerOuter1 == null) {
        break missingId;
      }

      id = R.id.extra_chlg_headline_health;
      TextView extraChlgHeadlineHealth = rootView.findViewById(id);
      if (extraChlgHeadlineHealth == null) {
        break missingId;
      }

      id = R.id.extra_chlg_headline_inner;
      TextView extraChlgHeadlineInner = rootView.findViewById(id);
      if (extraChlgHeadlineInner == null) {
        break missingId;
      }

      id = R.id.extra_chlg_headline_outer;
      TextView extraChlgHeadlineOuter = rootView.findViewById(id);
      if (extraChlgHeadlineOuter == null) {
        break missingId;
      }

      id = R.id.extra_chlg_main_container_health;
      LinearLayout extraChlgMainContainerHealth = rootView.findViewById(id);
      if (extraChlgMainContainerHealth == null) {
        break missingId;
      }

      id = R.id.extra_chlg_main_container_inner;
      LinearLayout extraChlgMainContainerInner = rootView.findViewById(id);
      if (extraChlgMainContainerInner == null) {
        break missingId;
      }

      id = R.id.extra_chlg_main_container_outer;
      LinearLayout extraChlgMainContainerOuter = rootView.findViewById(id);
      if (extraChlgMainContainerOuter == null) {
        break missingId;
      }

      id = R.id.su_dialog_spin_kit;
      SpinKitView suDialogSpinKit = rootView.findViewById(id);
      if (suDialogSpinKit == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // NestedScrollView raises ClassCastException here rather than the missing-view error.
      return new ActivityExtraChallengesBinding((NestedScrollView) rootView,
          extraChlgContainerHealth1, extraChlgContainerInner1, extraChlgContainerOuter1,
          extraChlgHeadlineHealth, extraChlgHeadlineInner, extraChlgHeadlineOuter,
          extraChlgMainContainerHealth, extraChlgMainContainerInner, extraChlgMainContainerOuter,
          suDialogSpinKit);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and itself
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
