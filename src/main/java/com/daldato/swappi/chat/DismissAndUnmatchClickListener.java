/*
 * Confirm listener for the unmatch prompt: it closes the dialog first, then asks the owning
 * ChatFragment to unmatch the other user.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissAndUnmatchClickListener implements OnClickListener
{
    final ChatFragment               owner;
    final Dialog                     dialog;

    DismissAndUnmatchClickListener(ChatFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
        this.owner.unmatchUser();
    }
}
