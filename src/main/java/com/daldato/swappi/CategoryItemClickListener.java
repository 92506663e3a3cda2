/*
 * Handles taps on category list rows, with the behavior chosen by the activity's fromSettings
 * flag.
 */
package com.daldato.swappi;

import android.view.View;
import android.widget.AdapterView;

/**
 * ItemClickListener
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final CategoryActivity activity;

	CategoryItemClickListener(final CategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// From settings, a tap toggles the tapped filter's enabled state and redraws the list.
		// Otherwise the filter's name is stored on the application under is_from_setting and the
		// screen closes. The position indexes activity.filters directly, so the adapter must list
		// filters in the same order.
		if (activity.fromSettings)
		{
			activity.filters.get(position).setEnabled(!activity.filters.get(position).isEnabled());
			activity.adapter.notifyDataSetChanged();
		}
		else
		{
			((Swappi) activity.getApplication()).putAttribute("is_from_setting", activity.filters.get(position).getName());
			activity.finish();
		}
	}
}
