/*
 * Opens the profile screen from the side-menu header: it closes the menu with toggle, then shows
 * ProfileFragment under the tag "ProfileFragment".
 */
package com.daldato.swappi.chat;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

        ProfileClickListener(MenuFragment menuFrag) {
        	menuFragment = menuFrag;
        }

		@Override
		public void onClick(View v) {
			        		menuFragment.mainActivity.toggle();
			        		menuFragment.mainActivity.showFragment("ProfileFragment",
			        				ProfileFragment.class, null);
			        		
		}
}
