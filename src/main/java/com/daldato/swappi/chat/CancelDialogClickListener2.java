package com.daldato.swappi.chat;

import android.content.DialogInterface;

class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
    final DeleteItemClickListener deleteDialogListener;

    CancelDialogClickListener2(DeleteItemClickListener deleteDialogListener) {
        this.deleteDialogListener = deleteDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the item and its state stay as they were.
        dialog.dismiss();
    }
}
