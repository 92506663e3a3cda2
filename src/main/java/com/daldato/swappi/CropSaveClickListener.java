/*
 * Handles the crop screen's Save button by handing the cropped bitmap back through the shared
 * Swappi attribute store rather than through a result Intent.
 */
package com.daldato.swappi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Click listener for Save button
 */
class CropSaveClickListener implements View.OnClickListener
{
	final CropActivity activity;

	CropSaveClickListener(final CropActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View view)
	{
		final Bitmap croppedBitmap = activity.cropView.getCroppedImage();
		Swappi.getInstance().putAttribute("croppedImage", croppedBitmap);
		// No data Intent is attached, so after RESULT_OK the caller reads croppedImage from
		// Swappi.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
