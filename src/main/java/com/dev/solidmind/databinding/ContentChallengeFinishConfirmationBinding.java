/*
 * Wraps the content_challenge_finish_confirmation tree, a LinearLayout root holding a
 * MaterialButton and a TextView, in a holder that keeps both alongside the root. inflate builds
 * the tree, adds it to the parent only when asked and then delegates to bind. bind finds the two
 * views by ID before constructing the holder, so neither field can be null.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.google.android.material.button.MaterialButton;

public final class ContentChallengeFinishConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton chlgFinishMainButton;

  @NonNull
  public final TextView chlgFinishMainTv;

  private ContentChallengeFinishConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton chlgFinishMainButton, @NonNull TextView chlgFinishMainTv) {
    this.rootView = rootView;
    this.chlgFinishMainButton = chlgFinishMainButton;
    this.chlgFinishMainTv = chlgFinishMainTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChallengeFinishConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChallengeFinishConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout itself, not the parent, so the
    // cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.content_challenge_finish_confirmation, parent, false);
    // A true attachToParent needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChallengeFinishConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the text view, so if both are missing, the error names
      // chlg_finish_main_button.
      id = R.id.chlg_finish_main_button;
      MaterialButton chlgFinishMainButton = rootView.findViewById(id);
      if (chlgFinishMainButton == null) {
        break missingId;
      }

      id = R.id.chlg_finish_main_tv;
      TextView chlgFinishMainTv = rootView.findViewById(id);
      if (chlgFinishMainTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once both lookups
      // have passed.
      return new ContentChallengeFinishConfirmationBinding((LinearLayout) rootView,
          chlgFinishMainButton, chlgFinishMainTv);
    }
    // The message carries the full resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
