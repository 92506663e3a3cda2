/*
 * Handles the result of the getUserFavorites cloud call. The loading dialog is always dismissed
 * first. On success it builds a FavoriteItemAdapter and attaches it to the fragment's list. On
 * failure it shows the error message in an OK dialog.
 */
package com.daldato.swappi.chat;

import android.app.ProgressDialog;

import com.daldato.swappi.adapter.FavoriteItemAdapter;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.AppUtils;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.HashMap;

class FavoritesLoadCallback extends FunctionCallback<HashMap<String, Object>> {
	final FavoritesFragment fragment;
	final ProgressDialog progressDialog;

	FavoritesLoadCallback(FavoritesFragment fragment,
			ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;
	}

	@Override
	public void done(HashMap<String, Object> result,
			ParseException e) {
		progressDialog.dismiss();

		if (e == null) {
			// The result map must hold a list of Item under favoriteItems for this cast to hold.
			ArrayList<Item> items = (ArrayList<Item>) result
					.get("favoriteItems");

			fragment.adapter = new FavoriteItemAdapter(fragment.activity, items);

			fragment.itemList.setAdapter(fragment.adapter);
		} else {
			AppUtils.showOkDialog(fragment.activity, e.getMessage());
		}
	}
}
