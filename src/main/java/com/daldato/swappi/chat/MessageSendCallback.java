package com.daldato.swappi.chat;

import android.util.Log;

import com.parse.ParseException;

class MessageSendCallback extends com.parse.FunctionCallback
{
    final ChatFragment               owner;

    MessageSendCallback(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void done(Object items, ParseException e)
    {
        // On success, messages are reloaded so the sent one appears. On failure, the error is only
        // logged.
        if (e == null)
        {
            this.owner.loadMessages(false);
        } else
        {
            Log.e(ChatFragment.TAG,
                    "Unable to send message: " + e.toString());
        }
    }
}
