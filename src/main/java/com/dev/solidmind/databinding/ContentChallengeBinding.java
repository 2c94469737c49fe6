/*
 * Collects references to the challenge content screen: SRML text views for the content, summary,
 * active part and two help texts, "how" and "why" help buttons, hint and paid-content blocks, an
 * attempt counter, a checkmark container, and finish and sources buttons. The root is a
 * NestedScrollView, which is also exposed as chlgScrollView. inflate creates the content_challenge
 * tree and hands it to bind. bind resolves eighteen views by ID in a fixed order, fails on the
 * first one it cannot find, and then casts the root for the remaining field.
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

public final class ContentChallengeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object as chlgScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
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
  public final LinearLayout challengeHintGroup;

  @NonNull
  public final TextView challengeHintTextview;

  @NonNull
  public final SRMLTextView challengeSummaryTextView;

  @NonNull
  public final TextView chlgAttemptAmtTv;

  @NonNull
  public final LinearLayout chlgCheckmarkContainer;

  @NonNull
  public final MaterialButton chlgFinishBtn;

  @NonNull
  public final Button chlgHelpBtnHow;

  @NonNull
  public final Button chlgHelpBtnWhy;

  @NonNull
  public final LinearLayout chlgHelpContentBlock;

  @NonNull
  public final SRMLTextView chlgHelpTxtViewHow;

  @NonNull
  public final SRMLTextView chlgHelpTxtViewWhy;

  @NonNull
  public final LinearLayout chlgPaidContentHintBlock;

  /**
   * This is not found by ID: bind fills it with rootView itself, so it and getRoot() always return
   * the same view.
   */
  @NonNull
  public final NestedScrollView chlgScrollView;

  @NonNull
  public final MaterialButton chlgSourcesBtn;

  /**
   * The argument order must match the call in bind. Many parameters share a type, such as six
   * SRMLTextViews and five LinearLayouts, so swapping two of them would still compile and would
   * quietly bind the wrong views.
   */
  private ContentChallengeBinding(@NonNull NestedScrollView rootView, @NonNull View activePartDivider,
      @NonNull TextView activePartHeadline, @NonNull SRMLTextView challengeActivePartTextView,
      @NonNull LinearLayout challengeContentNormalLayout,
      @NonNull SRMLTextView challengeContentTextView, @NonNull LinearLayout challengeHintGroup,
      @NonNull TextView challengeHintTextview, @NonNull SRMLTextView challengeSummaryTextView,
      @NonNull TextView chlgAttemptAmtTv, @NonNull LinearLayout chlgCheckmarkContainer,
      @NonNull MaterialButton chlgFinishBtn, @NonNull Button chlgHelpBtnHow,
      @NonNull Button chlgHelpBtnWhy, @NonNull LinearLayout chlgHelpContentBlock,
      @NonNull SRMLTextView chlgHelpTxtViewHow, @NonNull SRMLTextView chlgHelpTxtViewWhy,
      @NonNull LinearLayout chlgPaidContentHintBlock, @NonNull NestedScrollView chlgScrollView,
      @NonNull MaterialButton chlgSourcesBtn) {
    this.rootView = rootView;
    this.activePartDivider = activePartDivider;
    this.activePartHeadline = activePartHeadline;
    this.challengeActivePartTextView = challengeActivePartTextView;
    this.challengeContentNormalLayout = challengeContentNormalLayout;
    this.challengeContentTextView = challengeContentTextView;
    this.challengeHintGroup = challengeHintGroup;
    this.challengeHintTextview = challengeHintTextview;
    this.challengeSummaryTextView = challengeSummaryTextView;
    this.chlgAttemptAmtTv = chlgAttemptAmtTv;
    this.chlgCheckmarkContainer = chlgCheckmarkContainer;
    this.chlgFinishBtn = chlgFinishBtn;
    this.chlgHelpBtnHow = chlgHelpBtnHow;
    this.chlgHelpBtnWhy = chlgHelpBtnWhy;
    this.chlgHelpContentBlock = chlgHelpContentBlock;
    this.chlgHelpTxtViewHow = chlgHelpTxtViewHow;
    this.chlgHelpTxtViewWhy = chlgHelpTxtViewWhy;
    this.chlgPaidContentHintBlock = chlgPaidContentHintBlock;
    this.chlgScrollView = chlgScrollView;
    this.chlgSourcesBtn = chlgSourcesBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the return value as the
    // layout root, which bind needs to search and cast.
    View root = inflater.inflate(R.layout.content_challenge, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChallengeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block early with id set to the view that was not found.
    // The code after the block turns that id into the error message.
    missingId: {
      // Lookups run in declaration order, and the first null wins. For example, if both
      // chlg_help_btn_how and chlg_sources_btn were missing, the error would name
      // chlg_help_btn_how.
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

      id = R.id.challenge_hint_group;
      LinearLayout challengeHintGroup = rootView.findViewById(id);
      if (challengeHintGroup == null) {
        break missingId;
      }

      id = R.id.challenge_hint_textview;
      TextView challengeHintTextview = rootView.findViewById(id);
      if (challengeHintTextview == null) {
        break missingId;
      }

      id = R.id.challenge_summary_textView;
      SRMLTextView challengeSummaryTextView = rootView.findViewById(id);
      if (challengeSummaryTextView == null) {
        break missingId;
      }

      id = R.id.chlg_attempt_amt_tv;
      TextView chlgAttemptAmtTv = rootView.findViewById(id);
      if (chlgAttemptAmtTv == null) {
        break missingId;
      }

      id = R.id.chlg_checkmark_container;
      LinearLayout chlgCheckmarkContainer = rootView.findViewById(id);
      if (chlgCheckmarkContainer == null) {
        break missingId;
      }

      id = R.id.chlg_finish_btn;
      MaterialButton chlgFinishBtn = rootView.findViewById(id);
      if (chlgFinishBtn == null) {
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

      id = R.id.chlg_help_content_block;
      LinearLayout chlgHelpContentBlock = rootView.findViewById(id);
      if (chlgHelpContentBlock == null) {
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

      id = R.id.chlg_paid_content_hint_block;
      LinearLayout chlgPaidContentHintBlock = rootView.findViewById(id);
      if (chlgPaidContentHintBlock == null) {
        break missingId;
      }

      // No lookup or null check is done here. id still holds R.id.chlg_paid_content_hint_block,
      // and a root that is not a NestedScrollView throws ClassCastException instead of the
      // missing-view NullPointerException.
      NestedScrollView chlgScrollView = (NestedScrollView) rootView;

      id = R.id.chlg_sources_btn;
      MaterialButton chlgSourcesBtn = rootView.findViewById(id);
      if (chlgSourcesBtn == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once more as chlgScrollView after its
      // earlier cast.
      return new ContentChallengeBinding((NestedScrollView) rootView, activePartDivider,
          activePartHeadline, challengeActivePartTextView, challengeContentNormalLayout,
          challengeContentTextView, challengeHintGroup, challengeHintTextview,
          challengeSummaryTextView, chlgAttemptAmtTv, chlgCheckmarkContainer, chlgFinishBtn,
          chlgHelpBtnHow, chlgHelpBtnWhy, chlgHelpContentBlock, chlgHelpTxtViewHow,
          chlgHelpTxtViewWhy, chlgPaidContentHintBlock, chlgScrollView, chlgSourcesBtn);
    }
    // getResourceName turns the failing id into its full resource name, so the message names a
    // layout ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
