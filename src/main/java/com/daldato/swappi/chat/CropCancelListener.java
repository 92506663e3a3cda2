/*
 * When the crop chooser is cancelled, deletes the captured image through the content resolver and
 * clears the fragment's capture URI.
 */
package com.daldato.swappi.chat;

import android.content.DialogInterface;

class CropCancelListener implements DialogInterface.OnCancelListener {
    final ProfileFragment profile;

    CropCancelListener(ProfileFragment fragment) {
        super();
        profile = fragment;
    }

    public void onCancel(DialogInterface dialog) {
        if(profile.mImageCaptureUri != null )        {
            profile.getActivity().getContentResolver().delete(profile.mImageCaptureUri, null, null );
            // Clearing the field stops later steps from reusing the deleted image's URI.
            profile.mImageCaptureUri = null;
        }
    }
}
