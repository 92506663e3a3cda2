/*
 * Toggles the main side menu on tap and turns sliding back on, since card drags in SwipeListener
 * switch it off.
 */
package com.daldato.swappi.chat;

import android.view.View;

class MenuClickListener implements android.view.View.OnClickListener
{
        final HomeFragment home;

        MenuClickListener(HomeFragment homeFragment)
        {
            this.home = homeFragment;
        }

        public void onClick(View v)
        {
            home.mainActivity.toggleMenu();
            home.mainActivity.getSlidingMenu().setSlidingEnabled(true);
        }
}
