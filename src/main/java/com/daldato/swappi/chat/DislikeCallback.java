/*
 * Handles the reply of the itemDisliked cloud call started by a left swipe; it only logs on
 * success and does nothing on error.
 */
package com.daldato.swappi.chat;

import com.parse.FunctionCallback;
import com.parse.ParseException;

class DislikeCallback extends FunctionCallback
{
    final SwipeListener parent;

    DislikeCallback(SwipeListener swipeListener)
    {
        this.parent = swipeListener;
    }

    public void done(Object obj, ParseException e) {
        if (e == null) {
            System.out.println("itemDisliked");
        }
    }
}
