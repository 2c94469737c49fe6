/*
 * Gives typed access to a suggestion list row: a LinearLayout root holding two TextViews, two
 * EditTexts and one ImageButton. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up all five children in a fixed order and builds the holder only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class RecyclerViewSuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmationCheckmarkView;

  @NonNull
  public final ImageButton saInputConfirmOrCancelBtn;

  @NonNull
  public final EditText saSuggestionInputEdittext;

  @NonNull
  public final EditText saSuggestionInputHinttext;

  @NonNull
  public final TextView saSuggestionText;

  private RecyclerViewSuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationCheckmarkView,
      @NonNull ImageButton saInputConfirmOrCancelBtn,
      @NonNull EditText saSuggestionInputEdittext,
      @NonNull EditText saSuggestionInputHinttext, @NonNull TextView saSuggestionText) {
    this.rootView = rootView;
    this.confirmationCheckmarkView = confirmationCheckmarkView;
    this.saInputConfirmOrCancelBtn = saInputConfirmOrCancelBtn;
    this.saSuggestionInputEdittext = saSuggestionInputEdittext;
    this.saSuggestionInputHinttext = saSuggestionInputHinttext;
    this.saSuggestionText = saSuggestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewSuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewSuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation never attaches by itself, the parent contributes only layout params; the
    // explicit addView below runs only when attachToParent is true and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.recycler_view_su_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewSuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` is set just before each lookup and is not changed by a successful one, so the exception
    // always reports the view being searched for when the chain broke. For example, if the first
    // three views resolve but sa_suggestion_input_hinttext is missing, the fifth lookup never runs
    // and the message names sa_suggestion_input_hinttext.
    missingId: {
      id = R.id.confirmation_checkmark_view;
      TextView confirmationCheckmarkView = rootView.findViewById(id);
      if (confirmationCheckmarkView == null) {
        break missingId;
      }

      id = R.id.sa_input_confirm_or_cancel_btn;
      ImageButton saInputConfirmOrCancelBtn = rootView.findViewById(id);
      if (saInputConfirmOrCancelBtn == null) {
        break missingId;
      }

      id = R.id.sa_suggestion_input_edittext;
      EditText saSuggestionInputEdittext = rootView.findViewById(id);
      if (saSuggestionInputEdittext == null) {
        break missingId;
      }

      id = R.id.sa_suggestion_input_hinttext;
      // Although its name says hint text, this id must resolve to an EditText; a view of another
      // type fails with ClassCastException on assignment rather than with the missing-view
      // exception.
      EditText saSuggestionInputHinttext = rootView.findViewById(id);
      if (saSuggestionInputHinttext == null) {
        break missingId;
      }

      id = R.id.sa_suggestion_text;
      TextView saSuggestionText = rootView.findViewById(id);
      if (saSuggestionText == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout; it is checked only after all five
      // children were found.
      return new RecyclerViewSuItemBinding((LinearLayout) rootView, confirmationCheckmarkView,
          saInputConfirmOrCancelBtn, saSuggestionInputEdittext, saSuggestionInputHinttext,
          saSuggestionText);
    }
    // The message uses the full resource name of the failing id, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
