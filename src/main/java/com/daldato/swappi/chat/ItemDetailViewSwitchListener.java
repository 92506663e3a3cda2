/*
 * Turns the sliding menu back on whenever the slider settles on a page, after the touch listener
 * has turned it off.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.widget.ViewSwitchListener;

class ItemDetailViewSwitchListener implements ViewSwitchListener {
	final ItemDetailFragment fragment;

	ItemDetailViewSwitchListener(ItemDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewSwitched(View view, int position) {
		fragment.mainActivity.getSlidingMenu().setSlidingEnabled(true);
	}
}
