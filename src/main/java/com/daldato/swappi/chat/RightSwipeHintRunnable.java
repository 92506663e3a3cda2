package com.daldato.swappi.chat;

import com.daldato.swappi.utility.SharedPrefs;

/**
 * Confirm action of the right-drag tutorial dialog opened by SwipeListener. Once the flag is
 * saved, the dialog stops appearing.
 */
class RightSwipeHintRunnable implements Runnable
{
    final SwipeListener parent;

    RightSwipeHintRunnable(SwipeListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        // save that this alert was shown
        SharedPrefs.saveBoolean("insRightSwipeShown",true);

        // re enable the card
        parent.home.swipeView.getSelectedView().setEnabled(true);

        // do the right swipe at this point
        parent.home.swipeView.getTopCardListener().selectRight();
    }
}
