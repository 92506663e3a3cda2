package com.daldato.swappi.chat;

import android.util.Log;
import android.widget.Toast;

import com.daldato.swappi.R;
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
        // On success, messages are reloaded so the sent one appears. On failure, the error is
        // logged and the user is told.
        if (e == null)
        {
            this.owner.loadMessages(false);
        } else
        {
            Log.e(ChatFragment.TAG,
                    "Unable to send message: " + e.toString());
            Toast.makeText(this.owner.activity, R.string.fail_message, Toast.LENGTH_SHORT).show();
        }
    }
}
