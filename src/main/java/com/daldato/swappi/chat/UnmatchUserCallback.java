package com.daldato.swappi.chat;

import android.util.Log;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.fz;

class UnmatchUserCallback extends com.parse.o
{
    final ChatFragment               owner;

    UnmatchUserCallback(ChatFragment owner)
    {
        this.owner = owner;
    }

    /**
     * The progress HUD is dismissed on both success and failure. Errors are neither logged nor
     * shown here.
     */
    public void a(Object response, fz e)
    {
        ProgressHud.dismiss();
        if (e == null)
        {
            Log.d(ChatFragment.TAG, "Unmatched user successfully");
        }
    }

}
