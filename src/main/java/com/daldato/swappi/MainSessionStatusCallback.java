/*
 * Relays every Facebook session state change, including any exception, directly to
 * MainActivity.onSessionStateChange, which keeps session handling in one place on the activity.
 */
package com.daldato.swappi;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook session status callback
 */
class MainSessionStatusCallback implements Session.StatusCallback
{
	final MainActivity activity;

	MainSessionStatusCallback(final MainActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
		activity.onSessionStateChange(session, state, exception);
	}
}
