/*
 * Deferred task that, when run, passes the detail screen's item to the home fragment's
 * triggerLike.
 */
package com.daldato.swappi.chat;

class ItemDetailLikeRunnable implements Runnable {
	final ItemDetailFragment fragment;
	final HomeFragment listener;

	ItemDetailLikeRunnable(ItemDetailFragment fragment, HomeFragment listener) {
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.triggerLike(fragment.item);
	}
}
