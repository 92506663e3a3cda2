/*
 * Shows the preview layout with the captured bitmap; CameraCallbacks.saveImage posts this to the
 * UI thread once the photo is scaled.
 */
package com.daldato.swappi.camera;

import android.view.View;

class PreviewShowRunnable implements Runnable {

    final CameraCallbacks callbacks;

    PreviewShowRunnable(CameraCallbacks callbacks)
    {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        callbacks.owner.previewLayout.setVisibility(View.VISIBLE);
        callbacks.owner.imagePreview.setImageBitmap(callbacks.owner.capturedBitmap);
    }
}
