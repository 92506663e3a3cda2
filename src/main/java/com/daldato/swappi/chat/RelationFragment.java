/*
 * Shows the current user and a matched user side by side with their photos and names, plus two
 * horizontal lists: the items the current user liked and the items the matched user liked.
 * onCreate reads the matched user from the application's attribute store. onCreateView binds the
 * views, fills in names and photos, then either builds the lists or first fetches them through the
 * getUserRelation cloud function. Taps on items go to LikedItemClickListener and
 * MatchedItemClickListener, which read the lists held in this fragment.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.adapter.ItemImageAdapter;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.daldato.swappi.widget.HorizontalListView;
import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;

public class RelationFragment extends Fragment implements View.OnClickListener {

	private RelationListener listener;
	TextView userNameText;
	TextView myNameText;
	TextView viewAllItemsButton;
	TextView backToChatButton;
	TextView youWantedText;
	/**
	 * Read from the application in onCreate; the item lists and their click listeners use
	 * userLikedItems and matchedUserLikedItems instead.
	 */
	ArrayList likedItems;
	ArrayList matchedLikedItems;
	TextView interestedText;
	CircleImageView myPicture;
	CircleImageView userPicture;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	User matchedUser;
	User currentUser;
	/**
	 * Holds this value until populateUserInfo replaces it with the matched user's firstName.
	 */
	String matchedFirstName = "Other";
	MainActivity mainActivity;
	/**
	 * Null until RelationUserCallback stores the server result; onCreateView tests this field to
	 * decide whether to fetch.
	 */
	ArrayList userLikedItems;
	ArrayList matchedUserLikedItems;

	public RelationFragment() {
	}

	@Override
	public void onClick(View view) {
		// viewAllItemsBtn stores the matched user under "USER" before switching screens, so the
		// value is in place when UserItemsFragment is created; backToChatBtn goes back through the
		// activity.
		switch (view.getId()) {
		case R.id.viewAllItemsBtn:
			Swappi.getInstance().putAttribute("USER", matchedUser);
			mainActivity.replaceFragment(R.id.mainLayoutContainer, UserItemsFragment.class.getName(), "UserItemsFragment");
			break;
		case R.id.backToChatBtn:
			((MainActivity)getActivity()).goBack();
			break;
		}

	}

	private void bindClickListeners() {
		backToChatButton.setOnClickListener(this);
		viewAllItemsButton.setOnClickListener(this);
	}

	private void bindViews(View view) {
		userNameText = (TextView) view.findViewById(R.id.userName);
		myNameText = (TextView) view.findViewById(R.id.myName);
		youWantedText = (TextView) view.findViewById(R.id.youWantedTxt);
		viewAllItemsButton = (TextView) view.findViewById(R.id.viewAllItemsBtn);
		backToChatButton = (TextView) view.findViewById(R.id.backToChatBtn);
		interestedText = (TextView) view.findViewById(R.id.userIntrestedTxt);
		myPicture = (CircleImageView) view.findViewById(R.id.myPicture);
		userPicture = (CircleImageView) view.findViewById(R.id.userPicture);
		// Runs after both buttons are found, since bindClickListeners dereferences them.
		bindClickListeners();
	}

	private void populateUserInfo() {
		// A user with a Facebook id gets a per-id photo URL; otherwise my picture is the legacy URL
		// and the matched user's is that user's own photo, or the placeholder.
		String facebookId = currentUser.getString("facebookID");
		if(facebookId != null)
			imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrlForId(facebookId), myPicture, displayOptions, null);
		else
			imageLoader.displayImage(ProfilePhotoUrls.getLegacyPhotoUrl(), myPicture, displayOptions, null);

		// The same variable is reused for the matched user's id.
		facebookId = matchedUser.getString("facebookID");

		if(facebookId != null)
			imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrlForId(facebookId), userPicture, displayOptions, null);
		else
			imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrl(matchedUser), userPicture, displayOptions, null);
		
		String myFirstName = (String) currentUser.get("firstName");
		matchedFirstName = (String) matchedUser.get("firstName");
		myNameText.setText(getText(R.string.You));
		userNameText.setText(matchedFirstName);
		// Both strings take the matched user's first name as their format argument.
		youWantedText.setText(getResources().getString(R.string.you_wanted, matchedFirstName));
		interestedText.setText(getResources().getString(R.string.user_intrested_in, matchedFirstName));
	}

	/**
	 * Gives each list an image adapter and a click listener. RelationUserCallback also calls this
	 * once the data arrives, using the view that was passed to fetchRelation.
	 */
	final void setupItemLists(View view) {
		HorizontalListView likedItemsList = (HorizontalListView) view.findViewById(R.id.listview);
		likedItemsList.setAdapter(new ItemImageAdapter(getActivity(), userLikedItems));
		likedItemsList.setOnItemClickListener(new LikedItemClickListener(this));
	
		HorizontalListView matchedItemsList = (HorizontalListView) view.findViewById(R.id.listview2);
		matchedItemsList.setAdapter(new ItemImageAdapter(getActivity(), matchedUserLikedItems));
		matchedItemsList.setOnItemClickListener(new MatchedItemClickListener(this));
	}

	/**
	 * Calls ParseCloud.callFunctionInBackground with "getUserRelation" and the matchedUserId. RelationUserCallback fills both
	 * lists, then builds them on this view.
	 */
	private void fetchRelation(final View view) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		// The server identifies the matched user by object id.
		params.put("matchedUserId", matchedUser.getObjectId());
		ParseCloud.callFunctionInBackground("getUserRelation", params, new RelationUserCallback(this, view));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host activity to be a MainActivity.
		mainActivity = (MainActivity) getActivity();

		imageLoader = ImageLoader.getInstance();
		// The blank-square picture is shown while loading, for an empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.com_facebook_profile_picture_blank_square).showImageForEmptyUri(R.drawable.com_facebook_profile_picture_blank_square)
				.showImageOnFail(R.drawable.com_facebook_profile_picture_blank_square).considerExifParams(true).build();

		likedItems = (ArrayList) ((Swappi) getActivity().getApplication()).getAttribute("userLikedItems");
		matchedLikedItems = (ArrayList) ((Swappi) getActivity().getApplication()).getAttribute("matchedUserLikedItems");
		currentUser = (User) ParseUser.getCurrentUser();
		// The key "matcheUser" is used as it stands; populateUserInfo and fetchRelation
		// dereference matchedUser, so this attribute must be set before the view is created.
		matchedUser = (User) ((Swappi) getActivity().getApplication()).getAttribute("matcheUser");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the fragment manager adds the view to the container.
		View view = inflater.inflate(R.layout.fragment_relation, container, false);
		bindViews(view);
		// Touch sliding of the menu from above is turned off while this screen is built.
		mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		// Runs after bindViews, since it writes into the views found there.
		populateUserInfo();
		// The server is called only while no list is held; when the view is recreated after a
		// fetch, the stored lists are reused.
		if (userLikedItems == null)
			fetchRelation(view);
		else
			setupItemLists(view);

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

}
