/*
 * Runs when the category save finishes: it hides the progress HUD and closes CategoryActivity,
 * whether or not the save reported an error.
 */
package com.daldato.swappi;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Category Save Callback
 */
class CategorySaveCallback extends SaveCallback
{
	final CategoryActivity activity;

	CategorySaveCallback(final CategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void done(ParseException e)
	{
		ProgressHud.dismissCurrent();
		activity.finish();
	}
}
