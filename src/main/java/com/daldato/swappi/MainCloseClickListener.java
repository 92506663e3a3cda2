/*
 * Closes MainActivity when its attached view is clicked; the listener holds no other state.
 */
package com.daldato.swappi;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener
{
	final MainActivity activity;

	MainCloseClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
