/*
 * Cancel button of the delete-item confirmation dialog: it only dismisses the dialog and leaves
 * the item and its state as they were.
 */
package com.daldato.swappi.chat;

import android.content.DialogInterface;

class CancelDeleteItemClickListener implements DialogInterface.OnClickListener {
    final DeleteItemClickListener deleteDialogListener;

    CancelDeleteItemClickListener(DeleteItemClickListener deleteDialogListener) {
        this.deleteDialogListener = deleteDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
