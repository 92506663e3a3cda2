/*
 * Toggles the messages menu on tap and re-enables sliding, which a card drag in SwipeListener may
 * have left off.
 */
package com.daldato.swappi.chat;

import android.view.View;

class MessagesClickListener implements android.view.View.OnClickListener
{
        final HomeFragment home;

        MessagesClickListener(HomeFragment homefragment)
        {
            this.home = homefragment;
        }

        public void onClick(View v)
        {
            home.mainActivity.toggleMessageMenu();
            home.mainActivity.getSlidingMenu().setSlidingEnabled(true);
        }
}
