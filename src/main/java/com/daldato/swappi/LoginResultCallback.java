/*
 * Finishes a Parse login started from LoginActivity: it hides the progress HUD, closes the screen
 * on success and otherwise shows a toast.
 */
package com.daldato.swappi;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * Login Result Callback
 */
class LoginResultCallback extends LogInCallback
{
	final LoginButtonClickListener loginListener;

	LoginResultCallback(final LoginButtonClickListener loginListener)
	{
		super();
		this.loginListener = loginListener;
	}

	@Override
	public void done(ParseUser user, ParseException err)
	{
		ProgressHud.dismissCurrent();
		// If both user and err are null, the HUD is hidden and nothing else happens.
		if (user != null)
		{
			loginListener.activity.finish();
		}
		else if (err != null)
		{
			// 101: object not found, i.e. invalid credentials
			if (err.getCode() == 101)
			{
				loginListener.activity.showToast(R.string.com_parse_ui_parse_login_invalid_credentials_toast);
				// Selecting the password text and focusing the field lets the user retype it at
				// once.
				loginListener.activity.passwordField.selectAll();
				loginListener.activity.passwordField.requestFocus();
			}
			else
			{
				loginListener.activity.showToast(R.string.com_parse_ui_parse_login_failed_unknown_toast);
			}
		}
	}
}
