/*
 * Click listener that dismisses the dialog given at construction. The owning ChatFragment is
 * stored beside it.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener implements OnClickListener
{
    final ChatFragment owner;
    final Dialog                     dialog;

    DismissDialogClickListener(ChatFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
