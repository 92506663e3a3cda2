/*
 * Handles the Facebook Graph me request for MainActivity. When a user comes back it logs the
 * response and profile details; otherwise it shows a login-failure toast.
 */
package com.daldato.swappi;

import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class MainFacebookUserCallback implements Request.GraphUserCallback
{
	final MainActivity activity;

	MainFacebookUserCallback(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompleted(GraphUser user, Response response)
	{
		// A null user is treated as failure, and the response's error itself is not examined.
		if (user != null)
		{
			Log.d("facebook", "Response : " + response);
			Log.d("facebook", "UserID : " + user.getId());
			Log.d("facebook", "User FirstName : " + user.getFirstName());
			Log.d("facebook", "Session opened : " + Session.getActiveSession().isOpened());
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), "Unable to login. Please try again", Toast.LENGTH_LONG).show();
		}
	}
}
