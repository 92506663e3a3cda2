/*
 * Makes the image slider square by setting its height to its measured width, then requests a new
 * layout.
 */
package com.daldato.swappi.chat;

class ItemDetailResizeRunnable implements Runnable {
	final ItemDetailFragment fragment;

	ItemDetailResizeRunnable(ItemDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.viewFlow.getLayoutParams().height = fragment.viewFlow
				.getMeasuredWidth();
		fragment.viewFlow.requestLayout();
	}
}
