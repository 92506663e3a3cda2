/*
 * Shows one item's photos, name, price, description and owner, and lets the user act on it.
 * onCreate prepares the image loader and its options. onCreateView takes the item from the
 * application's attribute map and the flags from the arguments, then binds the views, fills the
 * photo slider and text, and attaches helpers. Those helpers square the slider and stop horizontal
 * drags from moving the sliding menu. Clicks reach onClick, which opens the report or edit screen,
 * goes back, or toggles the favorite through a Parse save. For a like or dislike, it returns to
 * the home fragment and passes it the item after a delay.
 */
package com.daldato.swappi.chat;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.adapter.ItemDetailImageSliderAdapter;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.Logger;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.daldato.swappi.widget.CircleFlowIndicator;
import com.daldato.swappi.widget.ViewFlow;
import com.parse.ParseGeoPoint;
import com.parse.ParseRelation;
import com.parse.ParseUser;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ItemDetailFragment extends Fragment implements OnClickListener {

	CircleImageView swapperPicture;
	ImageView leftTitleBtn;
	ImageView dislikeBtn;
	ImageView likeBtn;
	ImageView favoriteBtn;
	TextView editButton;
	Item item;
	TextView swapperNameView;
	TextView distanceView;
	TextView descriptionView;
	TextView nameView;
	TextView priceView;
	TextView swappingSinceView;
	ParseGeoPoint userLocation;
	ParseUser swapper;
	ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Starts false. The favorite save callbacks set it only after the server save succeeds, so the
	 * icon can change before this flag does.
	 */
	boolean isFavorite;

	MainActivity mainActivity;
	ViewFlow viewFlow;
	/**
	 * Both flags come from the argument bundle, where a missing key reads as false. A caller that
	 * sets neither, like the list screens, gets a screen without like, dislike, favorite or edit
	 * buttons.
	 */
	boolean isFromMain;
	boolean isEditable;
	CircleFlowIndicator flowIndicator;
	LinearLayout actionsLayout;
	TextView reportButton;
	TextView offerSwapButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Precondition: the application's attribute map must hold the Item under ITEM. The list
		// click listeners and the edit flow put it there. Otherwise item stays null and
		// item.getOwner() below throws.
		Application app = getActivity().getApplication();
		Map<String, Object> attributes = ((Swappi) app).getAttributes();
		if (attributes != null) {
			item = (Item) attributes.get("ITEM");
		}

		View rootview = inflater.inflate(R.layout.fragment_item_detail, null);
		viewFlow = (ViewFlow) rootview.findViewById(R.id.viewflow);

		mainActivity = (MainActivity) getActivity();

		// getArguments must return a bundle here; the caller has to pass one even if it sets no
		// flags.
		Bundle args = getArguments();

		isFromMain = args.getBoolean("is_from_main");
		isEditable = args.getBoolean("is_item_editable");

		swapper = item.getOwner();
		userLocation = item.getLocation();

		// bindViews reads isFromMain, isEditable and item, so it has to run after they are set
		// above.
		bindViews(rootview);

		// Slots 0 to 5 are added in order and empty slots are skipped. With only image0 and
		// image3, the slider has two pages and image3 is at position 1.
		List images = new ArrayList();
		if (item.getImage0() != null) {
			images.add(item.getImage0().getUrl());
		}
		if (item.getImage1() != null) {
			images.add(item.getImage1().getUrl());
		}
		if (item.getImage2() != null) {
			images.add(item.getImage2().getUrl());
		}
		if (item.getImage3() != null) {
			images.add(item.getImage3().getUrl());
		}
		if (item.getImage4() != null) {
			images.add(item.getImage4().getUrl());
		}
		if (item.getImage5() != null) {
			images.add(item.getImage5().getUrl());
		}

		ItemDetailImageSliderAdapter itemDetailImageSliderAdapter = new ItemDetailImageSliderAdapter(
				getActivity(), images);
		viewFlow.setAdapter(itemDetailImageSliderAdapter);

		// Setting View pager for images and its indicator
		flowIndicator.setStrokeColor(getResources().getColor(
				R.color.swappi_blue));
		flowIndicator.setFillColor(getResources().getColor(R.color.swappi_blue));
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setMinimumHeight(300);

		// Posted rather than run now because during onCreateView the slider has not been measured
		// yet, and getMeasuredWidth would return 0.
		rootview.post(new ItemDetailResizeRunnable(this));

		// Each page switch turns sliding back on; the touch listener turns it off while a drag is
		// mostly horizontal.
		viewFlow.setOnViewSwitchListener(new ItemDetailViewSwitchListener(this));

		viewFlow.setOnTouchListener(new ItemDetailTouchListener(this));

		// Uses imageLoader and displayOptions, which onCreate sets before the framework calls
		// onCreateView.
		bindItemData();
		// Stops drags over the content from opening the sliding menu from the moment this screen's
		// view is built.
		mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		return rootview;
	}

	private void bindViews(View root) {
		leftTitleBtn = (ImageView) root.findViewById(R.id.leftTitleBtn);
		dislikeBtn = (ImageView) root.findViewById(R.id.dislikeBtn);
		likeBtn = (ImageView) root.findViewById(R.id.likeBtn);
		favoriteBtn = (ImageView) root.findViewById(R.id.favoriteBtn);
		editButton = (TextView) root.findViewById(R.id.txtViewEdit);
		flowIndicator = (CircleFlowIndicator) root
				.findViewById(R.id.viewflowindic);
		swapperPicture = (CircleImageView) root
				.findViewById(R.id.swapperPicture);
		swapperNameView = (TextView) root.findViewById(R.id.swapperName);
		distanceView = (TextView) root.findViewById(R.id.distance);
		descriptionView = (TextView) root.findViewById(R.id.discription);
		nameView = (TextView) root.findViewById(R.id.name);
		priceView = (TextView) root.findViewById(R.id.price);
		swappingSinceView = (TextView) root.findViewById(R.id.swappingSince);
		actionsLayout = (LinearLayout) root
				.findViewById(R.id.swapperActionsLayout);
		offerSwapButton = (TextView) root.findViewById(R.id.offerSwapBtn);
		reportButton = (TextView) root.findViewById(R.id.reportBtn);

		if (isFromMain) {
			dislikeBtn.setVisibility(View.VISIBLE);
			likeBtn.setVisibility(View.VISIBLE);
			favoriteBtn.setVisibility(View.VISIBLE);
		} else {
			dislikeBtn.setVisibility(View.GONE);
			likeBtn.setVisibility(View.GONE);
			favoriteBtn.setVisibility(View.GONE);
		}

		if (isEditable) {
			editButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.GONE);
		}

		// Object ids are compared ignoring case. When the current user owns the item, the swapper
		// actions layout is hidden.
		if (item.getOwner().getObjectId()
				.equalsIgnoreCase(User.getCurrentUser().getObjectId())) {
			actionsLayout.setVisibility(View.GONE);
		}

		bindClickListeners();
	}

	private void bindClickListeners() {
		leftTitleBtn.setOnClickListener(this);
		likeBtn.setOnClickListener(this);
		favoriteBtn.setOnClickListener(this);
		dislikeBtn.setOnClickListener(this);
		editButton.setOnClickListener(this);
		offerSwapButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
	}

	private void bindItemData() {
		// Prefixing with an empty string turns the value into text for setText.
		swapperNameView.setText("" + swapper.getString("firstName"));

		SimpleDateFormat sdf = new SimpleDateFormat("MMM, yyyy",
				Locale.getDefault());
		// Shows the abbreviated month and four-digit year in which the swapper's account was
		// created, formatted in the device locale.
		swappingSinceView.setText(getString(R.string.swapping_since) + " "
				+ sdf.format(swapper.getCreatedAt()));
		// intValue drops any fraction before formatting, so a price of 12.9 is formatted as 12.
		priceView.setText(AppUtils.formatPrice(item.getSwapPrice().intValue()));
		nameView.setText(item.getName());
		descriptionView.setText(item.getLongDescription());

		String facebookId = swapper.getString("facebookID");

		// Without a facebookID, the swapper's own photo is loaded with the same display options.
		if (facebookId != null) {
			imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrlForId(facebookId), swapperPicture,
					displayOptions, null);
		} else {
			imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrl((User) swapper),
					swapperPicture, displayOptions, null);
		}

		// The distance to the device's current location is rounded to whole kilometres, so 3.6 km
		// shows as 4. Without an item location, the view keeps whatever the layout gave it.
		if (userLocation != null) {
			distanceView.setText(getResources().getString(
					R.string.away_inkm,
					Math.round(userLocation.distanceInKilometersTo(AppUtils
							.getCurrentLocation(mainActivity)))));
		}
	}

	@Override
	public void onClick(View v) {
		// Handles every button wired in bindClickListeners, dispatching on the clicked view's id.
		switch (v.getId()) {

		case R.id.reportBtn: {
			// Creating fragment and passing the item to it

			Bundle args = new Bundle();
			// The report screen gets the item as a Serializable argument, unlike the detail and
			// edit screens, which read it from the attribute map.
			args.putSerializable("ITEM", item);
			mainActivity
					.addFragment(R.id.mainLayoutContainer,
							ReportFragment.class.getName(), "ReportFragment",
							args);

			break;
		}
		case R.id.leftTitleBtn:
			mainActivity.goBack();
			break;

		case R.id.offerSwapBtn:
			Toast.makeText(mainActivity, "Coming soon...", Toast.LENGTH_LONG)
					.show();
			break;

		case R.id.likeBtn:
			// Acts only when the fragment tagged SwappiFragment is in the fragment manager. If it
			// is absent, the tap does nothing, not even go back.
			HomeFragment fragment2 = (HomeFragment) getActivity()
					.getSupportFragmentManager().findFragmentByTag("SwappiFragment");
			if (fragment2 != null) {
				mainActivity.goBack();
				// The Handler is created on the main thread during the click. The like is sent to
				// the home fragment half a second after this screen is popped.
				new Handler().postDelayed(new ItemDetailLikeRunnable(this,
						fragment2), 500);
			}
			break;

		case R.id.txtViewEdit: {
			// fill item for editing
			HashMap<String, Object> attributes = new HashMap<String, Object>();
			// Replaces the application's whole attribute map with a new one holding only this item
			// under ITEM.
			attributes.put("ITEM", item);
			((Swappi) mainActivity.getApplication())
					.setAttributes(attributes);

			// start edit fragment
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_item_editable", true);
			mainActivity
					.addFragment(R.id.mainLayoutContainer,
							AddUpdateItemFragment.class.getName(),
							"EditItemFragment", bundle);
			break;
		}

		// The icon flips before the save finishes. The callback restores it if the save fails and
		// updates isFavorite only if it succeeds.
		case R.id.favoriteBtn:
			// Toggle the image of favorite button
			if (!isFavorite) {
				favoriteBtn.setImageResource(R.drawable.favorite_remove);
			} else {
				favoriteBtn.setImageResource(R.drawable.favorite_add);
			}

			ParseUser user = ParseUser.getCurrentUser();
			ParseRelation favorites = user.getRelation("favoriteItems");

			// With isFavorite false, a tap adds the item to the user's favoriteItems relation and
			// saves the user; with it true, the item is removed instead.
			if (isFavorite) {
				favorites.remove(item);
				user.saveInBackground(new FavoriteRemoveCallback(this));
			} else {
				favorites.add(item);
				user.saveInBackground(new FavoriteAddCallback(this));
			}

			break;

		case R.id.dislikeBtn:
			// Same as the like case: nothing happens unless the home fragment is found, and the
			// dislike is delivered half a second after going back.
			HomeFragment fragment3 = (HomeFragment) getActivity()
					.getSupportFragmentManager().findFragmentByTag("SwappiFragment");
			if (fragment3 != null) {
				mainActivity.goBack();
				new Handler().postDelayed(new ItemDetailDislikeRunnable(this,
						fragment3), 500);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = ImageLoader.getInstance();
		// Both profile photo paths use these options: caching in memory and on disk, EXIF
		// orientation, and the blank placeholder while loading, for an empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.com_facebook_profile_picture_blank_square)
				.showImageForEmptyUri(R.drawable.com_facebook_profile_picture_blank_square)
				.showImageOnFail(R.drawable.com_facebook_profile_picture_blank_square)
				.considerExifParams(true).build();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logInfo("ItemDetailFragment -> Fragment Destroyed");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.logInfo("ItemDetailFragment -> View Destroyed");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.logInfo("ItemDetailFragment -> Fragment Stopped");
	}

	/**
	 * LEFT_RIGHT while hidden and LEFT while shown, as in the list screens.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mainActivity.getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
	}

	@Override
	public void onResume() {
		mainActivity.getSlidingMenu().setMode(SlidingMenu.LEFT);
		super.onResume();
	}
}
