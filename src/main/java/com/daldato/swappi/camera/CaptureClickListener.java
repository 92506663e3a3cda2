package com.daldato.swappi.camera;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final CameraFragment owner;

    CaptureClickListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // When autofocus is available, autoFocus runs instead of a capture. Exceptions from
            // either path are printed and ignored.
            if (owner.isAutoFocusAvailable()) {
                owner.autoFocus();
            } else {
                owner.startCapture();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
