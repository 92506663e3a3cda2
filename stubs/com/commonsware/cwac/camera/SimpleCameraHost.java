// Stand-in for CWAC-Camera's SimpleCameraHost: a CameraHost with plain defaults.
package com.commonsware.cwac.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;

import java.util.List;

public class SimpleCameraHost implements CameraHost {
    private final Context context;

    public SimpleCameraHost(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public void autoFocusAvailable() {
    }

    public void autoFocusUnavailable() {
    }

    public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
        return parameters;
    }

    public boolean mirrorFFC() {
        return false;
    }

    public boolean useSingleShotMode() {
        return false;
    }

    public RecordingHint getRecordingHint() {
        return RecordingHint.ANY;
    }

    public boolean useFullBleedPreview() {
        return true;
    }

    /**
     * Takes the first size the camera lists, ignoring the view's size and orientation, where
     * CWAC-Camera's host picks one by aspect ratio.
     */
    public Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        return sizes == null || sizes.isEmpty() ? null : sizes.get(0);
    }

    /**
     * The first listed size, where CWAC-Camera's host picks the largest picture size.
     */
    public Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        return sizes == null || sizes.isEmpty() ? null : sizes.get(0);
    }

    protected boolean useFrontFacingCamera() {
        return false;
    }

    public void onCameraFail(FailureReason reason) {
        Log.e("CWAC-Camera", "camera failed: " + reason);
    }

    public void saveImage(PictureTransaction xact, Bitmap bitmap) {
    }

    public void onAutoFocus(boolean success, Camera camera) {
    }

    int getCameraId() {
        int wanted = useFrontFacingCamera() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                return id;
            }
        }
        return 0;
    }

    public static class Builder {
        private final SimpleCameraHost host;

        public Builder(SimpleCameraHost host) {
            this.host = host;
        }

        public SimpleCameraHost build() {
            return host;
        }
    }
}
