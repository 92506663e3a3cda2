/*
 * Closes the camera activity with result code 267, which differs from the RESULT_OK that
 * UseImageListener sets after a photo is accepted.
 */
package com.daldato.swappi.camera;

import android.view.View;

class LibraryButtonListener implements View.OnClickListener {
    final CameraFragment owner;

    LibraryButtonListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((CameraActivity) owner.getActivity()).setResult(267);
        ((CameraActivity) owner.getActivity()).finish();
    }
}
