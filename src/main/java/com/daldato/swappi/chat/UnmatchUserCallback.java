/*
 * Callback for the unmatch request: it always hides the progress HUD and logs on success. On error
 * nothing else happens.
 */
package com.daldato.swappi.chat;

import android.util.Log;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;

class UnmatchUserCallback extends com.parse.FunctionCallback
{
    final ChatFragment               owner;

    UnmatchUserCallback(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void done(Object response, ParseException e)
    {
        ProgressHud.dismissCurrent();
        if (e == null)
        {
            Log.d(ChatFragment.TAG, "Unmatched user successfully");
        }
    }

}
