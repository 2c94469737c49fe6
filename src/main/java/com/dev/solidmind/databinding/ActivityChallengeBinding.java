/*
 * Holds typed references to the views of the challenge screen's coordinator layout, including a
 * nested binding for the included content layout. inflate builds R.layout.activity_challenge and
 * passes the root to bind. bind resolves each view in order, wraps the included layout in
 * ContentChallengeBinding, and throws naming the first missing id. The root is exposed both
 * through getRoot and as challengeMainContainer.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityChallengeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout challengeCollapsingToolbar;

  @NonNull
  public final TextView challengeHeaderExtraTextView;

  @NonNull
  public final ImageView challengeHeaderImage;

  /**
   * Same object as rootView; bind assigns the cast root rather than looking it up.
   */
  @NonNull
  public final CoordinatorLayout challengeMainContainer;

  @NonNull
  public final FloatingActionButton chlgFabScrollDown;

  /**
   * Not a view but the nested binding for the included layout, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final ContentChallengeBinding chlgInclude;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChallengeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout challengeCollapsingToolbar,
      @NonNull TextView challengeHeaderExtraTextView, @NonNull ImageView challengeHeaderImage,
      @NonNull CoordinatorLayout challengeMainContainer,
      @NonNull FloatingActionButton chlgFabScrollDown, @NonNull ContentChallengeBinding chlgInclude,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.challengeCollapsingToolbar = challengeCollapsingToolbar;
    this.challengeHeaderExtraTextView = challengeHeaderExtraTextView;
    this.challengeHeaderImage = challengeHeaderImage;
    this.challengeMainContainer = challengeMainContainer;
    this.chlgFabScrollDown = chlgFabScrollDown;
    this.chlgInclude = chlgInclude;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. A true attachToParent with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set
    int id;
    // Each null lookup breaks here with id naming that view. The order is app bar, collapsing
    // toolbar, extra text, header image, scroll-down button, include, toolbar, so only the first
    // missing one in that order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.challenge_collapsing_toolbar;
      CollapsingToolbarLayout challengeCollapsingToolbar = rootView.findViewById(id);
      if (challengeCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.challenge_header_extraTextView;
      TextView challengeHeaderExtraTextView = rootView.findViewById(id);
      if (challengeHeaderExtraTextView == null) {
        break missingId;
      }

      id = R.id.challenge_header_image;
      ImageView challengeHeaderImage = rootView.findViewById(id);
      if (challengeHeaderImage == null) {
        break missingId;
      }

      // The root itself, cast without a lookup; a root that is not a CoordinatorLayout throws
      // ClassCastException at this point, before the remaining lookups.
      CoordinatorLayout challengeMainContainer = (CoordinatorLayout) rootView;

      id = R.id.chlg_fab_scroll_down;
      FloatingActionButton chlgFabScrollDown = rootView.findViewById(id);
      if (chlgFabScrollDown == null) {
        break missingId;
      }

      id = R.id.chlg_include;
      // Looked up as a plain View, because only the nested binding built from it is kept.
      View chlgInclude = rootView.findViewById(id);
      if (chlgInclude == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind, and only the result is stored,
      // not the raw view.
      ContentChallengeBinding binding_chlgInclude = ContentChallengeBinding.bind(chlgInclude);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChallengeBinding((CoordinatorLayout) rootView, appBarLayout,
          challengeCollapsingToolbar, challengeHeaderExtraTextView, challengeHeaderImage,
          challengeMainContainer, chlgFabScrollDown, binding_chlgInclude, toolbar);
    }
    // Converts the failing id to its resource name for the exception message, so the error names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
