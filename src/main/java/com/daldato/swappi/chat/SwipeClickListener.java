/*
 * Tapping any card in the swipe stack acts like pressing the home screen's info button, by
 * simulating a click on it.
 */
package com.daldato.swappi.chat;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

class SwipeClickListener implements SwipeFlingAdapterView.OnItemClickListener {
    final HomeFragment cardStackFragment;

    SwipeClickListener(HomeFragment cardStackFragment) {
        this.cardStackFragment = cardStackFragment;
    }

    @Override
    public void onItemClicked(int i, Object o) {
        cardStackFragment.infoButton.performClick();
    }
}
