/*
 * Gives typed access to the input row layout: a ConstraintLayout root with one EditText and two
 * ImageButtons. The inflate overloads hand the inflated root to bind. bind must find all three
 * children before it constructs the binding, so a returned instance never holds a null view. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class RecyclerViewSaInputItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton saInputCancelBtn;

  @NonNull
  public final ImageButton saInputConfirmBtn;

  @NonNull
  public final EditText saInputEdittext;

  private RecyclerViewSaInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton saInputCancelBtn, @NonNull ImageButton saInputConfirmBtn,
      @NonNull EditText saInputEdittext) {
    this.rootView = rootView;
    this.saInputCancelBtn = saInputCancelBtn;
    this.saInputConfirmBtn = saInputConfirmBtn;
    this.saInputEdittext = saInputEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewSaInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewSaInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the parent only supplies layout params; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_sa_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewSaInputItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, and `id` is overwritten before each one, so a break leaves
    // `id` naming exactly the view that failed. For example, if both buttons resolve but
    // sa_input_edittext does not, the exception names sa_input_edittext and not either of the
    // earlier ids.
    missingId: {
      id = R.id.sa_input_cancel_btn;
      ImageButton saInputCancelBtn = rootView.findViewById(id);
      if (saInputCancelBtn == null) {
        break missingId;
      }

      id = R.id.sa_input_confirm_btn;
      ImageButton saInputConfirmBtn = rootView.findViewById(id);
      if (saInputConfirmBtn == null) {
        break missingId;
      }

      id = R.id.sa_input_edittext;
      EditText saInputEdittext = rootView.findViewById(id);
      if (saInputEdittext == null) {
        break missingId;
      }

      // The cast needs the passed view to be a ConstraintLayout; any other type throws
      // ClassCastException even after all three children were found.
      return new RecyclerViewSaInputItemBinding((ConstraintLayout) rootView, saInputCancelBtn,
          saInputConfirmBtn, saInputEdittext);
    }
    // getResourceName returns the full "package:type/entry" form, so the message reads "Missing
    // required view with ID: <package>:id/sa_input_edittext" for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
