/*
 * Gives typed access to the premium suggestion row. It looks up the same five ids, with the same
 * view types, as RecyclerViewSuItemBinding, but reads them from the recycler_view_su_premium_item
 * layout. The inflate overloads produce the root and pass it to bind. bind fails on the first
 * missing child and otherwise returns a holder whose fields are all non-null. Removing or renaming
 * any of these ids in this layout makes bind throw for every premium row.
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

public final class RecyclerViewSuPremiumItemBinding implements ViewBinding {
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

  private RecyclerViewSuPremiumItemBinding(@NonNull LinearLayout rootView,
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
  public static RecyclerViewSuPremiumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewSuPremiumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the parent's layout params while leaving attaching to
    // the explicit addView below; that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_su_premium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewSuPremiumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit. Each lookup writes its id first, and the first null
    // breaks out with that id still stored. For example, a layout without
    // sa_input_confirm_or_cancel_btn stops at the second lookup and reports that id, even if later
    // ids are also absent.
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
      EditText saSuggestionInputHinttext = rootView.findViewById(id);
      if (saSuggestionInputHinttext == null) {
        break missingId;
      }

      id = R.id.sa_suggestion_text;
      TextView saSuggestionText = rootView.findViewById(id);
      if (saSuggestionText == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new RecyclerViewSuPremiumItemBinding((LinearLayout) rootView,
          confirmationCheckmarkView, saInputConfirmOrCancelBtn, saSuggestionInputEdittext,
          saSuggestionInputHinttext, saSuggestionText);
    }
    // The full resource name, in "package:id/name" form, is added to the message so the failing id
    // can be seen without a debugger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
