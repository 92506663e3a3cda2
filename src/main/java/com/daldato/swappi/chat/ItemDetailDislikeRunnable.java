/*
 * Deferred task that, when run, passes the detail screen's item to the home fragment's
 * triggerNope.
 */
package com.daldato.swappi.chat;

class ItemDetailDislikeRunnable implements Runnable {
	final ItemDetailFragment fragment;
	final HomeFragment listener;

	ItemDetailDislikeRunnable(ItemDetailFragment fragment,
			HomeFragment listener) {
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.triggerNope(fragment.item);
	}
}
