package com.daldato.swappi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldato.swappi.model.AppConfig;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.Message;
import com.daldato.swappi.model.SwapOffer;
import com.daldato.swappi.model.User;
import com.daldato.swappi.model.UserReport;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: library set-up, the attribute map through which screens hand data to each
 * other, the cache of the user's active items and the app configuration.
 */
public class Swappi extends Application
{
	private static Swappi instance;

	/**
	 * The signed-in main screen, set by MainActivity when it is created.
	 */
	public MainActivity mainActivity;

	private Map<String, Object> attributes;
	private ArrayList likedItems;
	private AppConfig config;

	/**
	 * Set on construction, before anything else runs, because Logger reads it in a static
	 * initialiser.
	 */
	public Swappi()
	{
		instance = this;
	}

	public static Swappi getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		ParseObject.registerSubclass(Item.class);
		ParseObject.registerSubclass(User.class);
		ParseObject.registerSubclass(Message.class);
		ParseObject.registerSubclass(SwapOffer.class);
		ParseObject.registerSubclass(UserReport.class);
		ParseObject.registerSubclass(AppConfig.class);
		Parse.initialize(this, getString(R.string.parse_app_id), getString(R.string.parse_client_key));
		ParseFacebookUtils.initialize(getString(R.string.facebook_app_id));

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Adds one attribute, creating the map when there is none.
	 */
	public void putAttribute(String key, Object value)
	{
		if (attributes == null)
		{
			attributes = new HashMap<String, Object>();
		}
		attributes.put(key, value);
	}

	public Object getAttribute(String key)
	{
		return attributes == null ? null : attributes.get(key);
	}

	/**
	 * Replaces the whole map, so attributes set earlier are gone.
	 */
	public void setAttributes(Map attributes)
	{
		this.attributes = attributes;
	}

	public Map<String, Object> getAttributes()
	{
		return attributes;
	}

	/**
	 * Null until loaded.
	 */
	public ArrayList getLikedItems()
	{
		return likedItems;
	}

	public void setLikedItems(ArrayList likedItems)
	{
		this.likedItems = likedItems;
	}

	/**
	 * The AppConfig object from the store, loaded on first use; an empty one when the store has
	 * none.
	 */
	public AppConfig getConfig()
	{
		if (config == null)
		{
			try
			{
				List<AppConfig> configs = ParseQuery.getQuery(AppConfig.class).find();
				config = configs.isEmpty() ? new AppConfig() : configs.get(0);
			}
			catch (ParseException e)
			{
				return new AppConfig();
			}
		}
		return config;
	}

	public void hideKeyboard(Activity activity)
	{
		View focused = activity.getCurrentFocus();
		if (focused != null)
		{
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}

	/**
	 * Logging is on in debuggable builds.
	 */
	public boolean isLoggingEnabled()
	{
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
