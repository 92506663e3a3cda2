/*
 * Completion handler for saving an item. The progress dialog is dismissed first in every case. On
 * success the fragment's item list is refreshed, the saved item is handed to the application's
 * attributes under ITEM, and the screen goes back. On error a short toast shows Parse's message.
 */
package com.daldato.swappi.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.daldato.swappi.Swappi;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.HashMap;

class SaveItemCallback extends SaveCallback {
    final AddUpdateItemFragment itemActivity;
    final ProgressDialog progressDialog;

    SaveItemCallback(AddUpdateItemFragment itemActivity, ProgressDialog progressDialog) {
        this.itemActivity = itemActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void done(ParseException e) {
        progressDialog.dismiss();
        if (e == null) {
            itemActivity.refreshMyItems();
            HashMap<String, Object> params = new HashMap<>();
            params.put("ITEM", itemActivity.item);
            ((Swappi) itemActivity.activity.getApplication()).setAttributes(params);
            itemActivity.activity.goBack();
        } else
            Toast.makeText(itemActivity.activity, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
