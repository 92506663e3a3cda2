package com.daldato.swappi;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.ParseUser;

/**
 * Facebook callback
 */
class FacebookGraphUserCallback implements Request.GraphUserCallback
{
	final WelcomeFacebookLoginCallback loginCallback;

	FacebookGraphUserCallback(final WelcomeFacebookLoginCallback loginCallback)
	{
		this.loginCallback = loginCallback;
	}

	/**
	 * graphUser is passed on even when null; FacebookSignupCallback checks it and reports the
	 * failure.
	 */
	@Override
	public void onCompleted(GraphUser graphUser, Response response)
	{
		// Fetch the current Parse user and fill in its profile
		ParseUser.getCurrentUser().fetchInBackground(new FacebookSignupCallback(this, graphUser));
	}
}
