/*
 * Opens the image behind the Uri in the application attribute "imageUri", decodes it into the crop
 * view with a locked aspect ratio, and wires cancel, rotate and save to listeners that each
 * receive this activity.
 */
package com.daldato.swappi;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Crops and rotates the image of the attribute "imageUri" into a square; the result goes back as
 * the attribute "croppedImage".
 */
public class CropActivity extends Activity
{
	int rotation;
	CropImageView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		cropView = (CropImageView) findViewById(R.id.cropView);
		cropView.setFixedAspectRatio(true);
		try
		{
			// The attribute is cast to Uri, so it must be set as a Uri before this activity
			// starts.
			InputStream in = getContentResolver().openInputStream((Uri) Swappi.getInstance().getAttribute("imageUri"));
			cropView.setImageBitmap(BitmapFactory.decodeStream(in));
		}
		catch (FileNotFoundException e)
		{
			// finish() does not leave onCreate, so the three buttons below are still wired before
			// the activity closes.
			finish();
		}
		findViewById(R.id.cancelButton).setOnClickListener(new CropCancelClickListener(this));
		findViewById(R.id.rotateButton).setOnClickListener(new CropRotateClickListener(this));
		findViewById(R.id.saveButton).setOnClickListener(new CropSaveClickListener(this));
	}
}
