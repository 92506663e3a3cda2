/*
 * Keep-editing button of the close prompt on the add/update item screen: it hides the soft
 * keyboard and dismisses the dialog, staying on the screen.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;

import com.daldato.swappi.Swappi;

class KeepEditingDialogListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;
    final Dialog dialog;

    KeepEditingDialogListener(AddUpdateItemFragment itemActivity, Dialog dialog) {
        this.itemActivity = itemActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Swappi.getInstance().hideKeyboard(itemActivity.activity);
        dialog.dismiss();
    }
}
