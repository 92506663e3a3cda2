/*
 * Lists the swap categories from AppUtils, and when opened with the "is_from_setting" extra shows
 * a save button. The same filters list object is handed to the adapter and later read by
 * saveCategories, so the enabled flags it holds when saving are the ones stored. The back button
 * finishes with nothing written.
 */
package com.daldato.swappi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldato.swappi.adapter.CategoryAdapter;
import com.daldato.swappi.model.FilterState;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.ProgressHud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * From the settings, toggles the categories of interest and saves them; from the item form, picks
 * the item's category.
 */
public class CategoryActivity extends Activity implements View.OnClickListener
{
	boolean fromSettings;
	List<FilterState> filters;
	CategoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		// An absent extra counts as false, so the save button is hidden by default.
		fromSettings = getIntent().getBooleanExtra("is_from_setting", false);
		filters = AppUtils.getSwapCategories();
		adapter = new CategoryAdapter(this, filters, fromSettings);

		ListView list = (ListView) findViewById(R.id.categoryList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new CategoryItemClickListener(this));

		((TextView) findViewById(R.id.titleview)).setText(R.string.Category);
		findViewById(R.id.leftTitleBtn).setOnClickListener(this);
		View save = findViewById(R.id.txtViewEdit);
		// GONE takes the button out of the title layout rather than leaving an empty gap.
		save.setVisibility(fromSettings ? View.VISIBLE : View.GONE);
		save.setOnClickListener(new CategoryActionClickListener(this));
	}

	/**
	 * The back button leaves without saving.
	 */
	@Override
	public void onClick(View view)
	{
		finish();
	}

	/**
	 * Writes the enabled category names to the user's "swapCategories" setting and saves the user.
	 */
	void saveCategories()
	{
		// Names keep the order of the filters list; with nothing enabled an empty list is still
		// stored, replacing any earlier choice.
		List<String> names = new ArrayList<String>();
		for (FilterState filter : filters)
		{
			if (filter.isEnabled())
			{
				names.add(filter.getName());
			}
		}
		User user = User.getSignedInUser();
		Map settings = user.getAppSettings();
		// The raw Map is edited in place and then set back, so any other keys already in the
		// settings are kept.
		settings.put("swapCategories", names);
		user.setAppSettings(settings);
		// The HUD goes up before the background save starts; the callback receives this activity.
		ProgressHud.show(this, "", "");
		user.saveInBackground(new CategorySaveCallback(this));
	}
}
