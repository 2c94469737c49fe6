/*
 * Gives typed access to the affirmation list row: a LinearLayout root holding a TextView, an
 * EditText, an edit-group LinearLayout and cancel, confirm and delete ImageButtons. The inflate
 * overloads pass the inflated root to bind. bind looks up six children by id and stops at the
 * first one that is missing. The seventh field, saRecyclerViewItemParentLayout, is taken from the
 * root view itself rather than looked up.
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

public final class RecyclerViewSaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText affirmationEditText;

  @NonNull
  public final TextView affirmationTextView;

  @NonNull
  public final ImageButton saCancelEditBtn;

  @NonNull
  public final ImageButton saConfirmEditBtn;

  @NonNull
  public final ImageButton saDeleteBtn;

  @NonNull
  public final LinearLayout saEditGroup;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout saRecyclerViewItemParentLayout;

  private RecyclerViewSaItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText affirmationEditText, @NonNull TextView affirmationTextView,
      @NonNull ImageButton saCancelEditBtn, @NonNull ImageButton saConfirmEditBtn,
      @NonNull ImageButton saDeleteBtn, @NonNull LinearLayout saEditGroup,
      @NonNull LinearLayout saRecyclerViewItemParentLayout) {
    this.rootView = rootView;
    this.affirmationEditText = affirmationEditText;
    this.affirmationTextView = affirmationTextView;
    this.saCancelEditBtn = saCancelEditBtn;
    this.saConfirmEditBtn = saConfirmEditBtn;
    this.saDeleteBtn = saDeleteBtn;
    this.saEditGroup = saEditGroup;
    this.saRecyclerViewItemParentLayout = saRecyclerViewItemParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewSaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewSaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent only supplies layout params;
    // attaching is done explicitly below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recycler_view_sa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewSaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in the order of the fields, and `id` is reassigned before each one. A
    // failure therefore reports the first missing view. For example, if the EditText, TextView and
    // the three buttons resolve but sa_edit_group does not, the exception names sa_edit_group.
    missingId: {
      id = R.id.affirmation_editText;
      EditText affirmationEditText = rootView.findViewById(id);
      if (affirmationEditText == null) {
        break missingId;
      }

      id = R.id.affirmation_textView;
      TextView affirmationTextView = rootView.findViewById(id);
      if (affirmationTextView == null) {
        break missingId;
      }

      id = R.id.sa_cancel_edit_btn;
      ImageButton saCancelEditBtn = rootView.findViewById(id);
      if (saCancelEditBtn == null) {
        break missingId;
      }

      id = R.id.sa_confirm_edit_btn;
      ImageButton saConfirmEditBtn = rootView.findViewById(id);
      if (saConfirmEditBtn == null) {
        break missingId;
      }

      id = R.id.sa_delete_btn;
      ImageButton saDeleteBtn = rootView.findViewById(id);
      if (saDeleteBtn == null) {
        break missingId;
      }

      id = R.id.sa_edit_group;
      LinearLayout saEditGroup = rootView.findViewById(id);
      if (saEditGroup == null) {
        break missingId;
      }

      // No findViewById call is made here, so this entry can never reach the missing-view
      // exception; a root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout saRecyclerViewItemParentLayout = (LinearLayout) rootView;

      return new RecyclerViewSaItemBinding((LinearLayout) rootView, affirmationEditText,
          affirmationTextView, saCancelEditBtn, saConfirmEditBtn, saDeleteBtn, saEditGroup,
          saRecyclerViewItemParentLayout);
    }
    // The exception is a NullPointerException, and its message ends with the full resource name of
    // the id that failed, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
