/*
 * Completion handler for the background save that marks an item deleted. Both outcomes dismiss the
 * progress dialog and the confirmation alert. On success the fragment's own item list and the main
 * activity's items are refreshed; on failure a long toast reports it.
 */
package com.daldato.swappi.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class DeleteItemCallback extends SaveCallback {
    final ConfirmDeleteClickListener confirmListener;
    final ProgressDialog progressDialog;
    DeleteItemCallback(ConfirmDeleteClickListener confirmDeleteClickListener, ProgressDialog progressDialog) {
        this.confirmListener = confirmDeleteClickListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void done(ParseException e) {
        // A null exception means the Parse save succeeded.
        if (e == null) {
            progressDialog.dismiss();
            confirmListener.alertDialog.dismiss();
            confirmListener.deleteListener.itemActivity.refreshMyItems();
            confirmListener.deleteListener.itemActivity.activity.refreshItems();
        } else {
            progressDialog.dismiss();
            confirmListener.alertDialog.dismiss();
            Toast.makeText(confirmListener.deleteListener.itemActivity.activity, "Can't delete item", Toast.LENGTH_LONG).show();
        }
    }
}
