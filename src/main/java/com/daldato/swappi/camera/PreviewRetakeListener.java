/*
 * Discards the captured photo, hides the preview layout and restarts the camera preview for
 * another shot.
 */
package com.daldato.swappi.camera;

import android.view.View;

class PreviewRetakeListener implements View.OnClickListener {
    final CameraFragment owner;

    PreviewRetakeListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The ImageView lets go of the bitmap before it is recycled, so nothing draws a recycled
        // bitmap.
        owner.imagePreview.setImageBitmap(null);
        owner.capturedBitmap.recycle();
        owner.capturedBitmap = null;
        owner.previewLayout.setVisibility(View.INVISIBLE);
        owner.restartPreview();
    }
}
