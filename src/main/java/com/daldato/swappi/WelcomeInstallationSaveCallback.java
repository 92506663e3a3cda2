/*
 * Logs whether saving the Parse installation succeeded, under the com.parse.push tag, without
 * notifying the user or retrying.
 */
package com.daldato.swappi;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Installation save callback
 */
class WelcomeInstallationSaveCallback extends SaveCallback
{
	final WelcomeActivity activity;

	WelcomeInstallationSaveCallback(final WelcomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void done(ParseException e)
	{
		if (e == null)
		{
			Log.d("com.parse.push", "successfully saved installtion");
		}
		else
		{
			Log.e("com.parse.push", "problem saving installtion", e);
		}
	}
}
