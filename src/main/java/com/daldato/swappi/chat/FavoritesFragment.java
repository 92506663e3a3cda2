/*
 * Shows the current user's favorite items in a list, with a back button and the edit control
 * hidden. onCreateView wires the views and listeners and then starts the load. The cloud call's
 * callback builds the adapter and attaches it, and tapping a row opens that item's detail screen.
 * The screen also switches the sliding menu mode on resume and pause.
 */
package com.daldato.swappi.chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.adapter.FavoriteItemAdapter;
import com.parse.ParseCloud;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.HashMap;

public class FavoritesFragment extends Fragment {

	ImageView backButton;
	TextView titleView, editView;

	MainActivity activity;
	ListView itemList;

	FavoriteItemAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_liked_item, null);

		backButton = (ImageView) rootView.findViewById(R.id.leftTitleBtn);
		titleView = (TextView) rootView.findViewById(R.id.titleview);
		titleView.setText(getResources().getString(R.string.title_favorite));
		editView = (TextView) rootView.findViewById(R.id.txtViewEdit);
		editView.setVisibility(View.GONE);
		activity = (MainActivity) getActivity();

		itemList = (ListView) rootView.findViewById(R.id.itemList);
		// The click listener reads adapter, which stays null until the load callback sets it; the
		// list has no rows before then, so no click can reach the listener first.
		itemList.setOnItemClickListener(new FavoritesItemClickListener(this));

		backButton.setImageResource(R.drawable.back_button);
		backButton.setOnClickListener(new FavoritesBackClickListener(this));

		loadFavorites();

		return rootView;
	}

	private void loadFavorites() {
		// FavoritesLoadCallback dismisses this dialog whether the call succeeds or fails.
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		HashMap<String, String> params = new HashMap<String, String>();
		// The cloud function is called with an empty parameter map.
		ParseCloud.callFunctionInBackground("getUserFavorites", params,
				new FavoritesLoadCallback(this, progressDialog));
	}

	/**
	 * LEFT_RIGHT while this screen is hidden and LEFT while it shows, as in the other screens.
	 */
	@Override
	public void onPause() {
		activity.getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		super.onPause();
	}

	@Override
	public void onResume() {
		activity.getSlidingMenu().setMode(SlidingMenu.LEFT);
		super.onResume();
	}
}
