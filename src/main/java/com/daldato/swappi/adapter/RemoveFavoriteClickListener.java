/*
 * Removes one item from the current user's favorites when its button is clicked. It drops the item
 * from the user's favoriteItems relation, removes it from the adapter and redraws, then saves the
 * user in the background without waiting for the result.
 */
package com.daldato.swappi.adapter;

import android.view.View;

import com.parse.ParseObject;

class RemoveFavoriteClickListener implements View.OnClickListener {

    final FavoriteItemAdapter adapter;
    final int position;
    RemoveFavoriteClickListener(FavoriteItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Must run before adapter.remove, because both steps look up the item by the same
        // position.
        adapter.currentUser.getRelation("favoriteItems").remove((ParseObject) adapter.getItem(position));
        adapter.remove(adapter.getItem(position));
        adapter.notifyDataSetChanged();
        adapter.currentUser.saveInBackground();
    }

}
