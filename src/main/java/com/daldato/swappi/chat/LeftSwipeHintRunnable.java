package com.daldato.swappi.chat;

import com.daldato.swappi.utility.SharedPrefs;

/**
 * Confirm action of the left-drag tutorial dialog opened by SwipeListener. Once the flag is saved,
 * the dialog stops appearing.
 */
class LeftSwipeHintRunnable implements Runnable
{
    final SwipeListener parent;

    LeftSwipeHintRunnable(SwipeListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        // save that this alert was shown
        SharedPrefs.saveBoolean("insLeftSwipeShown",true);

        // re enable the card
        parent.home.swipeView.getSelectedView().setEnabled(true);

        // do the left swipe at this point
        parent.home.swipeView.getTopCardListener().selectLeft();
    }
}
