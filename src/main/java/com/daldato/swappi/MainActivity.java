/*
 * Registers itself with the application, then shows Home and, on start, saves the user's location,
 * checks the app version and opens any chat named by a push. Screens are shown in two ways:
 * top-level ones through FragmentSwitcher, which detaches the old screen and clears the back stack
 * first, and sub-screens through openFragment, which adds or replaces on the back stack so goBack
 * can return. An open Facebook session on create or resume leads to a profile request.
 */
package com.daldato.swappi;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daldato.swappi.chat.HomeFragment;
import com.daldato.swappi.model.AppConfig;
import com.daldato.swappi.model.SwapItemState;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.Version;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.parse.ParseCloud;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in main screen: the menus at both sides and the screens shown in
 * R.id.mainLayoutContainer, with Home (tag "SwappiFragment") first.
 */
public class MainActivity extends SlidingMenuActivity
{
	/**
	 * Both FragmentSwitcher and refresh look Home up by this tag, so the two must agree.
	 */
	static final String HOME_TAG = "SwappiFragment";

	private FragmentSwitcher switcher;

	public MainActivity()
	{
		super("Swappi");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Gives other classes a way back to this activity through the application.
		Swappi.getInstance().mainActivity = this;
		// Must exist before showHomeFragment, which uses it.
		switcher = new FragmentSwitcher(this, R.id.mainLayoutContainer);
		showHomeFragment();

		trackLocation();
		showVersionNotice();
		// Handles the launch intent; later pushes arrive through onNewIntent while this activity
		// is alive.
		openConversation(getIntent());

		Session session = Session.getActiveSession();
		if (session != null)
		{
			session.addCallback(new MainSessionStatusCallback(this));
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		openConversation(intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// An already open Facebook session reports no change, so it is handled here.
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened())
		{
			// A null exception is passed; every resume with an open session sends a new profile
			// request.
			onSessionStateChange(session, session.getState(), null);
		}
	}

	/**
	 * Keeps the signed-in user's location and country for the searches and new items: the
	 * device's last known location.
	 */
	private void trackLocation()
	{
		User user = User.getSignedInUser();
		user.setLocation(AppUtils.getCurrentLocation(this));
		user.setCurrentCountryCode(Locale.getDefault().getCountry());
		// Saved without a callback, so a failed save is not reported.
		user.saveInBackground();
	}

	/**
	 * Below the configured minimum version the app can only be closed; below the current version
	 * the configured message is shown and can be dismissed.
	 */
	private void showVersionNotice()
	{
		AppConfig config = Swappi.getInstance().getConfig();
		Version installed;
		try
		{
			installed = new Version(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Without the installed version no comparison is possible, so no notice is shown.
			return;
		}
		// Comparison below zero means the installed version is lower; a null minimum or current
		// version turns that check off.
		boolean unsupported = config.getMinVersion() != null && installed.compareTo(new Version(config.getMinVersion())) < 0;
		boolean outdated = config.getCurrentVersion() != null && installed.compareTo(new Version(config.getCurrentVersion())) < 0;
		if (!unsupported && !outdated)
		{
			return;
		}

		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog_layout);
		((TextView) dialog.findViewById(R.id.titleTextView)).setText(config.getMessageTitle());
		((TextView) dialog.findViewById(R.id.msg)).setText(config.getMessageText());
		Button confirm = (Button) dialog.findViewById(R.id.confirm);
		dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
		// When both checks hold, the unsupported case wins and the dialog only offers Close.
		if (unsupported)
		{
			// Not cancelable, so back and touches outside the dialog cannot close it.
			dialog.setCancelable(false);
			confirm.setText(R.string.Close);
			confirm.setOnClickListener(new MainCloseClickListener(this));
		}
		else
		{
			confirm.setText(R.string.OK);
			confirm.setOnClickListener(new MainDismissClickListener(this, dialog));
		}
		dialog.show();
	}

	/**
	 * A push names its sender in its data; the chat with that user is opened.
	 */
	private void openConversation(Intent intent)
	{
		String data = intent.getStringExtra("com.parse.Data");
		if (data == null)
		{
			return;
		}
		try
		{
			// With no "senderId" key the fallback null is returned and nothing happens, without a
			// toast.
			String senderId = new JSONObject(data).optString("senderId", null);
			if (senderId != null)
			{
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("userId", senderId);
				ParseCloud.callFunctionInBackground("getUser", params, new MainConversationCallback(this));
			}
		}
		catch (JSONException e)
		{
			// Only malformed push data reaches this toast.
			Toast.makeText(getApplicationContext(), "Can't start conversation", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Each call instantiates a new fragment; add keeps the current one underneath, replace removes
	 * it. Naming the back-stack entry with the tag lets goBack undo exactly this step.
	 */
	private Fragment openFragment(int containerId, String fragmentClassName, String tag, Bundle args, boolean add)
	{
		Fragment fragment = Fragment.instantiate(this, fragmentClassName, args);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (add)
		{
			transaction.add(containerId, fragment, tag);
		}
		else
		{
			transaction.replace(containerId, fragment, tag);
		}
		transaction.addToBackStack(tag);
		transaction.commit();
		return fragment;
	}

	public Fragment replaceFragment(int containerId, String fragmentClassName, String tag)
	{
		return openFragment(containerId, fragmentClassName, tag, null, false);
	}

	public Fragment replaceFragment(int containerId, String fragmentClassName, String tag, Bundle args)
	{
		return openFragment(containerId, fragmentClassName, tag, args, false);
	}

	/**
	 * Replaces like replaceFragment; the same holds for the other showFragment and switchFragment
	 * overloads.
	 */
	public Fragment showFragment(int containerId, String fragmentClassName, String tag)
	{
		return openFragment(containerId, fragmentClassName, tag, null, false);
	}

	public Fragment showFragment(int containerId, String fragmentClassName, String tag, Bundle args)
	{
		return openFragment(containerId, fragmentClassName, tag, args, false);
	}

	public Fragment switchFragment(int containerId, String fragmentClassName, String tag, Bundle args)
	{
		return openFragment(containerId, fragmentClassName, tag, args, false);
	}

	/**
	 * Puts the screen over the current one, which stays in place underneath.
	 */
	public Fragment addFragment(int containerId, String fragmentClassName, String tag, Bundle args)
	{
		return openFragment(containerId, fragmentClassName, tag, args, true);
	}

	/**
	 * Shows a top-level screen (Home, My Items, Settings, Profile) by its tag.
	 */
	public Fragment showFragment(String tag, Class fragmentClass, Bundle args)
	{
		// The switcher first pops every back-stack entry, so any open sub-screens are closed.
		return switcher.show(tag, fragmentClass, args);
	}

	public void showHomeFragment()
	{
		showFragment(HOME_TAG, HomeFragment.class, null);
	}

	public void goBack()
	{
		// The pop is asynchronous; the fragment is removed once the manager runs its pending
		// transactions.
		getSupportFragmentManager().popBackStack();
	}

	public void popBackStack()
	{
		goBack();
	}

	public void toggleMenu()
	{
		toggle();
	}

	public void toggleMessageMenu()
	{
		if (getSlidingMenu().isSecondaryMenuShowing())
		{
			showContent();
		}
		else
		{
			showSecondaryMenu();
		}
	}

	public void showProfileMenu()
	{
		showMenu();
	}

	public void showMessages()
	{
		showSecondaryMenu();
	}

	public void onLeftTitleButtonClick()
	{
		toggleMenu();
	}

	public void onSettingsSaved()
	{
		showHomeFragment();
	}

	/**
	 * Loads the signed-in user's active items into Swappi, then runs the runnable.
	 */
	public void loadLikedItems(Runnable runnable)
	{
		// State is matched by the enum's ordinal, so reordering SwapItemState would change which
		// items match.
		ParseQuery.getQuery("Item").whereEqualTo("owner", ParseUser.getCurrentUser()).whereEqualTo("state", SwapItemState.SwapItemStateActive.ordinal())
				.findInBackground(new LikedItemsFindCallback(this, runnable));
	}

	public void refreshItems()
	{
		loadLikedItems(new MainRefreshRunnable(this));
	}

	/**
	 * Drops Home's cards and, while Home is shown, searches again; otherwise Home searches when
	 * it is shown next.
	 */
	public void refresh()
	{
		// A Home detached by the switcher is still found by its tag; null only before Home was
		// ever shown.
		HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HOME_TAG);
		if (home != null)
		{
			home.getItems().clear();
			// A detached Home is not visible, so it only has its cards cleared here.
			if (home.isVisible())
			{
				home.searchItems();
			}
		}
	}

	public void shareOnTwitter(Uri image)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, image);
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_body));
		intent.setPackage("com.twitter.android");
		// With Twitter not installed, no activity matches the package-restricted intent and a
		// toast is shown instead.
		if (intent.resolveActivity(getPackageManager()) != null)
		{
			startActivity(intent);
		}
		else
		{
			Toast.makeText(this, "Twitter not found. Please install Twitter first to share.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * An opened session fetches the user's Facebook profile.
	 */
	public void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		// Closing or other states are ignored.
		if (state.isOpened())
		{
			Request.newMeRequest(session, new MainFacebookUserCallback(this)).executeAsync();
		}
	}

	/**
	 * Either the result or the error may be null.
	 */
	public void onPostActionResponse(String message, GraphObject result, FacebookRequestError error)
	{
		// With no error the given message is shown, whatever the result.
		AppUtils.showOkDialog(this, error == null ? message : error.getErrorMessage());
	}
}
