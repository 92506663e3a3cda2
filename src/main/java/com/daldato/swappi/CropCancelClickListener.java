/*
 * Closes CropActivity when Cancel is pressed, without setting a result or storing a cropped image.
 */
package com.daldato.swappi;

import android.view.View;

/**
 * Click listener for Cancel Button
 */
class CropCancelClickListener implements View.OnClickListener
{
	final CropActivity activity;

	CropCancelClickListener(final CropActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
