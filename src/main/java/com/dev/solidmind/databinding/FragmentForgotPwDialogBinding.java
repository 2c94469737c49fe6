/*
 * Binds the fragment_forgot_pw_dialog layout to a holder that exposes its root LinearLayout and
 * its single email input field. inflate loads the layout, optionally adds it to a parent and then
 * calls bind, which throws if the input id is absent under the root.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentForgotPwDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText pwResetDialogEmailEdittext;

  private FragmentForgotPwDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText pwResetDialogEmailEdittext) {
    this.rootView = rootView;
    this.pwResetDialogEmailEdittext = pwResetDialogEmailEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPwDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPwDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is never added twice; parent still supplies layout params,
    // and attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_forgot_pw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPwDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pw_reset_dialog_email_edittext;
      // The result is cast to TextInputEditText through the generic return, so a view of another
      // class at this id throws ClassCastException before the null check runs.
      TextInputEditText pwResetDialogEmailEdittext = rootView.findViewById(id);
      if (pwResetDialogEmailEdittext == null) {
        break missingId;
      }

      return new FragmentForgotPwDialogBinding((LinearLayout) rootView, pwResetDialogEmailEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
