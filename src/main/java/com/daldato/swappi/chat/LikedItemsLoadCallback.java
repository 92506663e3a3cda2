/*
 * Handles the result of the getUserLikes cloud call. It always dismisses the loading dialog first.
 * On success it keeps the raw list, wraps it in a LikedItemAdapter and attaches it to the
 * fragment's list. On failure it shows the error message in an OK dialog.
 */
package com.daldato.swappi.chat;

import android.app.ProgressDialog;

import com.daldato.swappi.adapter.LikedItemAdapter;
import com.daldato.swappi.utility.AppUtils;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;

class LikedItemsLoadCallback extends FunctionCallback<ArrayList> {
	final LikedItemsFragment fragment;
	final ProgressDialog progressDialog;

	LikedItemsLoadCallback(LikedItemsFragment fragment,
			ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;
	}

	@Override
	public void done(ArrayList result, ParseException e) {
		progressDialog.dismiss();

		if (e == null) {

			// The raw result goes to the adapter unchecked, so its elements must be what
			// LikedItemAdapter expects.
			fragment.adapter = new LikedItemAdapter(fragment.activity, result);
			fragment.likedItems = result;

			fragment.itemList.setAdapter(fragment.adapter);
		} else {
			AppUtils.showOkDialog(fragment.activity, e.getMessage());
		}
	}
}
