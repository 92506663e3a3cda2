/*
 * Handles the delete-photo dialog. The first option puts a plain Object placeholder in place of
 * the current slot's file and redraws the photos; any other choice only closes the dialog.
 */
package com.daldato.swappi.chat;

import android.content.DialogInterface;

class ResetPhotoDialogListener implements DialogInterface.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    ResetPhotoDialogListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Removing and then adding at the same index keeps the other slots at their positions.
            itemActivity.photos.remove(itemActivity.photoSlot);
            itemActivity.photos.add(itemActivity.photoSlot, new Object());
            itemActivity.refreshPhotoViews();
            itemActivity.deletePhotoDialog.dismiss();
        } else {
            itemActivity.deletePhotoDialog.dismiss();
        }
    }
}
