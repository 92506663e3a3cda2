package com.daldato.swappi.chat;

import android.util.Log;

import com.parse.fz;

class MessageSendCallback extends com.parse.o
{
    final ChatFragment               owner;

    MessageSendCallback(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void a(Object items, fz e)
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
