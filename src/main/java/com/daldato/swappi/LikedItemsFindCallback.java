/*
 * Stores the result of a liked-items query in the Swappi singleton, then optionally runs a
 * follow-up task on the UI thread.
 */
package com.daldato.swappi;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Users find callback
 */
class LikedItemsFindCallback extends FindCallback
{
	final MainActivity activity;
	final Runnable runnable;

	LikedItemsFindCallback(final MainActivity activity, final Runnable runnable)
	{
		super();
		this.activity = activity;
		this.runnable = runnable;
	}

	@Override
	public void done(List items, ParseException e)
	{
		if (e == null)
		{
            // The results are copied into a new list. On error an empty list is stored instead, so
            // the old list is replaced rather than left in place.
            Swappi.getInstance().setLikedItems(new ArrayList(items));
		}
        else
		{
            Swappi.getInstance().setLikedItems(new ArrayList());
		}

		if (runnable != null)
		{
			// The runnable is posted with runOnUiThread so that it can update views.
			activity.runOnUiThread(runnable);
		}
	}
}
