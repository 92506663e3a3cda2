/*
 * Shows the photo chooser that ProfileFragment built in onCreateView; this listener is attached
 * only for users without a Facebook id.
 */
package com.daldato.swappi.chat;

import android.view.View;

class ProfileImageClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    ProfileImageClickListener(ProfileFragment fragment) {
        super();
        profile = fragment;
    }

    public void onClick(View v) {
        profile.alertDialog.show();
    }
}
