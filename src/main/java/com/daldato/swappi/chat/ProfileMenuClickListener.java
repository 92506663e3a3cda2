/*
 * Tapping the profile's menu button asks the main activity to show the profile menu.
 */
package com.daldato.swappi.chat;

import android.view.View;

class ProfileMenuClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    ProfileMenuClickListener(ProfileFragment fragment) {
        super();
        profile = fragment;
    }

    public void onClick(View v) {
        profile.mainActivity.showProfileMenu();
    }
}
