/*
 * Click handler that tells the add/update item fragment to show its discard dialog on every click.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.view.View.OnClickListener;

class DiscardChangesClickListener implements OnClickListener {
	final AddUpdateItemFragment fragment;

	DiscardChangesClickListener(AddUpdateItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDiscardDialog();
	}
}
