package com.daldato.swappi.camera;

import android.view.View;

class PreviewShowRunnable implements Runnable {

    final CameraCallbacks owner;

    PreviewShowRunnable(CameraCallbacks owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the UI thread and shows the 640 x 640 capture.
        owner.owner.previewLayout.setVisibility(View.VISIBLE);
        owner.owner.imagePreview.setImageBitmap(owner.owner.capturedBitmap);
    }
}
