/*
 * Binds the content_challenge_old tree: a NestedScrollView root holding content, summary and
 * active-part SRML text views, how/why help buttons and texts, an attempt counter and checkmark
 * container with "_old" IDs, a chlg_old_back_to_jrn_button and a sources button. Compared with
 * ContentChallengeBinding, it has no hint, help-content, paid-hint or finish views. bind looks up
 * fourteen views by ID in a fixed order and builds the holder only when all are present. The root
 * is also exposed as chlgOldScrollView.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.jasonwyatt.srml.SRMLTextView;

import com.dev.solidmind.R;
import com.google.android.material.button.MaterialButton;

public final class ContentChallengeOldBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as chlgOldScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View activePartDivider;

  @NonNull
  public final TextView activePartHeadline;

  @NonNull
  public final SRMLTextView challengeActivePartTextView;

  @NonNull
  public final LinearLayout challengeContentNormalLayout;

  @NonNull
  public final SRMLTextView challengeContentTextView;

  @NonNull
  public final SRMLTextView challengeSummaryTextView;

  /**
   * It is found by chlg_attempt_amt_tv_old, not the chlg_attempt_amt_tv used by
   * ContentChallengeBinding, so the tree passed to bind must contain this exact ID.
   */
  @NonNull
  public final TextView chlgAttemptAmtTvOld;

  /**
   * It uses chlg_checkmark_container_old for the same reason: a tree that has only
   * chlg_checkmark_container fails here.
   */
  @NonNull
  public final LinearLayout chlgCheckmarkContainerOld;

  @NonNull
  public final Button chlgHelpBtnHow;

  @NonNull
  public final Button chlgHelpBtnWhy;

  @NonNull
  public final SRMLTextView chlgHelpTxtViewHow;

  @NonNull
  public final SRMLTextView chlgHelpTxtViewWhy;

  @NonNull
  public final MaterialButton chlgOldBackToJrnButton;

  /**
   * bind does not look this up. It holds rootView cast to NestedScrollView, so it always matches
   * getRoot().
   */
  @NonNull
  public final NestedScrollView chlgOldScrollView;

  @NonNull
  public final MaterialButton chlgSourcesBtn;

  /**
   * bind must pass the arguments in this exact order. There are five SRMLTextViews and several
   * Buttons and MaterialButtons, so a swapped pair would compile and bind the wrong views.
   */
  private ContentChallengeOldBinding(@NonNull NestedScrollView rootView,
      @NonNull View activePartDivider, @NonNull TextView activePartHeadline,
      @NonNull SRMLTextView challengeActivePartTextView,
      @NonNull LinearLayout challengeContentNormalLayout,
      @NonNull SRMLTextView challengeContentTextView,
      @NonNull SRMLTextView challengeSummaryTextView, @NonNull TextView chlgAttemptAmtTvOld,
      @NonNull LinearLayout chlgCheckmarkContainerOld, @NonNull Button chlgHelpBtnHow,
      @NonNull Button chlgHelpBtnWhy, @NonNull SRMLTextView chlgHelpTxtViewHow,
      @NonNull SRMLTextView chlgHelpTxtViewWhy, @NonNull MaterialButton chlgOldBackToJrnButton,
      @NonNull NestedScrollView chlgOldScrollView, @NonNull MaterialButton chlgSourcesBtn) {
    this.rootView = rootView;
    this.activePartDivider = activePartDivider;
    this.activePartHeadline = activePartHeadline;
    this.challengeActivePartTextView = challengeActivePartTextView;
    this.challengeContentNormalLayout = challengeContentNormalLayout;
    this.challengeContentTextView = challengeContentTextView;
    this.challengeSummaryTextView = challengeSummaryTextView;
    this.chlgAttemptAmtTvOld = chlgAttemptAmtTvOld;
    this.chlgCheckmarkContainerOld = chlgCheckmarkContainerOld;
    this.chlgHelpBtnHow = chlgHelpBtnHow;
    this.chlgHelpBtnWhy = chlgHelpBtnWhy;
    this.chlgHelpTxtViewHow = chlgHelpTxtViewHow;
    this.chlgHelpTxtViewWhy = chlgHelpTxtViewWhy;
    this.chlgOldBackToJrnButton = chlgOldBackToJrnButton;
    this.chlgOldScrollView = chlgOldScrollView;
    this.chlgSourcesBtn = chlgSourcesBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChallengeOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree without parent layout params, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChallengeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot false makes the return value the
    // NestedScrollView root that bind casts.
    View root = inflater.inflate(R.layout.content_challenge_old, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChallengeOldBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block keeps id at the first view that was not found, because no
    // later assignment runs.
    missingId: {
      // The search order decides which ID is reported. For example, if both active_part_divider
      // and chlg_sources_btn were missing, only active_part_divider would be named.
      id = R.id.active_part_divider;
      View activePartDivider = rootView.findViewById(id);
      if (activePartDivider == null) {
        break missingId;
      }

      id = R.id.active_part_headline;
      TextView activePartHeadline = rootView.findViewById(id);
      if (activePartHeadline == null) {
        break missingId;
      }

      id = R.id.challenge_active_part_textView;
      SRMLTextView challengeActivePartTextView = rootView.findViewById(id);
      if (challengeActivePartTextView == null) {
        break missingId;
      }

      id = R.id.challenge_content_normal_layout;
      LinearLayout challengeContentNormalLayout = rootView.findViewById(id);
      if (challengeContentNormalLayout == null) {
        break missingId;
      }

      id = R.id.challenge_content_textView;
      SRMLTextView challengeContentTextView = rootView.findViewById(id);
      if (challengeContentTextView == null) {
        break missingId;
      }

      id = R.id.challenge_summary_textView;
      SRMLTextView challengeSummaryTextView = rootView.findViewById(id);
      if (challengeSummaryTextView == null) {
        break missingId;
      }

      id = R.id.chlg_attempt_amt_tv_old;
      TextView chlgAttemptAmtTvOld = rootView.findViewById(id);
      if (chlgAttemptAmtTvOld == null) {
        break missingId;
      }

      id = R.id.chlg_checkmark_container_old;
      LinearLayout chlgCheckmarkContainerOld = rootView.findViewById(id);
      if (chlgCheckmarkContainerOld == null) {
        break missingId;
      }

      id = R.id.chlg_help_btn_how;
      Button chlgHelpBtnHow = rootView.findViewById(id);
      if (chlgHelpBtnHow == null) {
        break missingId;
      }

      id = R.id.chlg_help_btn_why;
      Button chlgHelpBtnWhy = rootView.findViewById(id);
      if (chlgHelpBtnWhy == null) {
        break missingId;
      }

      id = R.id.chlg_help_txt_view_how;
      SRMLTextView chlgHelpTxtViewHow = rootView.findViewById(id);
      if (chlgHelpTxtViewHow == null) {
        break missingId;
      }

      id = R.id.chlg_help_txt_view_why;
      SRMLTextView chlgHelpTxtViewWhy = rootView.findViewById(id);
      if (chlgHelpTxtViewWhy == null) {
        break missingId;
      }

      id = R.id.chlg_old_back_to_jrn_button;
      MaterialButton chlgOldBackToJrnButton = rootView.findViewById(id);
      if (chlgOldBackToJrnButton == null) {
        break missingId;
      }

      // This cast has no null check and leaves id at chlg_old_back_to_jrn_button. A root of
      // another type throws ClassCastException rather than the missing-view error.
      NestedScrollView chlgOldScrollView = (NestedScrollView) rootView;

      id = R.id.chlg_sources_btn;
      MaterialButton chlgSourcesBtn = rootView.findViewById(id);
      if (chlgSourcesBtn == null) {
        break missingId;
      }

      // rootView fills both the root and chlgOldScrollView, so the two fields refer to one view.
      return new ContentChallengeOldBinding((NestedScrollView) rootView, activePartDivider,
          activePartHeadline, challengeActivePartTextView, challengeContentNormalLayout,
          challengeContentTextView, challengeSummaryTextView, chlgAttemptAmtTvOld,
          chlgCheckmarkContainerOld, chlgHelpBtnHow, chlgHelpBtnWhy, chlgHelpTxtViewHow,
          chlgHelpTxtViewWhy, chlgOldBackToJrnButton, chlgOldScrollView, chlgSourcesBtn);
    }
    // For example, if chlg_attempt_amt_tv_old is absent, every earlier lookup has succeeded, and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
