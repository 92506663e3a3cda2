/*
 * Receives the result of the Parse query in MyItemsFragment.loadItems and copies the found Item
 * objects into the fragment's items list. It publishes that list to the app through setLikedItems,
 * then either shows the no-items label or builds the adapters.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.List;

class ItemsCallback extends FindCallback {
final MyItemsFragment myItemsFragment;
  ItemsCallback(MyItemsFragment frag) {
	  myItemsFragment = frag;
  }
  @Override
  public void done(List items, ParseException e) {
      // On an error or a null list nothing changes, so the previous items and views stay as they
      // were.
      if (e == null && items != null) {
      	// A new list replaces any earlier one, so repeated loads do not pile up duplicates.
      	myItemsFragment.items = new ArrayList();
          for (int i = 0; i < items.size(); i++) {
              Item item = (Item) items.get(i);
            	  myItemsFragment.items.add(item);
          }

          Swappi.getInstance().setLikedItems(myItemsFragment.items);

          if (myItemsFragment.items.isEmpty()) {
        	  myItemsFragment.itemsListView.setVisibility(View.GONE);
        	  myItemsFragment.noItemsLabel.setVisibility(View.VISIBLE);
          } else {
              myItemsFragment.setupAdapter();
          }
      }
  }
}
