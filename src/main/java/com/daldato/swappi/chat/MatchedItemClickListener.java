/*
 * Opens the detail screen for an item tapped in the second horizontal list of RelationFragment,
 * the items the matched user liked.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.User;

class MatchedItemClickListener implements AdapterView.OnItemClickListener {
    final RelationFragment relation;

    MatchedItemClickListener(RelationFragment fragment) {
        super();
        relation = fragment;
    }

    /**
     * Mirrors LikedItemClickListener, but items from matchedUserLikedItems get User.getCurrentUser() as owner.
     * The item still goes through "ITEM", with is_from_relation in the bundle.
     */
    public void onItemClick(AdapterView view, View v, int index, long id) {
        Item matchedItem = (Item)relation.matchedUserLikedItems.get(index);
        // The index comes from the adapter that setupItemLists built over matchedUserLikedItems,
        // so it matches that list's positions.
        matchedItem.setOwner(User.getCurrentUser());
        Bundle bundle = new Bundle();
        Swappi.getInstance().putAttribute("ITEM", matchedItem);
        bundle.putBoolean("is_from_relation", true);
        relation.mainActivity.replaceFragment(R.id.mainLayoutContainer, ItemDetailFragment.class.getName(), "ItemDetailFragment", bundle);
    }
}
