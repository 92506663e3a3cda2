package com.daldato.swappi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches the top-level screens of a container. Each screen is kept under its tag as a
 * FragmentInfo; the one shown before is detached, so it keeps its state for the next time.
 */
final class FragmentSwitcher
{
	final FragmentActivity activity;
	final int containerId;
	private final Map<String, FragmentInfo> screens = new HashMap<String, FragmentInfo>();
	private FragmentInfo current;

	FragmentSwitcher(final FragmentActivity activity, final int containerId)
	{
		this.activity = activity;
		this.containerId = containerId;
	}

	/**
	 * Leaves any sub-screens on the back stack, then shows the screen under the tag, creating it
	 * with the class and arguments the first time.
	 */
	Fragment show(final String tag, final Class fragmentClass, final Bundle args)
	{
		FragmentManager manager = activity.getSupportFragmentManager();
		manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

		FragmentInfo info = screens.get(tag);
		if (info == null)
		{
			info = new FragmentInfo(this, tag, fragmentClass, args);
			screens.put(tag, info);
		}

		FragmentTransaction transaction = manager.beginTransaction();
		if (current != null && current != info)
		{
			transaction.detach(current.fragment);
		}
		if (info.fragment == null)
		{
			info.fragment = Fragment.instantiate(activity, fragmentClass.getName(), args);
			transaction.add(containerId, info.fragment, tag);
		}
		else
		{
			transaction.attach(info.fragment);
		}
		transaction.commit();
		current = info;
		return info.fragment;
	}
}
