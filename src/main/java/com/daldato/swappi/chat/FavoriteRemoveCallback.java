/*
 * Completion handler for saving the user after an item is removed from favorites. On success it
 * shows the add icon and clears the favorite flag. On failure it puts back the remove icon that
 * the detail screen had swapped in early.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

class FavoriteRemoveCallback extends SaveCallback {
	final ItemDetailFragment fragment;

	FavoriteRemoveCallback(ItemDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			fragment.favoriteBtn.setImageResource(R.drawable.favorite_add);
			fragment.isFavorite = false;
		} else {
			fragment.favoriteBtn.setImageResource(R.drawable.favorite_remove);
		}
	}

}
