/*
 * Builds the sliding side menu: the current user's name and photo, a list of menu rows built from
 * resource arrays, and a hidden share panel. Row taps go to MenuItemClickListener and profile taps
 * go to ProfileClickListener. The share row calls setupShareButtons, which shows the panel and
 * attaches one listener per button. The image-sharing listeners call back into shareImageTo, which
 * writes the bitmap to external storage through saveShareImage and then opens a chooser limited to
 * apps whose package name matches.
 */
package com.daldato.swappi.chat;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.adapter.MenuAdapter;
import com.daldato.swappi.model.IdPositionLabel;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.FacebookEventObserver;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.nostra13.socialsharing.facebook.FacebookFacade;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {
	MainActivity mainActivity;
	ListView menuList;
	RelativeLayout profileView;
	TextView userNameView;
	CircleImageView profilePicture;
	TextView facebookButton;
	TextView twitterButton;
	TextView whatsAppButton;
	TextView emailButton;
	TextView smsButton;
	TextView cancelButton;
	View shareView;

	private DisplayImageOptions displayOptions;
	ImageLoader imageLoader;

	private FacebookFacade facebook;
	private FacebookEventObserver facebookEventObserver;
	List menuItems;
	MenuAdapter menuAdapter;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params from the container are not applied to the
		// root view.
		final View menuView = inflater.inflate(R.layout.fragment_menu, null);
		imageLoader = ImageLoader.getInstance();
		// Images shown with these options are cached in memory and on disk, and EXIF orientation
		// is applied.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		mainActivity = (MainActivity) getActivity();
		menuList = (ListView) menuView.findViewById(R.id.menuList);
		profileView = (RelativeLayout) menuView.findViewById(R.id.profileView);
		userNameView = (TextView) menuView.findViewById(R.id.textViewUserName);

		shareView = menuView.findViewById(R.id.shareVia);
		facebookButton = (TextView) menuView.findViewById(R.id.txtViewShareViaFacebook);
		twitterButton = (TextView) menuView.findViewById(R.id.txtViewShareViaTwitter);
		whatsAppButton = (TextView) menuView.findViewById(R.id.txtViewShareViaWhatsApp);
		emailButton = (TextView) menuView.findViewById(R.id.txtViewShareViaEmail);
		smsButton = (TextView) menuView.findViewById(R.id.txtViewShareViaSMS);
		cancelButton = (TextView) menuView.findViewById(R.id.txtViewShareCancel);

		profilePicture = (CircleImageView) menuView
				.findViewById(R.id.profilePicture);

		// loadProfilePicture needs imageLoader and displayOptions, which are set just above, so it
		// must not move earlier.
		loadProfilePicture();

		facebook = new FacebookFacade(mainActivity,
				getString(R.string.facebook_app_id));
		facebookEventObserver = FacebookEventObserver.create();

		menuItems = new ArrayList();
		Resources resource = getResources();
		TypedArray menuIconArray = resource
				.obtainTypedArray(R.array.icons);
		TypedArray menuIconPressedArray = resource
				.obtainTypedArray(R.array.icons_pressed);
		String[] menuLabelArray = resource
				.getStringArray(R.array.menus);

		// The labels array drives the row count, and both icon arrays are read at the same index.
		// An index with no icon entry gives resource id 0.
		for (int i = 0; i < menuLabelArray.length; i++) {
			IdPositionLabel menuItem = new IdPositionLabel();
			menuItem.setLabel(menuLabelArray[i]);
			menuItem.setIconId(menuIconArray.getResourceId(i, 0));
			menuItem.setPressedIconId(menuIconPressedArray.getResourceId(i, 0));
			menuItems.add(menuItem);
		}
		// TypedArrays must be recycled after use; the ids have already been copied into the menu
		// items.
		menuIconArray.recycle();
		menuIconPressedArray.recycle();

		showUserName();
		menuAdapter = new MenuAdapter(getActivity(), menuItems);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		profileView.setOnClickListener(new ProfileClickListener(this));
		return menuView;
	}

	private void showUserName() {
		// ParseUser.getCurrentUser() returns null when nobody is signed in, so this assumes a
		// signed-in user.
		userNameView.setText(ParseUser.getCurrentUser().getString("firstName"));
	}

	/**
	 * Loads the photo URL asynchronously into the circle view, or falls back to the blank profile
	 * drawable when the URL is null.
	 */
	public void loadProfilePicture() {
		String url = ProfilePhotoUrls.getCurrentUserPhotoUrl();
		if (url != null)
			imageLoader.displayImage(url,
					profilePicture, displayOptions, null);
		else
			profilePicture.setImageResource(R.drawable.com_facebook_profile_picture_blank_square);

	}

	@Override
	public void onStart() {
		super.onStart();
		// The Facebook event observer follows the visible lifetime: it is started here and stopped
		// in onStop before the superclass call.
		facebookEventObserver.start(mainActivity);
	}

	@Override
	public void onStop() {
		facebookEventObserver.stop();
		super.onStop();
	}


	/**
	 * Uri of the most recently saved share image, read by shareImageTo and by ShareDefaultListener
	 * right after saveShareImage.
	 */
	Uri shareUri;
	/**
	 * Blocks a second save while one is running, and is reset on both success and IOException.
	 */
	boolean isSharing = false;

	// Writes the share image to external storage and keeps its Uri in shareUri.
	boolean saveShareImage(Bitmap bitmap) {
		// False is returned when a save is already in progress or the file cannot be written.
		boolean ret = false;
		if (!isSharing) {
			isSharing = true;

			// The timestamp is only used to label the log message when writing fails.
			String now = String.valueOf(System.currentTimeMillis());
			try {
				String path = Environment.getExternalStorageDirectory().toString();
				OutputStream fOut = null;
				// Files go to a fixed folder under the external storage root, and mkdirs does
				// nothing if the folder already exists.
				File filedir = new File(path + "/BarterlyApp");
				filedir.mkdirs();
				String destName = "BarterlyIcon";
				// The file name is fixed, so every save overwrites the same file (deleting the old
				// one first) and shareUri keeps pointing at that one path.
				destName += "-" + "1" + ".jpg";
				File file = new File(filedir, destName);
				if (file.exists()) {
					file.delete();
				}

				fOut = new FileOutputStream(file);
				// The image is written as JPEG at quality 90, which matches the image/jpeg type
				// set on the share intents.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
				fOut.flush();
				fOut.close();

				shareUri = Uri.fromFile(file);
				ret = true;
				isSharing = false;
			} catch (IOException e) {
				Log.d("ck", "Error writing" + now, e);
				ret = false;
				isSharing = false;
			}
		}
		return ret;
	}

	/**
	 * Asks PackageManager for the package, and a NameNotFoundException means it is not installed.
	 */
	boolean isPackageInstalled(String packagename) {
		PackageManager pm = mainActivity.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * The intents below carry whatever shareUri holds after this save call.
	 */
	public void shareImageTo(Bitmap bitmap, String shareAppName) {
		saveShareImage(bitmap);

		PackageManager pm = mainActivity.getPackageManager();
		// This generic ACTION_SEND intent is only used to find which activities accept a JPEG
		// share; it is never started itself.
		Intent sendIntent = new Intent();
		sendIntent.setAction(android.content.Intent.ACTION_SEND);
		sendIntent.setType("image/jpeg");
		sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, shareUri);
		sendIntent.putExtra(android.content.Intent.EXTRA_TITLE, mainActivity.getResources().getString(R.string.share_app_subject));
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mainActivity.getResources().getString(R.string.share_app_subject));
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, mainActivity.getResources().getString(R.string.share_app_body));

		List targets = new ArrayList();
		List<ResolveInfo> lst = mainActivity.getPackageManager().queryIntentActivities(sendIntent, PackageManager.PERMISSION_GRANTED);
		if (!lst.isEmpty()) {
			System.out.println("Have package");
			for (ResolveInfo resInfo : lst) {
				String packageName = resInfo.activityInfo.packageName;
				Log.i("Package Name", packageName);
				// Matching is a substring test on the package name, so any package containing the
				// filter text is included, and one package can add several activities.
				if (packageName.contains(shareAppName)) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(android.content.Intent.EXTRA_TITLE, mainActivity.getResources().getString(R.string.share_app_subject));
					intent.putExtra(Intent.EXTRA_STREAM, shareUri);
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mainActivity.getResources().getString(R.string.share_app_subject));
					intent.putExtra(android.content.Intent.EXTRA_TEXT, mainActivity.getResources().getString(R.string.share_app_body));
					// Each target is pinned to one package and component so the chooser launches
					// that activity directly.
					intent.setPackage(packageName);
					targets.add(intent);
				}
			}
			if (!targets.isEmpty()) {
				System.out.println("Have Intent");
				// createChooser needs one base intent, so the first match is removed and used as
				// the base and the rest go into EXTRA_INITIAL_INTENTS. For example, three matches
				// give one base intent plus two extra entries.
				Intent chooserIntent = Intent.createChooser((Intent) targets.remove(0), "Choose app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targets.toArray(new Parcelable[]{}));
				startActivity(chooserIntent);
			} else {
				// When nothing matches, or no activity handles the share at all, the method
				// returns without telling the user.
				System.out.println("Do not Have Intent");
			}
		}
	}

	/**
	 * Called from the share row of the menu; it shows the panel and attaches new listeners on
	 * every call. The app icon is decoded once here and shared by the WhatsApp, email and SMS
	 * listeners, while the Twitter button's listener decodes its own copy.
	 */
	public void setupShareButtons() {
		shareView.setVisibility(View.VISIBLE);

		final Bitmap shareImage = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.app_icon);
		final String shareText = getString(R.string.checkout_swappi_the_new_app_for_swapping_items_with_other_people_in_your_area);
		facebookButton.setOnClickListener(new FacebookShareListener(this, shareText));
		whatsAppButton.setOnClickListener(new WhatsAppShareListener(this, shareImage));
		twitterButton.setOnClickListener(new ShareDefaultListener(this));
		emailButton.setOnClickListener(new GmailShareListener(this, shareImage));
		smsButton.setOnClickListener(new SmsShareListener(this, shareImage));
		cancelButton.setOnClickListener(new HideShareListener(this));
	}

}
