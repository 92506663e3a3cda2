/*
 * Routes taps on side-menu rows by position, so the row order must match the menus resource array.
 * Position 0 is home, 1 is My Items, 2 opens the secondary sliding menu, 3 is settings and 4 is
 * the share panel.
 */
package com.daldato.swappi.chat;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
final MenuFragment menuFragment;

    MenuItemClickListener(MenuFragment menuFrag) {
    	menuFragment = menuFrag;
    }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
        		int position, long id) {
        		// The selected position is stored on the adapter before dispatch, including for
        		// positions that have no case.
        		menuFragment.menuAdapter.selectedPosition = position;
        		switch(position) {
        		case 0:
        			// The menu is toggled once. If the fragment tagged SwappiFragment is already
        			// visible it is toggled again instead of reloading home; otherwise
        			// showHomeFragment is called. A fragment with that tag must already exist.
        			menuFragment.mainActivity.toggle();
        			Fragment homeFragment;
        			homeFragment = menuFragment.mainActivity.getSupportFragmentManager().findFragmentByTag("SwappiFragment");
        			if (homeFragment.isVisible()) {
        				menuFragment.mainActivity.toggle();
        			} else {
        				menuFragment.mainActivity.showHomeFragment();
        			}
        			break;
        		case 1:
        			menuFragment.mainActivity.toggle();
        			menuFragment.mainActivity.showFragment("MyItemsFragment", MyItemsFragment.class, null);
        			break;
        		case 2:
        			menuFragment.mainActivity.getSlidingMenu().showSecondaryMenu(true);
       			
        			break;
        		case 3:
        			menuFragment.mainActivity.toggle();
        			menuFragment.mainActivity.showFragment("SettingFragment", SettingsFragment.class, null);
        			break;
        		case 4:
        			// This case does not toggle the menu; it only shows the share panel inside
        			// this menu.
        			menuFragment.setupShareButtons();
        			break;
        		}
        }
}
