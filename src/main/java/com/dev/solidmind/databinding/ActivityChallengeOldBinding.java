/*
 * Holds typed references to the views of R.layout.activity_challenge_old, with the included
 * content wrapped in ContentChallengeOldBinding. inflate builds the layout and calls bind. bind
 * either returns a fully filled object or throws naming the first id it could not find. Unlike
 * ActivityChallengeBinding, it has no separate field for the root, so getRoot is the only way to
 * reach it.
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

public final class ActivityChallengeOldBinding implements ViewBinding {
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

  @NonNull
  public final FloatingActionButton chlgFabScrollDownOld;

  /**
   * The nested binding for the included layout rather than the included view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final ContentChallengeOldBinding chlgOldInclude;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChallengeOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout challengeCollapsingToolbar,
      @NonNull TextView challengeHeaderExtraTextView, @NonNull ImageView challengeHeaderImage,
      @NonNull FloatingActionButton chlgFabScrollDownOld,
      @NonNull ContentChallengeOldBinding chlgOldInclude, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.challengeCollapsingToolbar = challengeCollapsingToolbar;
    this.challengeHeaderExtraTextView = challengeHeaderExtraTextView;
    this.challengeHeaderImage = challengeHeaderImage;
    this.chlgFabScrollDownOld = chlgFabScrollDownOld;
    this.chlgOldInclude = chlgOldInclude;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_challenge_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeOldBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set
    int id;
    // A null lookup breaks out with id set to that view, so only the first missing view in the
    // lookup order is reported.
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

      id = R.id.chlg_fab_scroll_down_old;
      FloatingActionButton chlgFabScrollDownOld = rootView.findViewById(id);
      if (chlgFabScrollDownOld == null) {
        break missingId;
      }

      id = R.id.chlg_old_include;
      View chlgOldInclude = rootView.findViewById(id);
      if (chlgOldInclude == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw included view is used just to build it.
      ContentChallengeOldBinding binding_chlgOldInclude = ContentChallengeOldBinding.bind(chlgOldInclude);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // In this method the root is cast to CoordinatorLayout only here, after every lookup has
      // succeeded, so a wrong root type is detected last.
      return new ActivityChallengeOldBinding((CoordinatorLayout) rootView, appBarLayout,
          challengeCollapsingToolbar, challengeHeaderExtraTextView, challengeHeaderImage,
          chlgFabScrollDownOld, binding_chlgOldInclude, toolbar);
    }
    // Maps the failing id to its resource name so the NullPointerException message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
