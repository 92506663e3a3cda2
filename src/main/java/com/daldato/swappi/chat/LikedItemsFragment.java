/*
 * Shows the items the current user has liked, with a back button and the edit control hidden.
 * onCreateView wires the views and listeners, turns off drag-to-open on the sliding menu, and
 * starts the load. The cloud call's callback stores the results, builds the adapter and attaches
 * it to the list. Tapping a row opens that item's detail screen.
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
import com.daldato.swappi.adapter.LikedItemAdapter;
import com.parse.ParseCloud;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LikedItemsFragment extends Fragment {

	ImageView backButton;
	TextView titleView, editView;

	MainActivity activity;
	ListView itemList;
	/**
	 * Raw list from the last successful load; LikedItemsLoadCallback sets it together with
	 * adapter.
	 */
	ArrayList likedItems;

	LikedItemAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_liked_item, null);

		backButton = (ImageView) rootView.findViewById(R.id.leftTitleBtn);
		titleView = (TextView) rootView.findViewById(R.id.titleview);
		titleView.setText(getResources().getString(R.string.title_liked_items));
		editView = (TextView) rootView.findViewById(R.id.txtViewEdit);
		editView.setVisibility(View.GONE);
		activity = (MainActivity) getActivity();

		itemList = (ListView) rootView.findViewById(R.id.itemList);
		// The listener reads adapter, which stays null until the load succeeds; the list has no
		// rows before that.
		itemList.setOnItemClickListener(new LikedItemsItemClickListener(this));

		backButton.setImageResource(R.drawable.back_button);
		backButton.setOnClickListener(new LikedItemsBackClickListener(this));

		// TOUCHMODE_NONE is set here. onPause and onResume only switch the menu mode.
		activity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		loadLikes();

		return rootView;
	}

	private void loadLikes() {
		// LikedItemsLoadCallback dismisses this dialog whether the call succeeds or fails.
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		Map<String, Integer> params = new HashMap<String, Integer>();
		// The only parameter sent to getUserLikes is amount, set to 50.
		params.put("amount", 50);

		ParseCloud.callFunctionInBackground("getUserLikes",
				params, new LikedItemsLoadCallback(this, progressDialog));
	}

	/**
	 * LEFT_RIGHT while this screen is hidden and LEFT while it shows.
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
