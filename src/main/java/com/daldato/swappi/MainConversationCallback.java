/*
 * Handles the result of a Parse cloud function that returns the user to chat with. On success it
 * opens the chat screen; on failure it shows a toast.
 */
package com.daldato.swappi;

import android.widget.Toast;

import com.daldato.swappi.chat.ChatFragment;
import com.daldato.swappi.model.User;
import com.parse.ParseException;

import java.util.HashMap;
import java.util.Map;

/**
 *  Callback for conversation
 */
class MainConversationCallback extends com.parse.FunctionCallback
{
	final MainActivity activity;

	MainConversationCallback(final MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void done(Object object, ParseException e)
	{
		if (e == null)
		{
			// Pass the matched user on
			final User user = (User) object;
			// The user goes into a new map under the key matcheUser, as spelled here, which is set
			// on Swappi before the chat fragment replaces the container.
			final Map<String, Object> attributes = new HashMap<String, Object>();
			attributes.put("matcheUser", user);
			Swappi.getInstance().setAttributes(attributes);

			activity.replaceFragment(R.id.mainLayoutContainer, ChatFragment.class.getName(), "ChatListFragment");
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), "Can't start conversation", Toast.LENGTH_LONG).show();
		}
	}
}
