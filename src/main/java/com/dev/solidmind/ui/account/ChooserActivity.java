/*
 * Shows a screen from which the user opens either login or sign-up, each as a new activity on top
 * of this one. The two open methods take an unused View so they fit the click-handler signature.
 * Up navigation and back both just finish this activity.
 */
package com.dev.solidmind.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.solidmind.databinding.ActivityChooserBinding;

public class ChooserActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityChooserBinding binding = ActivityChooserBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	public void openLoginActivity(View v) {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	public void openSignUpActivity(View v) {
		Intent intent = new Intent(this, SignUpActivity.class);
		startActivity(intent);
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
