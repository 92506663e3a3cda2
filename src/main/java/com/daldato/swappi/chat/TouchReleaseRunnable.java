/*
 * A task for SwipeListener that ends a touch gesture on the home stack's currently selected card
 * view.
 */
package com.daldato.swappi.chat;

import android.view.MotionEvent;

// Re-enables the top card and sends it a synthetic ACTION_UP.
class TouchReleaseRunnable implements Runnable {
    final SwipeListener parent;

    TouchReleaseRunnable(SwipeListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The view is enabled before the event is dispatched, because a disabled view consumes
        // touch events without acting on them.
        parent.home.swipeView.getSelectedView().setEnabled(true);
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0);
        parent.home.swipeView.getSelectedView().dispatchTouchEvent(event);
    }
}
