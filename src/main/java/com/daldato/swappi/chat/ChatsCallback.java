/*
 * Receives the result of the "userChats" cloud function started by MessagesFragment.loadChats and
 * updates that fragment's views. done casts the response to a list and passes it, with any error,
 * to handleChats. handleChats hides the spinner and, on success, builds a fresh
 * ChatUserListAdapter and switches between the list and the no-matches label.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.widget.Toast;

import com.daldato.swappi.R;

import com.daldato.swappi.adapter.ChatUserListAdapter;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;

class ChatsCallback extends FunctionCallback {
final MessagesFragment messagesFragment;
    ChatsCallback(MessagesFragment frag) {
    	messagesFragment = frag;
    }
    
    @Override
    public void done(Object requestResponse, ParseException parseException) {
        ArrayList users = (ArrayList)requestResponse;

        handleChats(users, parseException);
    }

    
public void handleChats(ArrayList users, ParseException parseException) {
    	// The spinner is hidden whether the call succeeded or failed, so it does not stay up after
    	// a response.
    	if (messagesFragment.progressBar != null && messagesFragment.progressBar.isShown()) {
    		messagesFragment.progressBar.setVisibility(View.GONE);
    	}
    	
        if (parseException == null) {
        	// A new adapter replaces the old one on each load rather than refreshing it, and
        	// ChatItemClickListener reads rows through this field.
        	messagesFragment.chatsAdapter = new ChatUserListAdapter(messagesFragment.mainActivity, users);
        	messagesFragment.messageList.setAdapter(messagesFragment.chatsAdapter);
        	// With an empty result the label is shown and the list is made INVISIBLE, so the list
        	// keeps its space in the layout.
        	if (messagesFragment.chatsAdapter.getCount() == 0) {
        		messagesFragment.noMatchesLabel.setVisibility(View.VISIBLE);
        		messagesFragment.messageList.setVisibility(View.INVISIBLE);
        	} else {
        		messagesFragment.noMatchesLabel.setVisibility(View.INVISIBLE);
        		messagesFragment.messageList.setVisibility(View.VISIBLE);
        	}
        } else {
        	// On failure the list, label and adapter keep their previous state, and the user is told.
        	System.out.println("fail");
        	Toast.makeText(messagesFragment.mainActivity, R.string.fail_message, Toast.LENGTH_SHORT).show();
        }
    }
}
