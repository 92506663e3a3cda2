/*
 * Branches on the Parse result of a Facebook login. A cancellation or failure hides the progress
 * dialog, and a returning user goes straight to checkLogin. A new user triggers a Graph me request
 * so that FacebookGraphUserCallback can fill in the profile.
 */
package com.daldato.swappi;

import android.widget.Toast;

import com.facebook.Request;
import com.daldato.swappi.utility.Logger;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

/**
 * Facebook Login callback
 */
class WelcomeFacebookLoginCallback extends LogInCallback
{
	final WelcomeFacebookClickListener clickListener;

	WelcomeFacebookLoginCallback(final WelcomeFacebookClickListener clickListener)
	{
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void done(ParseUser user, ParseException err)
	{
		// A null user covers both a cancelled login and an error, and a toast appears only when
		// err is set.
		if (user == null)
		{
			clickListener.activity.progressDialog.dismiss();
			Logger.logInfo("The user cancelled the Facebook login.");
			if (err != null)
			{
				Toast.makeText(clickListener.activity.activity, err.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			}
		}
		else if (user.isNew())
		{
			Logger.logInfo("User signed up and logged in through Facebook!");
			// For a new user the progress dialog stays up here, because the signup callbacks
			// dismiss it later.
			Request.newMeRequest(ParseFacebookUtils.getSession(), new FacebookGraphUserCallback(this)).executeAsync();
		}
		else
		{
			clickListener.activity.progressDialog.dismiss();
			Logger.logInfo("User logged in through Facebook!");
			clickListener.activity.checkLogin();
		}
	}
}
