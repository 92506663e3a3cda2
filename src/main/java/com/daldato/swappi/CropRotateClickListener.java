package com.daldato.swappi;

import android.view.View;

/**
 * Click listener for Rotate Button
 */
class CropRotateClickListener implements View.OnClickListener
{
	final CropActivity activity;

	CropRotateClickListener(final CropActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Steps by 90 degrees: 0, 90, 180, 270, then back to 0 instead of 360.
		activity.rotation = activity.rotation + 90;

		if (activity.rotation == 360)
		{
			activity.rotation = 0;
		}

		// rotateImage turns from the current angle, so each press turns by 90 more.
		activity.cropView.rotateImage(90);

	}
}
