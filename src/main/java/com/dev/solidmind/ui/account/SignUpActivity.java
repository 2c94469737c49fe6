package com.dev.solidmind.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.ActivitySignUpBinding;
import com.dev.solidmind.ui.MainActivity;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.viewmodel.firebase.FirebaseUserViewModel;

import io.paperdb.Paper;

/**
 * Email/password sign-up. On success it replaces the whole task with MainActivity, as login does.
 */
public class SignUpActivity extends AppCompatActivity {

	private ActivitySignUpBinding binding;
	private FirebaseUserViewModel fvm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivitySignUpBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Paper.init must run before the Paper.book() write that follows a successful sign-up.
		fvm = new ViewModelProvider(this).get(FirebaseUserViewModel.class);

       // Initialize Paper before any further storage access attempt (this is crucial)
        Paper.init(this);
	}

	/**
	 * button: signup.
	 *
	 * Validates given data of the user input fields before send to Firebase.
	 *
	 * @param v
	 * 		sign up button
	 */
	public void checkSignUpData(View v) {
		// If any field yields null text, the tap does nothing and no error is shown.
		if (binding.signupEmailEdittext.getText() != null && binding.signupPasswordEdittext.getText() != null && binding.signupPasswordEdittextRepeat.getText() != null) {
			// These fields are not trimmed, so spaces count as characters in both length and
			// equality checks.
			String email = binding.signupEmailEdittext.getText().toString();
			String password = binding.signupPasswordEdittext.getText().toString();
			String passwordRepeat = binding.signupPasswordEdittextRepeat.getText().toString();

			// Checks run in order; the first failure shows its error and clears the other fields'
			// errors.
			if (TextUtils.isEmpty(email) || !isEmailValid(email)) {
				binding.signupEmailTextinputlayout.setError(getString(R.string.signup_email_error_message));
				binding.signupPasswordTextinputlayout.setErrorEnabled(false);
				binding.signupPasswordRepeatTextinputlayout.setErrorEnabled(false);
			} else if (TextUtils.isEmpty(password)) {
				binding.signupPasswordTextinputlayout.setError(getString(R.string.login_empty_password_error_message));
				binding.signupEmailTextinputlayout.setErrorEnabled(false);
				binding.signupPasswordRepeatTextinputlayout.setErrorEnabled(false);
			} else if (password.length() < 6) {
				binding.signupPasswordTextinputlayout.setError(getString(R.string.signup_password_length_error_message));
				binding.signupEmailTextinputlayout.setErrorEnabled(false);
				binding.signupPasswordRepeatTextinputlayout.setErrorEnabled(false);
			} else if (!password.equals(passwordRepeat)) {
				binding.signupPasswordRepeatTextinputlayout.setError(getString(R.string.signup_password_not_matching_repeat_error_message));
				binding.signupEmailTextinputlayout.setErrorEnabled(false);
				binding.signupPasswordTextinputlayout.setErrorEnabled(false);
			} else if (!binding.signupAgreementCheckbox.isChecked()) {
				Toast.makeText(this, getString(R.string.signup_agreement_error_message), Toast.LENGTH_SHORT).show();
				binding.signupEmailTextinputlayout.setErrorEnabled(false);
				binding.signupPasswordTextinputlayout.setErrorEnabled(false);
				binding.signupPasswordRepeatTextinputlayout.setErrorEnabled(false);
			} else if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && binding.signupAgreementCheckbox.isChecked()) {
				// all provided data is valid -> try to create user
				fvm.createUserWithEmailAndPassword(email, password).observe(this, successfullyCreatedUser -> {
					if (successfullyCreatedUser) {
						// write current user's email to persistent storage
       					Paper.book().write("email", FirebaseUtilities.currentUser.getEmail());
						// The email write above depends on FirebaseUtilities.currentUser being set
						// by the time success is reported.
						Intent intent = new Intent(this, MainActivity.class);
						// CLEAR_TOP with NEW_TASK, plus finishAffinity, removes the account
						// screens from the back stack.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("redirectToProfile", true);
						finishAffinity();
						startActivity(intent);

					} else {
						Toast.makeText(this, getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * Quick check if an email address provided by the user is valid.
	 *
	 * @param target
	 * 		user input string
	 *
	 * @return true if valid, false otherwise
	 */
	private boolean isEmailValid(CharSequence target) {
		// The whole input must match the platform's Patterns.EMAIL_ADDRESS, not just a part of it.
		return (Patterns.EMAIL_ADDRESS.matcher(target).matches());
	}

	/**
	 * Opens the terms page in a browser.
	 *
	 * @param v
	 * 		TextView to trigger link
	 */
	public void triggerWebChooserForTermsLink(View v) {
		// get URL back from string resources to compile Uri
		Uri termsPage = Uri.parse(this.getString(R.string.signup_terms_link));

		// The URL comes from a string resource, so it can change without code changes.
		Intent intent = new Intent(Intent.ACTION_VIEW, termsPage);

		// only start if an activity can handle the intent
		if (intent.resolveActivity(getPackageManager()) != null) {
			// If no installed app can handle the link, the tap does nothing.
			startActivity(intent);
		}
	}


	@Override
	public boolean onSupportNavigateUp() {
		// Up behaves exactly like back, and back just finishes this activity.
		onBackPressed();
		return false;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
