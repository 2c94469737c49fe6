/*
 * Holds typed references to the views of the activity_login layout: email and password fields with
 * their TextInputLayout wrappers, a continue button and a forgot-password text, all under a
 * NestedScrollView root. inflate inflates the layout and hands its root to bind, and bind checks
 * six views by id before building the instance. The root is exposed twice, through getRoot and
 * through loginRootView, as one and the same object.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Material button found by id under the root.
   */
  @NonNull
  public final MaterialButton loginContinueButton;

  /**
   * The editable email field; the TextInputLayout below is its separate wrapper and is looked up
   * under its own id.
   */
  @NonNull
  public final TextInputEditText loginEmailEdittext;

  @NonNull
  public final TextInputLayout loginEmailTextinputlayout;

  @NonNull
  public final TextView loginForgotPwTextview;

  @NonNull
  public final TextInputEditText loginPasswordEdittext;

  @NonNull
  public final TextInputLayout loginPasswordTextinputlayout;

  /**
   * The same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView loginRootView;

  /**
   * Private, so every instance passes through bind and holds only non-null views.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton loginContinueButton, @NonNull TextInputEditText loginEmailEdittext,
      @NonNull TextInputLayout loginEmailTextinputlayout, @NonNull TextView loginForgotPwTextview,
      @NonNull TextInputEditText loginPasswordEdittext,
      @NonNull TextInputLayout loginPasswordTextinputlayout,
      @NonNull NestedScrollView loginRootView) {
    this.rootView = rootView;
    this.loginContinueButton = loginContinueButton;
    this.loginEmailEdittext = loginEmailEdittext;
    this.loginEmailTextinputlayout = loginEmailTextinputlayout;
    this.loginForgotPwTextview = loginForgotPwTextview;
    this.loginPasswordEdittext = loginPasswordEdittext;
    this.loginPasswordTextinputlayout = loginPasswordTextinputlayout;
    this.loginRootView = loginRootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the layout root comes back; attaching, which needs a
    // non-null parent, is done below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the six ids and whose root is a NestedScrollView; a
   * missing id throws NullPointerException, and a wrong root type throws ClassCastException once
   * all lookups pass.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with both the continue button and the
      // password field missing, the message names login_continue_button.
      id = R.id.login_continue_button;
      MaterialButton loginContinueButton = rootView.findViewById(id);
      if (loginContinueButton == null) {
        break missingId;
      }

      id = R.id.login_email_edittext;
      TextInputEditText loginEmailEdittext = rootView.findViewById(id);
      if (loginEmailEdittext == null) {
        break missingId;
      }

      id = R.id.login_email_textinputlayout;
      TextInputLayout loginEmailTextinputlayout = rootView.findViewById(id);
      if (loginEmailTextinputlayout == null) {
        break missingId;
      }

      id = R.id.login_forgot_pw_textview;
      TextView loginForgotPwTextview = rootView.findViewById(id);
      if (loginForgotPwTextview == null) {
        break missingId;
      }

      id = R.id.login_password_edittext;
      TextInputEditText loginPasswordEdittext = rootView.findViewById(id);
      if (loginPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.login_password_textinputlayout;
      TextInputLayout loginPasswordTextinputlayout = rootView.findViewById(id);
      if (loginPasswordTextinputlayout == null) {
        break missingId;
      }

      // No lookup is made for the root, so loginRootView can never be the missing view.
      NestedScrollView loginRootView = (NestedScrollView) rootView;

      return new ActivityLoginBinding((NestedScrollView) rootView, loginContinueButton,
          loginEmailEdittext, loginEmailTextinputlayout, loginForgotPwTextview,
          loginPasswordEdittext, loginPasswordTextinputlayout, loginRootView);
    }
    // Turns the failed id into its resource name, which Resources.NotFoundException replaces if
    // the root's resources do not contain it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
