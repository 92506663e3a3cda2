/*
 * Forwards a button click to the owning CategoryActivity, which saves the category selection; the
 * listener keeps no state of its own.
 */
package com.daldato.swappi;

import android.view.View;

/**
 * Saves the categories on click
 */
class CategoryActionClickListener implements View.OnClickListener
{
	final CategoryActivity activity;

	CategoryActionClickListener(final CategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.saveCategories();
	}
}
