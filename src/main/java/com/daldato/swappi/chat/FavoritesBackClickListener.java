/*
 * Back-button handler for the favorites screen; each click asks the fragment's main activity to go
 * back.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.view.View.OnClickListener;

class FavoritesBackClickListener implements OnClickListener {
	final FavoritesFragment fragment;

	FavoritesBackClickListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.goBack();
	}
}
