/*
 * Completion handler for uploading a photo file to Parse. On success the uploaded file takes the
 * place of the entry at the fragment's current photo slot, and the photo views are redrawn. On
 * failure a toast is shown.
 */
package com.daldato.swappi.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

class ImageUploadCallback extends SaveCallback {
    final AddUpdateItemFragment itemActivity;
    final ParseFile uploadedFile;
    final ProgressDialog progressDialog;

    ImageUploadCallback(AddUpdateItemFragment itemActivity, ParseFile uploadedFile, ProgressDialog progressDialog) {
        this.itemActivity = itemActivity;
        this.uploadedFile = uploadedFile;
        this.progressDialog = progressDialog;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // Removing and then adding at the same index keeps the list length and the other
            // slots' positions unchanged. photoSlot must still hold the slot that was chosen
            // before the upload began.
            itemActivity.photos.remove(itemActivity.photoSlot);
            itemActivity.photos.add(itemActivity.photoSlot, uploadedFile);
            progressDialog.dismiss();
            itemActivity.refreshPhotoViews();
        } else {
            progressDialog.dismiss();
            Toast.makeText(itemActivity.activity, "Error to upload image", Toast.LENGTH_LONG).show();

        }
    }
}
