/*
 * Send listener that passes the typed text to sendMessage and then clears the input.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.view.View.OnClickListener;

class SendMessageClickListener implements OnClickListener
{
    final ChatFragment               owner;

    SendMessageClickListener(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        String messageText = this.owner.messageInput.getText().toString();
        // Only the exact empty string is skipped; text made only of whitespace is still sent.
        if (!messageText.equals(""))
        {
            this.owner.sendMessage(messageText);
            this.owner.messageInput.setText("");
        }
    }
}
