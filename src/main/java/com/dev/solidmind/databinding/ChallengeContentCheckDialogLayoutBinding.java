/*
 * Wraps the challenge_content_check_dialog_layout tree, a LinearLayout root with one required
 * CheckBox, in a holder that exposes both. inflate builds the tree, attaches it only on request
 * and then defers to bind, which can also bind a tree inflated elsewhere.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class ChallengeContentCheckDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chlgContentCheckbox;

  private ChallengeContentCheckDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chlgContentCheckbox) {
    this.rootView = rootView;
    this.chlgContentCheckbox = chlgContentCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeContentCheckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeContentCheckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.challenge_content_check_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeContentCheckDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any missing-view error from this class names
      // chlg_content_checkbox.
      id = R.id.chlg_content_checkbox;
      CheckBox chlgContentCheckbox = rootView.findViewById(id);
      if (chlgContentCheckbox == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException after the
      // checkbox has been found.
      return new ChallengeContentCheckDialogLayoutBinding((LinearLayout) rootView,
          chlgContentCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
