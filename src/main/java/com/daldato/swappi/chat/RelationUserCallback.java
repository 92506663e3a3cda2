/*
 * Receives the getUserRelation cloud result, stores both item lists on the RelationFragment and
 * builds them on the view that was passed in.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.model.Item;
import com.parse.ParseException;
import com.parse.FunctionCallback;

import java.util.ArrayList;
import java.util.HashMap;

class RelationUserCallback extends FunctionCallback {
    final View view;
    final RelationFragment relation;

    RelationUserCallback(RelationFragment fragment, View view) {
        super();
        relation = fragment;
        this.view = view;
    }

    @Override
    public void done(Object obj, ParseException e) {
        if(e == null){
        	// The result is read as a map with the keys userLikedItems and matchedUserLikedItems;
        	// a missing key leaves that list null.
        	HashMap<String, ArrayList<Item>> result = (HashMap<String, ArrayList<Item>>)obj;
        	relation.userLikedItems = result.get("userLikedItems");
        	relation.matchedUserLikedItems = result.get("matchedUserLikedItems");
        	relation.setupItemLists(view);
        	System.out.println("success");
        }
        else{
        	// On error only a message is printed; the lists stay null, so the next onCreateView
        	// fetches again.
        	System.out.println("Error" + e.getMessage());
        }
    }
}
