// Stand-in for CWAC-Camera's CameraFragment, a device: it opens android.hardware.Camera while
// resumed, shows the preview in its view and hands each picture taken to the host's saveImage,
// turned upright as on a portrait device.
package com.commonsware.cwac.camera;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CameraFragment extends Fragment {
    private CameraHost host;
    private Camera camera;
    private SurfaceView preview;
    private int displayOrientation;

    public void setHost(CameraHost host) {
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preview = new SurfaceView(getActivity());
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        int id = host instanceof SimpleCameraHost ? ((SimpleCameraHost) host).getCameraId() : 0;
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            host.onCameraFail(CameraHost.FailureReason.NO_CAMERAS_REPORTED);
            return;
        }
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Portrait gives 90 and anything else 0, without the sensor's mounting angle or the
        // display rotation, which CWAC-Camera uses to work out this angle.
        displayOrientation = portrait ? 90 : 0;
        camera.setDisplayOrientation(displayOrientation);
        preview.post(new Runnable() {
            public void run() {
                startPreview();
            }
        });
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // This stub never asks the host for mirrorFFC, useFullBleedPreview or getRecordingHint,
        // while CWAC-Camera uses them for front-camera pictures, preview layout and the recording
        // hint.
        Camera.Size size = host.getPreviewSize(displayOrientation, preview.getWidth(), preview.getHeight(), parameters);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        camera.setParameters(host.adjustPreviewParameters(parameters));
        List<String> focusModes = camera.getParameters().getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            host.autoFocusAvailable();
        } else {
            host.autoFocusUnavailable();
        }
        camera.startPreview();
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    public boolean isAutoFocusAvailable() {
        List<String> focusModes = camera == null ? null : camera.getParameters().getSupportedFocusModes();
        return focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public void autoFocus() {
        camera.autoFocus(host);
    }

    public void restartPreview() {
        camera.startPreview();
    }

    public void takePicture(final PictureTransaction xact) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = host.getPictureSize(xact, parameters);
        if (size != null) {
            parameters.setPictureSize(size.width, size.height);
        }
        if (xact.flashMode != null) {
            parameters.setFlashMode(xact.flashMode);
        }
        camera.setParameters(parameters);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            public void onPictureTaken(byte[] data, Camera taken) {
                if (xact.needBitmap) {
                    // Only the bitmap reaches the host: needByteArray is never read, while
                    // CWAC-Camera also passes the JPEG bytes when it is set.
                    host.saveImage(xact, upright(data));
                }
                if (!xact.useSingleShotMode) {
                    taken.startPreview();
                }
            }
        });
    }

    /** The JPEG as a bitmap turned by the display orientation; a device that gives no JPEG gives a frame of the preview's size. */
    private Bitmap upright(byte[] data) {
        Bitmap bitmap = data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(displayOrientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
