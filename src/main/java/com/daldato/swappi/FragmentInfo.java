/*
 * Holds what FragmentSwitcher needs to create and later find one fragment: its tag, class and
 * arguments, plus the instance once built.
 */
package com.daldato.swappi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

//fragment info held by the fragment switcher
public final class FragmentInfo
{
	final FragmentSwitcher manager;
	final String tag;
	final Class fragmentClass;
	final Bundle arguments;
	/**
	 * This field is public and mutable, and the constructor leaves it null until it is assigned.
	 */
	public Fragment fragment;

	FragmentInfo(final FragmentSwitcher fragmentSwitcher, final String tag, final Class fragmentClass, final Bundle args)
	{
		this.manager = fragmentSwitcher;
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.arguments = args;
	}
}
