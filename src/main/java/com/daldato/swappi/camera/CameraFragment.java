/*
 * Camera screen built on the camera library's fragment. It installs a CameraCallbacks host, nests
 * the library's camera view in its own layout and wires each button to a small listener that reads
 * and writes its package-visible fields. A capture runs from startCapture to the host's saveImage,
 * which fills capturedBitmap and shows the preview layout. From there, retake restarts the preview
 * and use returns the bitmap; takingPicture and flashMode are shared with the host and the
 * listeners.
 */
package com.daldato.swappi.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;
import com.daldato.swappi.R;

import java.util.List;

public class CameraFragment extends com.commonsware.cwac.camera.CameraFragment {

    /**
     * Last orientation the library passed to getPreviewSize.
     */
    int displayOrientation;
    /**
     * Square 640 x 640 photo set by saveImage, recycled by retake and handed on by use.
     */
    Bitmap capturedBitmap;

    // UI
    private LinearLayout transparentLayout;
    FrameLayout cameraContainer;
    RelativeLayout previewLayout;
    RelativeLayout.LayoutParams cameraLayoutParams;
    private ImageButton libraryButton, gridButton, takePictureButton, frontCameraButton;
    private Button skipButton;
    ImageButton flashButton;
    ImageView gridImage;
    ImageView imagePreview;
    private Button retakeButton;
    private Button useButton;

    private CameraCallbacks cameraCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host is set in onCreate, so it is in place before onCreateView asks the library for
        // its camera view.
        cameraCallbacks = new CameraCallbacks(this, getActivity());
        SimpleCameraHost.Builder builder = new SimpleCameraHost.Builder(cameraCallbacks);
        setHost(builder.build());
    }

    /**
     * Takes a raw list of Camera.Size. A null list returns null, and so does an empty one because
     * neither loop finds a candidate; on ties the earlier size wins, since the comparison is
     * strict.
     */
    public static Camera.Size findBestSize(List sizes, int width, int height, boolean fullsize) {
        Camera.Size best = null;

        if (sizes == null) {
            return null;
        }

        double targetRatio = (double) width / height;
        double minDiff = Double.MAX_VALUE;

        // size has at least 640 x 640,
        // same aspect ratio (or very closish),
        // as close to the requested height as possible
        for (Object size : sizes) {
            Camera.Size cs = (Camera.Size) size;
            // With fullsize, any size under 640 on either side is skipped.
            if (fullsize && (cs.width < 640 || cs.height < 640)) continue;
            double ratio = (double) cs.width / cs.height;
            // For a 640 x 640 target (ratio 1.0), 960x720 (1.33) passes and 1280x720 (1.78) is
            // skipped.
            if (Math.abs(ratio - targetRatio) > 0.4) continue;

            // Among the sizes that pass, the height closest to the request wins: 960x720 is 80
            // from 640, while 1280x960 is 320.
            if (Math.abs(cs.height - height) < minDiff) {
                best = cs;
                minDiff = Math.abs(cs.height - height);
            }
        }

        // if no match, revert to default strategy
        if (best == null) {
            // The fallback drops both filters and only minimizes the height difference.
            minDiff = Double.MAX_VALUE;
            for (Object size : sizes) {
                Camera.Size cs = (Camera.Size) size;
                if (Math.abs(cs.height - height) < minDiff) {
                    best = cs;
                    minDiff = Math.abs(cs.height - height);
                }
            }
        }
        return best;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The library's camera view goes inside the R.id.camera container, and the inflated layout
        // is what the fragment returns.
        View cameraView = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_swappi_camera, container, false);

        // UI
        flashButton = (ImageButton) view.findViewById(R.id.flashButton);
        gridButton = (ImageButton) view.findViewById(R.id.gridButton);
        frontCameraButton = (ImageButton) view.findViewById(R.id.frontCameraButton);
        libraryButton = (ImageButton) view.findViewById(R.id.libraryButton);
        takePictureButton = (ImageButton) view.findViewById(R.id.takePictureButton);
        skipButton = (Button) view.findViewById(R.id.skipButton);
        gridImage = (ImageView) view.findViewById(R.id.gridImage);
        transparentLayout = (LinearLayout) view.findViewById(R.id.transparentLayout);
        cameraContainer = (FrameLayout) view.findViewById(R.id.camera);
        previewLayout = (RelativeLayout) view.findViewById(R.id.previewLayout);
        // Hidden until saveImage posts the captured photo.
        previewLayout.setVisibility(View.INVISIBLE);
        imagePreview = (ImageView) view.findViewById(R.id.imagePreview);
        retakeButton = (Button) view.findViewById(R.id.retakeButton);
        useButton = (Button) view.findViewById(R.id.useButton);
        retakeButton.setOnClickListener(new PreviewRetakeListener(this));
        useButton.setOnClickListener(new UseImageListener(this));

        libraryButton.setOnClickListener(new LibraryButtonListener(this));
        flashButton.setOnClickListener(new FlashToggleListener(this));
        gridButton.setOnClickListener(new GridToggleListener(this));
        skipButton.setOnClickListener(new BackButtonListener(this));
        takePictureButton.setOnClickListener(new CaptureClickListener(this));

        // Camera
        ViewGroup layout = (ViewGroup) view.findViewById(R.id.camera);
        layout.addView(cameraView);

        return view;
    }

    // flash modes
    String flashMode = null;

    /**
     * elapsedRealtime of the last recorded face, in milliseconds.
     */
    long lastFaceTime = 0;
    /**
     * Set just before takePicture and cleared if it throws; while it is set, getPreviewSize leaves
     * the layout margins alone.
     */
    boolean takingPicture;

    /**
     * Builds a capture request with the current flash mode. A failure is printed and told to the
     * user, and the preview may be re-centered again.
     */
    final void startCapture() {
        // Requests a bitmap and no byte array, in single-shot mode, with the flash mode the toggle
        // last set.
        PictureTransaction request = new PictureTransaction(cameraCallbacks);
        request.needBitmap(true);
        request.needByteArray(false);
        request.useSingleShotMode(true);
        request.flashMode(flashMode);
        try {
            takingPicture = true;
            takePicture(request);
        } catch (Exception e) {
            e.printStackTrace();
            takingPicture = false;
            Toast.makeText(getActivity(), "Sorry, but you cannot use the camera now!", Toast.LENGTH_LONG).show();
        }
    }
}
