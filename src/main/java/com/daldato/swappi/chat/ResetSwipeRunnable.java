package com.daldato.swappi.chat;

import android.view.MotionEvent;

/**
 * Cancel action of the right-drag tutorial dialog. The flag stays unset, so the dialog can show
 * again on a later drag.
 */
class ResetSwipeRunnable implements Runnable
{
    final SwipeListener parent;

    ResetSwipeRunnable(SwipeListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        // re enable the card
        parent.home.swipeView.getSelectedView().setEnabled(true);

        // simulate the normal touch finish to rotate the card back to it's place
        MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        // The synthetic ACTION_UP is sent to the selected card view, not to the swipe container.
        parent.home.swipeView.getSelectedView().dispatchTouchEvent(motionEvent);

    }
}
