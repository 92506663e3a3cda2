/*
 * Handles the choice made in a camera-or-gallery dialog for the add/update item fragment. The
 * first option starts CameraActivity for a result, and any other option opens the gallery.
 */
package com.daldato.swappi.chat;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldato.swappi.camera.CameraActivity;

class CameraOrGalleryDialogListener implements DialogInterface.OnClickListener {
    final AddUpdateItemFragment itemActivity;
    CameraOrGalleryDialogListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(itemActivity.activity, CameraActivity.class);
            // The fragment, not its activity, starts the camera, so the result comes back to the
            // fragment under the ADD_FROM_CAMERA request code.
            itemActivity.startActivityForResult(intent, AddUpdateItemFragment.ADD_FROM_CAMERA);

        } else {
            itemActivity.openGallery();
        }
    }
}
