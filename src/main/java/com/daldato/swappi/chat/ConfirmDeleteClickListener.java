/*
 * Confirm button of the delete-item dialog. It records the deletion by setting the item's state to
 * the swapped ordinal, then saves the item in the background behind a non-cancelable progress
 * dialog. DeleteItemCallback finishes the flow.
 */
package com.daldato.swappi.chat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.daldato.swappi.model.SwapItemState;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteItemClickListener deleteListener;
    /**
     * Kept so that the save callback can close the confirmation dialog after the save finishes.
     */
    final AlertDialog alertDialog;

    ConfirmDeleteClickListener(DeleteItemClickListener deleteListener, AlertDialog alertDialog) {
        this.deleteListener = deleteListener;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteListener.itemActivity.item.setState(SwapItemState.SwapItemStateSwapped.ordinal());
        final ProgressDialog progressDialog = new ProgressDialog(deleteListener.itemActivity.activity);
        // The progress dialog is not cancelable, so the user cannot leave it until the callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Deleting item...");
        progressDialog.show();

        deleteListener.itemActivity.item.saveInBackground(new DeleteItemCallback(this, progressDialog));
    }
}
