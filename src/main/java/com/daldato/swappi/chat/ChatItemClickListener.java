/*
 * Handles a tap on a row of the chats list. It reads the "match" ParseUser from the tapped row and
 * stores it in the application's attribute map for the next screen. It then opens ChatFragment and
 * toggles the sliding menu.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.widget.AdapterView;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
		final MessagesFragment messagesFragment;
		
		ChatItemClickListener(MessagesFragment frag) {
			messagesFragment = frag;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// Each row of chatsAdapter is a Map, and a row without a "match" entry yields null
			// here.
			ParseUser matchedUser = (ParseUser) ((Map)messagesFragment.chatsAdapter.getItem(position)).get("match");
			Map attributes = new HashMap();
			// The key is spelled "matcheUser", and whatever reads these attributes must use that
			// exact spelling.
			attributes.put("matcheUser", matchedUser);
			((Swappi) messagesFragment.getActivity().getApplication()).setAttributes(attributes);
		
			messagesFragment.mainActivity.replaceFragment(R.id.mainLayoutContainer,
							ChatFragment.class.getName(), "ChatListFragment");
			messagesFragment.mainActivity.toggle();
		}
	}
