/*
 * Publishes a feed post through SimpleFacebook when its button is tapped, using the text given at
 * construction as both the message and the caption.
 */
package com.daldato.swappi.chat;

import android.net.Uri;
import android.view.View;

import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.User;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

class FacebookShareListener implements View.OnClickListener {
    final MenuFragment menuFragment;
    final String text;

    FacebookShareListener(MenuFragment menuFrag, String txt) {
    	menuFragment = menuFrag;
    	text = txt;
    }

    @Override
    public void onClick(View view) {
		// The picture comes from the app config. The default logo URL is replaced by getLogoUrlHe
		// when the signed-in user's country code equals "IL", ignoring case, and a null country
		// code keeps the default.
		String appLinkUrl = Swappi.getInstance().getConfig().getLogoUrl();
		if (User.getSignedInUser().getCurrentCountryCode() != null && User.getSignedInUser().getCurrentCountryCode().equalsIgnoreCase("IL")) {
			appLinkUrl = Swappi.getInstance().getConfig().getLogoUrlHe();
		}
		
		Uri appLinkUri = Uri.parse(appLinkUrl);		
		
		Feed feed = new Feed.Builder().setMessage(text).setName("Barterly").setDescription("Swap items with people in your area").setCaption(text).setPicture(appLinkUrl).setLink("http://www.barterly.example").build();
		
		ShareCallback callback = new ShareCallback(this);
		// ShareCallback is passed as the publish listener, and its onComplete does nothing.
		SimpleFacebook.getInstance(menuFragment.mainActivity).publish(feed, true, callback);
    }
}
