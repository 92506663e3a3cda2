package com.daldato.swappi;

import com.parse.ParseException;

/**
 * Callback that ignores its result
 */
class WelcomeSaveCallback extends com.parse.o
{
	final WelcomeActivity activity;

	WelcomeSaveCallback(final WelcomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Result and error are both ignored, so failures pass silently.
	 */
	@Override
	public void a(Object result, ParseException e)
	{
	}
}
