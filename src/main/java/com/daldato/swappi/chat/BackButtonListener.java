/*
 * Handles a click on the user-items screen's back button by asking the fragment's hosting
 * MainActivity to go back.
 */
package com.daldato.swappi.chat;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final UserItemsFragment fragment;

    BackButtonListener(UserItemsFragment userItemsFragment) {
        this.fragment = userItemsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.goBack();
    }
}
