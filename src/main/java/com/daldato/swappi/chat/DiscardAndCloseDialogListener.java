package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;

import com.daldato.swappi.Swappi;

class DiscardAndCloseDialogListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;
    final Dialog dialog;

    DiscardAndCloseDialogListener(AddUpdateItemFragment itemActivity, Dialog dialog) {
        this.itemActivity = itemActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike KeepEditingDialogListener, this also navigates back before the keyboard is hidden and
        // the dialog is dismissed.
        itemActivity.activity.goBack();
        Swappi.getInstance().hideKeyboard(itemActivity.activity);
        dialog.dismiss();
    }
}
