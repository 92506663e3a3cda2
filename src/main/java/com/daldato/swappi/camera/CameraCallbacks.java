/*
 * Camera host for the fragment: the camera library calls it to choose preview and picture sizes,
 * set the starting flash mode and deliver the photo, and it writes its results into the fragment's
 * fields. A capture reaches saveImage either directly or through onAutoFocus, and saveImage crops
 * and scales the photo, then posts PreviewShowRunnable. The host uses the back camera in
 * single-shot, still-only mode.
 */
package com.daldato.swappi.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.SystemClock;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.commonsware.cwac.camera.CameraHost;
import com.commonsware.cwac.camera.CameraHost.RecordingHint;
import com.commonsware.cwac.camera.CameraUtils;
import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;
import com.daldato.swappi.R;

class CameraCallbacks extends SimpleCameraHost implements Camera.FaceDetectionListener {

    boolean faceDetectionSupported = false;
    boolean fixedPictureSize;
    final CameraFragment owner;

    public CameraCallbacks(CameraFragment cameraFragment, Context context)
    {
        super(context);
        owner = cameraFragment;
    }

    @Override
    public void autoFocusAvailable() {

    }

    @Override
    public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
        // Asks the library for a supported mode among red-eye, auto and on; anything but "auto"
        // becomes "off", so the toggle starts at auto or off.
        owner.flashMode = CameraUtils.findBestFlashModeMatch(parameters, "red-eye", "auto", "on");
        if(owner.flashMode == "auto")
        {
            owner.flashButton.setImageResource(R.drawable.flash_auto);
        }
        else
        {
            owner.flashMode = "off";
            owner.flashButton.setImageResource(R.drawable.flash_off);
        }

        // A device that can detect at least one face marks face detection as supported.
        if (parameters.getMaxNumDetectedFaces() > 0)
            faceDetectionSupported = true;

        return super.adjustPreviewParameters(parameters);
    }

    @Override
    public boolean mirrorFFC() {
        return false;
    }

    @Override
    public void autoFocusUnavailable() {

    }

    @Override
    public boolean useSingleShotMode() {
        return true;
    }

    @Override
    public RecordingHint getRecordingHint() {
        return RecordingHint.STILL_ONLY;
    }

    @Override
    public boolean useFullBleedPreview() {
        return false;
    }

    @Override
    public Camera.Size getPreviewSize(int displayOrientation, int layoutWidth, int layoutHeight, Camera.Parameters parameters) {
        // Using layoutWidth for both sides targets a near-square size: with 720, 1280x720 (ratio
        // 1.78) is skipped and 960x720 wins with a height difference of 0.
        Camera.Size optimalSize = CameraFragment.findBestSize(parameters.getSupportedPreviewSizes(),
                layoutWidth,
                layoutWidth,
                false);

        owner.displayOrientation = displayOrientation;

        // layout camera to be center aligned
        if(owner.takingPicture == false)
        {
            // Left alone while a capture is in progress. The preview is centered vertically: a
            // 1280-high container and a 720-high preview give topDiff 560 and a top margin of
            // -280.
            int topDiff = owner.cameraContainer.getHeight() - optimalSize.height;
            int topMargin = -(topDiff / 2);

            owner.cameraLayoutParams = (RelativeLayout.LayoutParams) owner.cameraContainer.getLayoutParams();
            owner.cameraLayoutParams.setMargins(0, topMargin, 0, 0);
            owner.cameraContainer.setLayoutParams(owner.cameraLayoutParams);
        }

        return optimalSize;
    }

    @Override
    public boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public void onCameraFail(CameraHost.FailureReason e) {
        super.onCameraFail(e);
        Toast.makeText(owner.getActivity(), "Sorry, but you cannot use the camera now!", Toast.LENGTH_LONG).show();
    }

    @Override
    public Camera.Size getPictureSize(PictureTransaction request, Camera.Parameters parameters) {
        // Needs at least 640 on each side, a ratio within 0.4 of square and the height nearest
        // 640; failing that, the nearest height of any size is used.
        Camera.Size pictureSize = CameraFragment.findBestSize(parameters.getSupportedPictureSizes(), 640, 640, true);
        this.fixedPictureSize = false;

        return pictureSize;
    }

    @Override
    public void saveImage(PictureTransaction request, Bitmap b) {
        // cut it to square shape
        Bitmap squareBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getWidth());
        // The crop keeps the top width-by-width square, so the source must be at least as tall as
        // it is wide; the stored result is 640 x 640.
        owner.capturedBitmap = Bitmap.createScaledBitmap(squareBitmap, 640, 640, true);

        // Views may only change on the UI thread, so the preview is shown through runOnUiThread.
        owner.getActivity().runOnUiThread(new PreviewShowRunnable(this));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAutoFocus(boolean success, Camera camera) {
        // Capture starts when autofocus completes, whether or not focusing succeeded.
        owner.startCapture();
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        if (faces.length > 0) {
            long now = SystemClock.elapsedRealtime();
            // Updates at most once per 10 seconds: with lastFaceTime 5000, a face at 12000 leaves
            // it unchanged and one at 15001 records 15001.
            if (now > owner.lastFaceTime + 10000) {
                owner.lastFaceTime = now;
            }
        }
    }
}
