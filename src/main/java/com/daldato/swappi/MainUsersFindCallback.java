package com.daldato.swappi;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Users find callback
 */
class MainUsersFindCallback extends FindCallback
{
	final MainActivity activity;
	final Runnable runnable;

	MainUsersFindCallback(final MainActivity activity, final Runnable runnable)
	{
		super();
		this.activity = activity;
		this.runnable = runnable;
	}

	/**
	 * On error the liked items become an empty list, never null; the runnable then runs on the UI
	 * thread either way.
	 */
	@Override
	public void done(List users, ParseException e)
	{
		if (e == null)
		{
            Swappi.getInstance().setLikedItems(new ArrayList(users));
		}
        else
		{
            Swappi.getInstance().setLikedItems(new ArrayList());
		}

		if (runnable != null)
		{
			activity.runOnUiThread(runnable);
		}
	}
}
