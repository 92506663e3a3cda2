/*
 * Receives the outcome of a Facebook share dialog for MainActivity and only logs it under the
 * HelloFacebook tag, for both success and error, without changing any state.
 */
package com.daldato.swappi;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

class MainFacebookDialogCallback implements FacebookDialog.Callback
{
	final MainActivity activity;

	MainFacebookDialogCallback(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data)
	{
		Log.d("HelloFacebook", "Success!");
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data)
	{
		Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
	}
}
