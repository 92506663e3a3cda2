/*
 * Button handler that swipes the top card of the home stack to the left programmatically, as if
 * the user had flung it.
 */
package com.daldato.swappi.chat;

import android.view.View;

class CardSwipeLeftListener implements View.OnClickListener {
    final HomeFragment cardStackFragment;

    CardSwipeLeftListener(HomeFragment cardStackFragment) {
        this.cardStackFragment = cardStackFragment;
    }

    @Override
    public void onClick(View v) {
        // With an empty items list there is no top card to swipe, so nothing happens.
        if (cardStackFragment.items.size() > 0)
            cardStackFragment.swipeView.getTopCardListener().selectLeft();
    }
}
