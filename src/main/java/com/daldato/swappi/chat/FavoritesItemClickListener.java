/*
 * Opens the detail screen for a tapped favorite. The Item goes through the application's attribute
 * map under ITEM, not through the bundle. ItemDetailFragment reads is_from_main and
 * is_item_editable, and a missing key reads as false, so the detail screen opens with no like,
 * dislike, favorite or edit buttons.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;

class FavoritesItemClickListener implements OnItemClickListener {
	final FavoritesFragment fragment;

	FavoritesItemClickListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Item item = (Item) fragment.adapter
				.getItem(position);
		Bundle args = new Bundle();
		Swappi.getInstance().putAttribute("ITEM", item);
		args.putBoolean("is_from_liked_items", true);
		fragment.activity
				.addFragment(R.id.mainLayoutContainer, ItemDetailFragment.class.getName(),
						"ItemDetailFragment", args);
	}
}
