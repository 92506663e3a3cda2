/*
 * Handles the itemLiked cloud reply for a right-swiped card and opens the match screen when the
 * server reports a match.
 */
package com.daldato.swappi.chat;

import android.content.Intent;

import com.daldato.swappi.MatchedItemActivity;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class LikeCallback extends FunctionCallback
{
    final SwipeListener parent;
    /**
     * The card object that was swiped, kept so it can be handed to the match screen.
     */
    final Object likedItem;

    LikeCallback(SwipeListener swipeListener, Object likedItem)
    {
        this.parent = swipeListener;
        this.likedItem = likedItem;

    }

    @Override
    public void done(Object result, ParseException e) {
        if (e == null) {
            System.out.println("liked");

            Map res = (Map) result;

            // The reply is a map whose "matched" Integer is 1 on a match; any other value, or an
            // error, does nothing beyond the log line.
            int matched = ((Integer) res.get("matched")).intValue();
            if (1 == matched) {
                Item matchedItem = (Item) res.get("matchedItem");
                ArrayList likedItems = (ArrayList) res.get("likedItems");

                // Data for MatchedItemActivity goes through the application object's attributes,
                // not intent extras, and is set before the activity starts; the result comes back
                // to HomeFragment under request code 0.
                Intent intent = new Intent(parent.home.mainActivity, MatchedItemActivity.class);
                Map attrs = new HashMap();
                attrs.put("matchedItem", likedItem);
                attrs.put("likedItems", likedItems);

                ((Swappi) parent.home.getActivity().getApplication())
                        .setAttributes(attrs);

                parent.home.startActivityForResult(intent, 0);

            }


        }
    }
}
