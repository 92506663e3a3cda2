/*
 * Listener that opens the owner's options dialog, passing the other user's name.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.view.View.OnClickListener;

class UserMenuClickListener implements OnClickListener
{
    final ChatFragment               owner;

    UserMenuClickListener(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        this.owner.showOptionsDialog(this.owner.otherUserName);
    }
}
