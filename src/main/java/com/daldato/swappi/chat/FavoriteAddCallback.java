/*
 * Completion handler for saving the user after an item is added to favorites. On success it marks
 * the detail screen's item as a favorite and shows the remove icon. On failure it puts back the
 * add icon that the detail screen had swapped in early.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

class FavoriteAddCallback extends SaveCallback {
	final ItemDetailFragment fragment;

	FavoriteAddCallback(ItemDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			fragment.isFavorite = true;
			fragment.favoriteBtn.setImageResource(R.drawable.favorite_remove);
		} else {
			fragment.favoriteBtn.setImageResource(R.drawable.favorite_add);
		}
	}
}
