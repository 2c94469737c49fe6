/*
 * Holds direct references to the sign-up screen's views: an email field, two password fields and
 * their TextInputLayouts, an agreement checkbox, a terms TextView and a continue button, all under
 * a NestedScrollView root. Both inflate overloads build the activity_sign_up tree and then call
 * bind, and bind can also be used on a tree that was inflated elsewhere. bind looks up every view
 * by ID and builds the holder only once all of them are found, so every public field is non-null
 * and fixed to the tree it came from.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox signupAgreementCheckbox;

  @NonNull
  public final MaterialButton signupContinueButton;

  @NonNull
  public final TextInputEditText signupEmailEdittext;

  @NonNull
  public final TextInputLayout signupEmailTextinputlayout;

  @NonNull
  public final TextInputEditText signupPasswordEdittext;

  @NonNull
  public final TextInputEditText signupPasswordEdittextRepeat;

  @NonNull
  public final TextInputLayout signupPasswordRepeatTextinputlayout;

  @NonNull
  public final TextInputLayout signupPasswordTextinputlayout;

  @NonNull
  public final TextView signupTosTextview;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ActivitySignUpBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox signupAgreementCheckbox, @NonNull MaterialButton signupContinueButton,
      @NonNull TextInputEditText signupEmailEdittext,
      @NonNull TextInputLayout signupEmailTextinputlayout,
      @NonNull TextInputEditText signupPasswordEdittext,
      @NonNull TextInputEditText signupPasswordEdittextRepeat,
      @NonNull TextInputLayout signupPasswordRepeatTextinputlayout,
      @NonNull TextInputLayout signupPasswordTextinputlayout, @NonNull TextView signupTosTextview) {
    this.rootView = rootView;
    this.signupAgreementCheckbox = signupAgreementCheckbox;
    this.signupContinueButton = signupContinueButton;
    this.signupEmailEdittext = signupEmailEdittext;
    this.signupEmailTextinputlayout = signupEmailTextinputlayout;
    this.signupPasswordEdittext = signupPasswordEdittext;
    this.signupPasswordEdittextRepeat = signupPasswordEdittextRepeat;
    this.signupPasswordRepeatTextinputlayout = signupPasswordRepeatTextinputlayout;
    this.signupPasswordTextinputlayout = signupPasswordTextinputlayout;
    this.signupTosTextview = signupTosTextview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must place getRoot() in the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be created for the root. attachToRoot is
    // false so that inflate returns the layout root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the lookups stop at the first missing view in this order.
    missingId: {
      id = R.id.signup_agreement_checkbox;
      CheckBox signupAgreementCheckbox = rootView.findViewById(id);
      if (signupAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.signup_continue_button;
      MaterialButton signupContinueButton = rootView.findViewById(id);
      if (signupContinueButton == null) {
        break missingId;
      }

      id = R.id.signup_email_edittext;
      TextInputEditText signupEmailEdittext = rootView.findViewById(id);
      if (signupEmailEdittext == null) {
        break missingId;
      }

      id = R.id.signup_email_textinputlayout;
      TextInputLayout signupEmailTextinputlayout = rootView.findViewById(id);
      if (signupEmailTextinputlayout == null) {
        break missingId;
      }

      id = R.id.signup_password_edittext;
      TextInputEditText signupPasswordEdittext = rootView.findViewById(id);
      if (signupPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.signup_password_edittext_repeat;
      TextInputEditText signupPasswordEdittextRepeat = rootView.findViewById(id);
      if (signupPasswordEdittextRepeat == null) {
        break missingId;
      }

      id = R.id.signup_password_repeat_textinputlayout;
      TextInputLayout signupPasswordRepeatTextinputlayout = rootView.findViewById(id);
      if (signupPasswordRepeatTextinputlayout == null) {
        break missingId;
      }

      id = R.id.signup_password_textinputlayout;
      TextInputLayout signupPasswordTextinputlayout = rootView.findViewById(id);
      if (signupPasswordTextinputlayout == null) {
        break missingId;
      }

      id = R.id.signup_tos_textview;
      TextView signupTosTextview = rootView.findViewById(id);
      if (signupTosTextview == null) {
        break missingId;
      }

      // rootView itself must be a NestedScrollView. The cast is checked only after all nine
      // lookups pass, and a different root type throws ClassCastException.
      return new ActivitySignUpBinding((NestedScrollView) rootView, signupAgreementCheckbox,
          signupContinueButton, signupEmailEdittext, signupEmailTextinputlayout,
          signupPasswordEdittext, signupPasswordEdittextRepeat, signupPasswordRepeatTextinputlayout,
          signupPasswordTextinputlayout, signupTosTextview);
    }
    // For example, if the checkbox is found but the continue button is not, id is still
    // R.id.signup_continue_button, and the message ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
