/*
 * A Parse cloud function callback that discards both the result and any error, so the caller gets
 * no feedback from the call.
 */
package com.daldato.swappi;

import com.parse.ParseException;

/**
 * Callback that ignores its result
 */
class WelcomeSaveCallback extends com.parse.FunctionCallback
{
	final WelcomeActivity activity;

	WelcomeSaveCallback(final WelcomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void done(Object result, ParseException e)
	{
	}
}
