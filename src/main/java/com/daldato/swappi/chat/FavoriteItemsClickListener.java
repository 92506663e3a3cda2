/*
 * Opens FavoritesFragment in the main container, tagged "FavoriteItemsFragment", when the
 * favorite-items text on the profile is tapped.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.R;

class FavoriteItemsClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    FavoriteItemsClickListener(ProfileFragment fragment) {
        super();
        profile = fragment;
    }

    public void onClick(View v) {
        profile.mainActivity.replaceFragment(R.id.mainLayoutContainer, FavoritesFragment.class.getName(), "FavoriteItemsFragment");
    }
}
