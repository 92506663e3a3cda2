package com.daldato.swappi.chat;

import com.lorentzos.flingswipe.k;

class SwipeClickListener implements k {
    final HomeFragment cardStackFragment;

    SwipeClickListener(HomeFragment cardStackFragment) {
        this.cardStackFragment = cardStackFragment;
    }

    /**
     * Every card click opens item info the same way, whatever the position or object.
     */
    @Override
    public void a(int i, Object o) {
        cardStackFragment.infoButton.performClick();
    }
}
