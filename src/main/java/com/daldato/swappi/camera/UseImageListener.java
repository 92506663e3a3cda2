/*
 * Accepts the captured photo: the bitmap is stored in the app instance under "imageTaken", then
 * the camera activity finishes with RESULT_OK.
 */
package com.daldato.swappi.camera;

import android.app.Activity;
import android.view.View;

import com.daldato.swappi.Swappi;

class UseImageListener implements View.OnClickListener {
    final CameraFragment owner;

    UseImageListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Stored before finishing, so the value is present when the caller handles RESULT_OK.
        Swappi.getInstance().putAttribute("imageTaken", owner.capturedBitmap);
        ((CameraActivity) owner.getActivity()).setResult(Activity.RESULT_OK);
        ((CameraActivity) owner.getActivity()).finish();
    }
}
