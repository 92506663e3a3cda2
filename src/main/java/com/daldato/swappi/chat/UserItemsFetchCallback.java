/*
 * Receives the result of the getMatchedUserItemsWithRelation cloud function for UserItemsFragment.
 * On success it rebuilds the fragment's three item lists from the returned map, sets the matched
 * user as owner of each matched item, and binds the list adapter again. On error it does nothing.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.model.Item;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.HashMap;

class UserItemsFetchCallback extends FunctionCallback {
    final UserItemsFragment fragment;

    UserItemsFetchCallback(UserItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(Object object, ParseException e) {
        if(e == null){
            // The lists are created fresh so that a repeated fetch replaces earlier results
            // instead of appending to them.
            fragment.matchedUserItems = new ArrayList();
            fragment.userLikedItems = new ArrayList();
            fragment.userDislikedItems = new ArrayList();
            HashMap<String, ArrayList> results = (HashMap<String, ArrayList>)object;

            fragment.matchedUserItems.addAll(results.get("matchedUserItems"));
            fragment.userLikedItems.addAll(results.get("userLikedItems"));
            fragment.userDislikedItems.addAll(results.get("userDislikedItems"));
            for(Item item : (ArrayList<Item>) fragment.matchedUserItems){
                // Each matched item is given the matched user as its owner, which the adapter can
                // then read.
                item.setOwner(fragment.matchedUser);
            }

            fragment.bindItemsAdapter();
        }
    }
}
