/*
 * Tapping the profile's message button asks the main activity to show the messages screen.
 */
package com.daldato.swappi.chat;

import android.view.View;

class MessageMenuClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    MessageMenuClickListener(ProfileFragment fragment) {
        super();
        profile = fragment;
    }

    public void onClick(View v) {
        profile.mainActivity.showMessages();
    }
}
