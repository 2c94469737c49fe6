/*
 * Logs a user in with email and password, and can request a password reset email. Input is checked
 * locally for emptiness, then FirebaseUserViewModel runs the request and reports the outcome
 * through an observed LiveData. On a successful login the user's email is written to Paper under
 * "email", and MainActivity is started with a "redirectToProfile" extra. Paper.init in onCreate
 * must run before that write.
 */
package com.dev.solidmind.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.ActivityLoginBinding;
import com.dev.solidmind.ui.MainActivity;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.viewmodel.firebase.FirebaseUserViewModel;

import io.paperdb.Paper;

public class LoginActivity extends AppCompatActivity {

	private ActivityLoginBinding binding;
	private FirebaseUserViewModel fvm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityLoginBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// One ViewModel serves both the login and the password reset calls.
		fvm = new ViewModelProvider(this).get(FirebaseUserViewModel.class);

       // Initialize Paper before any further storage access attempt (this is crucial)
        Paper.init(this);
	}

	/**
	 * button: login.
	 *
	 * Validates given data before user input is sent to Firebase.
	 *
	 * @param v
	 * 		login button
	 */
	public void checkLoginData(View v) {
		// If either field's text is null, the click does nothing.
		if (binding.loginEmailEdittext.getText() != null && binding.loginPasswordEdittext.getText() != null) {
			// Trimming makes whitespace-only input count as empty; for example "  " becomes "" and
			// fails the check below.
			String email = binding.loginEmailEdittext.getText().toString().trim();
			String password = binding.loginPasswordEdittext.getText().toString().trim();

			// Only one field error shows at a time; the other field's error is cleared so a stale
			// message disappears.
			if (TextUtils.isEmpty(email)) {
				binding.loginEmailTextinputlayout.setError(getString(R.string.login_empty_email_error_message));
				binding.loginPasswordTextinputlayout.setErrorEnabled(false);
			} else if (TextUtils.isEmpty(password)) {
				binding.loginPasswordTextinputlayout.setError(getString(R.string.login_empty_password_error_message));
				binding.loginEmailTextinputlayout.setErrorEnabled(false);
			} else if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
				binding.loginEmailTextinputlayout.setErrorEnabled(false);
				binding.loginPasswordTextinputlayout.setErrorEnabled(false);

				// Each valid click starts a new request and adds an observer bound to this
				// activity's lifecycle.
				fvm.loginUserWithEmailAndPassword(email, password).observe(this, successfullyLoggedIn -> {
					if (successfullyLoggedIn) {
						// write current user's email to persistent storage
       					Paper.book().write("email", FirebaseUtilities.currentUser.getEmail());
						Intent intent = new Intent(this, MainActivity.class);
						// finishAffinity closes this activity and those below it in the task, so
						// back from MainActivity cannot return to login or the chooser.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("redirectToProfile", true);
						finishAffinity();
						startActivity(intent);


					} else {
						Toast.makeText(this, getString(R.string.login_neg_result_error_message), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * button: forgotPw
	 *
	 * Shows a dialog to request a password reset email.
	 *
	 * @param v
	 *      button
	 */
	public void showPasswordResetDialog(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UsageHintDialogTheme);
		// With attachToRoot false, the parent is used only for layout parameters.
		View dialogView = getLayoutInflater().inflate(R.layout.fragment_forgot_pw_dialog, (ViewGroup) findViewById(R.id.about_page_main_container), false);
		builder.setView(dialogView);

		builder.setTitle(getString(R.string.login_forgotpw_title));
		builder.setNegativeButton(R.string.cancel_button_txt, (dialog, which) -> dialog.dismiss());
		builder.setPositiveButton(getString(R.string.login_forgot_pw_dialog_pos_button_text), (dialog, which) -> {
				TextView emailEditText = dialogView.findViewById(R.id.pw_reset_dialog_email_edittext);
				// The field is read only when the positive button is pressed, after the user has
				// typed.
				if (emailEditText != null) {
					String email = emailEditText.getText().toString();
					// The dialog has already closed by now, so an empty email only yields a toast
					// and the user must reopen it.
					if (TextUtils.isEmpty(email)) {
						Toast.makeText(this, getString(R.string.login_empty_email_error_message), Toast.LENGTH_SHORT).show();
					} else {
						// A toast reports success or failure of the reset request.
						fvm.resetUserPassword(email).observe(this, isSuccessful -> {
							if (!isSuccessful) {
								Toast.makeText(this, getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(this, getString(R.string.login_forgotpw_success_message), Toast.LENGTH_SHORT).show();
							}
						});
					}
				}

			});
		builder.show();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		// The activity is already finishing, so the result is false.
		return false;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
