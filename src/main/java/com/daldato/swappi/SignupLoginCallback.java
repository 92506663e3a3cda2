/*
 * Finishes Facebook signup once the updated Parse user has been saved: success runs the welcome
 * screen's login check, and failure hides the progress dialog and shows the error.
 */
package com.daldato.swappi;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Login callback
 */
class SignupLoginCallback extends SaveCallback
{
	final FacebookSignupCallback signupListener;

	SignupLoginCallback(final FacebookSignupCallback signupListener)
	{
		super();
		this.signupListener = signupListener;
	}

	@Override
	public void done(ParseException e)
	{
		if (e == null)
		{
			signupListener.graphCallback.loginCallback.clickListener.activity.checkLogin();
		}
		else
		{
			//Dismiss the hud
			signupListener.graphCallback.loginCallback.clickListener.activity.progressDialog.dismiss();
			// The toast takes its Context from activity.activity on the welcome screen.
			Toast.makeText(signupListener.graphCallback.loginCallback.clickListener.activity.activity, "Unable to login: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
