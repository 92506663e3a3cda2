/*
 * Tap handler for the first photo slot, index 0, of the add/update item screen.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.parse.ParseFile;

class PhotoSlotOneListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    PhotoSlotOneListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        // The slot is set first because the delete dialog and the camera result both act on
        // photoSlot.
        itemActivity.photoSlot = 0;
        // Only an exact ParseFile class counts as a filled slot and offers the delete-photo
        // dialog. Any other entry, such as a plain Object placeholder, opens the camera.
        if (itemActivity.photos.get(itemActivity.photoSlot).getClass().getName().equalsIgnoreCase(ParseFile.class.getName())) {
            itemActivity.deletePhotoDialog.show();
        } else {
            itemActivity.openCamera();
        }
    }
}
