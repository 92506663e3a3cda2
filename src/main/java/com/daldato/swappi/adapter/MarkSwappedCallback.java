/*
 * Completes the save that marks an item as swapped. On success it moves the item from its current
 * group to the swapped group in the adapter's map and redraws the list. On failure it shows the
 * error in a toast. handleItemAction creates it only for the active or on-hold group, and the
 * swapped group is found by the swapped state's ordinal used as a group position.
 */
package com.daldato.swappi.adapter;

import android.widget.Toast;

import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.SwapItemState;
import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.List;

class MarkSwappedCallback extends SaveCallback {
    final SwapItemListAdapter adapter;
    final int groupPosition;
    final Item item;
    MarkSwappedCallback(SwapItemListAdapter adapter, int groupPosition, Item item) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.item = item;
    }
        @SuppressWarnings("unchecked")
        @Override
        public void done(ParseException e) {
            // Dismissed before either branch, so the indicator never stays up after the save
            // finishes.
            ProgressHud.dismissCurrent();
            if (e == null) {
                // Remove from list
                String group = (String) adapter.getGroup(groupPosition);
                List childList = (List) adapter.itemsByGroup.get(group);
                
                // Add to swapped items list
                String key = (String) adapter.getGroup(SwapItemState.SwapItemStateSwapped.ordinal());
                List itemsList = (List) adapter.itemsByGroup.get(key);
                // The item is appended, so it appears last in the swapped group; with three
                // swapped items it becomes the fourth row.
                itemsList.add(item);
                adapter.itemsByGroup.put(key, itemsList);
                
                // Now remove from active/on hold list
                childList.remove(item);
                adapter.itemsByGroup.put(group, childList);
                adapter.notifyDataSetChanged();
                
            } else {
                Toast.makeText(adapter.context, "Unable to update the item " + e.toString(),
                        Toast.LENGTH_LONG).show();
            }
        }
}
