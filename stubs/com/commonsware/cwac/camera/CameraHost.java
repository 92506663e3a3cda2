// Stand-in for CWAC-Camera's CameraHost: what the camera fragment asks of its host.
package com.commonsware.cwac.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

public interface CameraHost extends Camera.AutoFocusCallback {
    enum RecordingHint { STILL_ONLY, VIDEO_ONLY, ANY, NONE }

    enum FailureReason { NO_CAMERAS_REPORTED, UNKNOWN }

    void autoFocusAvailable();

    void autoFocusUnavailable();

    Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters);

    boolean mirrorFFC();

    boolean useSingleShotMode();

    RecordingHint getRecordingHint();

    boolean useFullBleedPreview();

    Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters);

    Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters);

    void onCameraFail(FailureReason reason);

    /**
     * Only the Bitmap form exists here; CWAC-Camera's host also has saveImage taking the JPEG
     * bytes.
     */
    void saveImage(PictureTransaction xact, Bitmap bitmap);
}
