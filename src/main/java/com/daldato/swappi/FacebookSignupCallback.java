/*
 * Completes a new Facebook signup. Once the current Parse user has been fetched, it copies the
 * Facebook profile fields onto that user, applies the default app settings and saves, handing off
 * to SignupLoginCallback. It reaches the welcome screen through the chain
 * graphCallback.loginCallback.clickListener.activity to dismiss the progress dialog and show
 * errors.
 */
package com.daldato.swappi;

import android.widget.Toast;

import com.facebook.model.GraphUser;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Callback for Facebook Signup
 */
class FacebookSignupCallback extends GetCallback
{
	final FacebookGraphUserCallback graphCallback;
	final GraphUser graphUser;

	FacebookSignupCallback(final FacebookGraphUserCallback graphCallback, final GraphUser graphUser)
	{
		super();
		this.graphCallback = graphCallback;
		this.graphUser = graphUser;
	}

	@Override
	public void done(ParseObject user, ParseException err)
	{
		// The profile is copied only when the fetch succeeded and a Graph user came back; in any
		// other case the flow stops here with a toast.
		if (err == null && graphUser != null)
		{
			User mUser = (User) user;
			mUser.setFacebookID(graphUser.getId());
			mUser.setFirstName(graphUser.getFirstName());
			mUser.setLastName(graphUser.getLastName());
			// Email and gender are set only when Facebook returned them, so missing fields leave
			// the stored values unchanged.
			final String email = graphUser.getProperty("email") != null ? graphUser.getProperty("email").toString() : null;
			if (email != null)
			{
				mUser.setEmail(email);
			}
			final String gender = graphUser.getProperty("gender") != null ? graphUser.getProperty("gender").toString() : null;
			if (gender != null)
			{
				mUser.setGender(gender);
			}

			// The default settings are set before the save, so they are stored in the same
			// request.
			mUser.setAppSettings(AppUtils.getDefaultSettings());

			mUser.saveInBackground(new SignupLoginCallback(this));
		}
		else
		{
			//Dismiss the progress dialog
			graphCallback.loginCallback.clickListener.activity.progressDialog.dismiss();

			if (err != null)
			{
				Toast.makeText(graphCallback.loginCallback.clickListener.activity.activity, "Unable to signup: " + err.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(graphCallback.loginCallback.clickListener.activity.activity, "Unable to signup: User is Null", Toast.LENGTH_LONG).show();
			}
		}
	}
}
