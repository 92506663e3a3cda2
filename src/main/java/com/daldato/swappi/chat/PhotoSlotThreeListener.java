/*
 * Handles a tap on the third photo slot of AddUpdateItemFragment. If that slot already holds a
 * ParseFile it shows the delete dialog; otherwise it opens the camera.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.parse.ParseFile;

class PhotoSlotThreeListener implements View.OnClickListener {
    final AddUpdateItemFragment fragment;

    PhotoSlotThreeListener(AddUpdateItemFragment frag) {
    	fragment = frag;
    }

    @Override
    public void onClick(View view) {
        // Slots are zero-based, so the third slot is index 2, and it is stored before the dialog
        // or camera is used.
        fragment.photoSlot = 2;
        if (fragment.photos.get(fragment.photoSlot).getClass().getName().equalsIgnoreCase(ParseFile.class.getName())) {
            fragment.deletePhotoDialog.show();
        } else {
            fragment.openCamera();
        }
    }
}
