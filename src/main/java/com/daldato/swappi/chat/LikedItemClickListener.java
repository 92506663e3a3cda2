/*
 * Opens the detail screen for an item the current user liked in the relation view, and hands the
 * item over through the app-wide attribute store rather than the bundle.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;

class LikedItemClickListener implements AdapterView.OnItemClickListener {
    final RelationFragment relation;

    LikedItemClickListener(RelationFragment fragment) {
        super();
        relation = fragment;
    }

    public void onItemClick(AdapterView view, View v, int index, long id) {
        Item likedItem = (Item)relation.userLikedItems.get(index);
        // The item gets the matched user as owner before it is shared; the index comes from the
        // adapter built over userLikedItems, so it matches that list's positions.
        likedItem.setOwner(relation.matchedUser);
        Bundle bundle = new Bundle();
        Swappi.getInstance().putAttribute("ITEM", likedItem);
        bundle.putBoolean("is_from_relation", true);
        relation.mainActivity.replaceFragment(R.id.mainLayoutContainer, ItemDetailFragment.class.getName(), "ItemDetailFragment", bundle);
    }
}
