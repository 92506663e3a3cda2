/*
 * Click listener that only dismisses the dialog it was built with, leaving the chat screen as it
 * is.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogClickListener implements OnClickListener
{
    final ChatFragment               owner;
    final Dialog                     dialog;

    CancelDialogClickListener(ChatFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
