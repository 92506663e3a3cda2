/*
 * Keeps drags on the image slider from opening the sliding menu or being taken by parent views
 * while the drag is mostly horizontal.
 */
package com.daldato.swappi.chat;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ItemDetailTouchListener implements OnTouchListener {
	final ItemDetailFragment fragment;

	/**
	 * Set only on ACTION_DOWN, so every move is compared against where the touch began.
	 */
	float lastX = 0;
	float lastY = 0;

	ItemDetailTouchListener(ItemDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastX = event.getX();
			lastY = event.getY();

			fragment.mainActivity.getSlidingMenu().setSlidingEnabled(false);
			v.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		}
		case MotionEvent.ACTION_UP: {
			fragment.mainActivity.getSlidingMenu().setSlidingEnabled(true);
			v.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float evX = event.getX();
			float evY = event.getY();
			float dX = Math.abs(lastX - evX);
			float dY = Math.abs(lastY - evY);

			// Down at (100, 200) and a move to (130, 210) give dX 30 and dY 10, so the drag counts
			// as horizontal and the menu stays off; a tie counts as vertical.
			if (dX > dY) {
				fragment.mainActivity.getSlidingMenu().setSlidingEnabled(false);
				v.getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				fragment.mainActivity.getSlidingMenu().setSlidingEnabled(true);
				v.getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		}
		}

		// Leaves the event unconsumed so the slider still scrolls.
		return false;
	}
}
