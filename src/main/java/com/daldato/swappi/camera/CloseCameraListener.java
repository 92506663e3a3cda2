package com.daldato.swappi.camera;

import android.view.View;

/**
 * Ends the camera activity with result code 267 instead of RESULT_OK.
 */
class CloseCameraListener implements View.OnClickListener {
    final CameraFragment owner;

    CloseCameraListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((CameraActivity) owner.getActivity()).setResult(267);
        ((CameraActivity) owner.getActivity()).finish();
    }
}
