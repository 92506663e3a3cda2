/*
 * Validates the username and password typed into LoginActivity and, if they pass, starts an
 * asynchronous Parse login whose result LoginResultCallback handles.
 */
package com.daldato.swappi;

import android.view.View;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseUser;

/**
 * Login On Click Listener
 */
class LoginButtonClickListener implements View.OnClickListener
{
	final LoginActivity activity;

	LoginButtonClickListener(final LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View v)
	{
		String username = activity.usernameField.getText().toString();
		String password = activity.passwordField.getText().toString();

		// Validate the log in data
		if (username.length() < 2)
		{
			activity.showToast(R.string.username_must_be_at_least_2_characters_long);
		}
		else if (password.length() == 0)
		{
			activity.showToast(R.string.password_must_be_at_least_6_characters_long);
		}
		else
		{
			// The HUD stays up until LoginResultCallback dismisses it.
			ProgressHud.show(activity, "", "");

			ParseUser.logInInBackground(username, password, new LoginResultCallback(this));
		}
	}
}
