/*
 * A base activity that builds a two-sided sliding menu around the main content. The left frame
 * holds MenuFragment and a secondary right frame holds MessagesFragment. The menu is configured in
 * onCreate after the behind view is set.
 */
package com.daldato.swappi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.daldato.swappi.chat.MenuFragment;
import com.daldato.swappi.chat.MessagesFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class SlidingMenuActivity extends SlidingFragmentActivity
{
	protected Fragment menuFragment;
	protected Fragment messageFragment;
	private String title;

	/**
	 * The title is fixed at construction and applied in onCreate. This is the only constructor, so
	 * every subclass must pass a title to it.
	 */
	public SlidingMenuActivity(String title)
	{
		super();
		this.title = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setTitle(title);

		setBehindContentView(R.layout.menu_frame);

		// Fragments are created only on a fresh start. After recreation the fragment manager
		// restores them, so only menuFragment is looked up again and messageFragment stays null.
		if (savedInstanceState == null)
		{
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			menuFragment = new MenuFragment();
			messageFragment = new MessagesFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.replace(R.id.message_menu_frame, messageFragment);
			t.commit();
		}
		else
		{
			menuFragment = getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		// LEFT_RIGHT mode enables the right-hand secondary menu set on the next line.
		sm.setMode(SlidingMenu.LEFT_RIGHT);
		sm.setSecondaryMenu(R.layout.secondary_menu_frame);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		setSlidingActionBarEnabled(false);
	}

}
