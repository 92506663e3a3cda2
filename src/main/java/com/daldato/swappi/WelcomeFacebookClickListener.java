/*
 * Starts Facebook login through Parse when tapped, asking for public profile, email and friends
 * permissions. The progress dialog is shown first and stays up until the login callbacks close it.
 */
package com.daldato.swappi;

import android.view.View;

import com.parse.ParseFacebookUtils;

import java.util.Arrays;

/**
 * Facebook OnClickListener
 */
class WelcomeFacebookClickListener implements View.OnClickListener
{
	final WelcomeActivity activity;

	WelcomeFacebookClickListener(final WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.progressDialog.show();
		ParseFacebookUtils.logIn(Arrays.asList("public_profile", "email", "user_friends"), activity, new WelcomeFacebookLoginCallback(this));
	}
}
