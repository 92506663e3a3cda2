/*
 * Shows the secondary sliding menu with two tabs, a list of chats and a list of offers. Chats load
 * through the "userChats" cloud function each time the secondary menu finishes opening, and
 * ChatsCallback fills the list. The offers tab calls "userOffers" with OffersCallback. The
 * callbacks write into this fragment's package-visible fields, which initViews binds before the
 * open listener is registered.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.adapter.ChatUserListAdapter;
import com.daldato.swappi.adapter.OfferAdapter;
import com.daldato.swappi.utility.AppUtils;
import com.parse.ParseCloud;

import java.util.HashMap;

public class MessagesFragment extends Fragment implements View.OnClickListener {

    ListView messageList;
    ChatUserListAdapter chatsAdapter;
    ListView offerList;
    OfferAdapter offersAdapter;
    MainActivity mainActivity;
    ProgressBar progressBar;
    TextView noMatchesLabel;
	TextView messagesButton;
	TextView offersButton;

    /**
     * This fragment is the click listener for both tab buttons, and onClick tells them apart by
     * view id.
     */
    private void bindTabListeners() {
    	messagesButton.setOnClickListener(this);
    	offersButton.setOnClickListener(this);
    }
    
    private void initViews(View view) {
    	 messagesButton = (TextView) view.findViewById(R.id.btnMessages);
    	 offersButton = (TextView) view.findViewById(R.id.btnOffers);
    	messageList = (ListView) view.findViewById(R.id.messageList);
    	offerList = (ListView) view.findViewById(R.id.offerList);
    	progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        noMatchesLabel = (TextView) view.findViewById(R.id.noMatchesLabel);
        // Listeners are bound last, after every view field is set.
        bindTabListeners();
    }

    private void loadOffers() {
    	// isShown is also false when an ancestor is hidden, so the spinner is made visible
    	// whenever it is not on screen.
    	if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, Object> params = new HashMap<>();
        ParseCloud.callFunctionInBackground("userOffers", params, new OffersCallback(this));
    }

    final void loadChats() {
    	if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        ParseCloud.callFunctionInBackground("userChats", params, new ChatsCallback(this));
    }


    @Override
    public void onClick(View view) {
    switch (view.getId()) {
		// Selecting the messages tab only restyles the two buttons and swaps list visibility; it
		// does not reload chats.
		case R.id.btnMessages:
			messagesButton.setBackgroundResource(R.drawable.rounded_border_selected);
			offersButton.setBackgroundResource(R.drawable.rounded_border);
			
			messagesButton.setTextColor(getResources().getColor(R.color.swappi_sidemenu_bg));
			offersButton.setTextColor(getResources().getColor(R.color.black));
			messageList.setVisibility(View.VISIBLE);
			offerList.setVisibility(View.GONE);
			break;
		case R.id.btnOffers:
			// The offers tab shows a notice and starts loading offers, but changes neither the tab
			// styles nor which list is visible.
			AppUtils.showAlert("Coming soon", null, getActivity());
			loadOffers();
			
			break;

		default:
			break;
		}
    	
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_menu, null);
        mainActivity = (MainActivity) getActivity();
        initViews(view);

        // Chats are loaded when the sliding menu opens, not when this view is created.
        mainActivity.getSlidingMenu().setOnOpenedListener( new SlidingMenuOpenListener(this));
        

        messageList.setOnItemClickListener(new ChatItemClickListener(this));
        
        // The label starts INVISIBLE, and only ChatsCallback shows it, when the result is empty.
        noMatchesLabel.setVisibility(View.INVISIBLE);
		return view;
	}
}
