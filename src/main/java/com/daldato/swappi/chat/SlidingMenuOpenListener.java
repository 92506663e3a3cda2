/*
 * Runs whenever the sliding menu finishes opening, and reloads chats only when the secondary menu
 * is the one showing, so opening the primary menu sends no request.
 */
package com.daldato.swappi.chat;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuOpenListener implements SlidingMenu.OnOpenedListener {
		final MessagesFragment messagesFragment;
		SlidingMenuOpenListener(MessagesFragment frag) {
			messagesFragment = frag;
		}

		@Override
		public void onOpened() {
			if (messagesFragment.mainActivity.getSlidingMenu().getSecondaryMenu().isShown()) {
				System.out.println("opened message slider");
				messagesFragment.loadChats();
			}
		}
	}
