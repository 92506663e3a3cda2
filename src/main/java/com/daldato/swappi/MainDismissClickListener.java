/*
 * Dismisses the dialog it was given when the bound view is clicked, leaving MainActivity open.
 */
package com.daldato.swappi;

import android.app.Dialog;
import android.view.View;

class MainDismissClickListener implements View.OnClickListener
{
	final MainActivity activity;
	final Dialog dialog;

	MainDismissClickListener(final MainActivity activity, final Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
