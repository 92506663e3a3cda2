package com.daldato.swappi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The e-mail log-in form; sign-up and password reset open in R.id.loginLayoutContainer beside
 * it. It finishes once the user is signed in.
 */
public class LoginActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener
{
	EditText usernameField;
	EditText passwordField;
	View loginLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		loginLayout = findViewById(R.id.loginLayout);
		usernameField = (EditText) findViewById(R.id.usernameField);
		passwordField = (EditText) findViewById(R.id.passwordField);
		findViewById(R.id.loginButton).setOnClickListener(new LoginButtonClickListener(this));
		findViewById(R.id.signupButton).setOnClickListener(new OpenSignupClickListener(this));
		findViewById(R.id.forgotPasswordButton).setOnClickListener(new OpenForgotPasswordClickListener(this));
		getSupportFragmentManager().addOnBackStackChangedListener(this);
	}

	/**
	 * The form shows again once the sign-up or reset screen is left.
	 */
	@Override
	public void onBackStackChanged()
	{
		if (getSupportFragmentManager().getBackStackEntryCount() == 0)
		{
			loginLayout.setVisibility(View.VISIBLE);
		}
	}

	void showToast(int stringRes)
	{
		Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show();
	}
}
