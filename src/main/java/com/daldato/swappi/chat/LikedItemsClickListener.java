/*
 * Opens LikedItemsFragment in the main container when the liked-items text on the profile is
 * tapped.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.R;

class LikedItemsClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    LikedItemsClickListener(ProfileFragment fragment) {
        super();
        profile = fragment;
    }

    public void onClick(View v) {
        profile.mainActivity.replaceFragment(R.id.mainLayoutContainer, LikedItemsFragment.class.getName(), "LikedItemsFragment");
    }
}
