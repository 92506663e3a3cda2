package com.daldato.swappi.camera;

import android.app.Activity;
import android.os.Bundle;

import com.daldato.swappi.R;

/**
 * Hosts the camera screen; its buttons set the result: RESULT_OK with the attribute "imageTaken",
 * 267 to pick from the gallery instead, or back to cancel.
 */
public class CameraActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		if (savedInstanceState == null)
		{
			getFragmentManager().beginTransaction().add(R.id.cameraContainer, new CameraFragment()).commit();
		}
	}
}
