/*
 * Delete button of the add/update item screen. It builds a confirmation alert whose DELETE button
 * runs ConfirmDeleteClickListener and whose CANCEL button only dismisses the alert.
 */
package com.daldato.swappi.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    DeleteItemClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(itemActivity.activity).create();
        alertDialog.setTitle("Delete the item?");
        // The alert is passed in as well, so that the later save callback can close it once the
        // save completes.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "DELETE", new ConfirmDeleteClickListener(this, alertDialog));
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "CANCEL", new CancelDeleteItemClickListener(this));

        alertDialog.show();
    }
}
