/*
 * Wraps MainActivity.refresh as a Runnable so that it can be passed to code that takes one.
 */
package com.daldato.swappi;

class MainRefreshRunnable implements Runnable
{
	final MainActivity activity;

	MainRefreshRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refresh();
	}
}
