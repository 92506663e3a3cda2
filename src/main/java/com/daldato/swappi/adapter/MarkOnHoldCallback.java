/*
 * Completes the save that puts an active item on hold. On success it moves the item from the group
 * it was shown in to the on-hold group in the adapter's map and redraws the list. On failure it
 * only shows the error in a toast. The on-hold group is found by using the on-hold state's ordinal
 * as a group position, which needs groups to be in SwapItemState order.
 */
package com.daldato.swappi.adapter;

import android.widget.Toast;

import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.SwapItemState;
import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.List;

class MarkOnHoldCallback extends SaveCallback {
    final SwapItemListAdapter adapter;
    final int groupPosition;
    final Item item;
    MarkOnHoldCallback(SwapItemListAdapter adapter, int groupPosition, Item item) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.item = item;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void done(ParseException e) {
        // Runs first so the progress indicator from handleItemAction goes away whatever the
        // outcome.
        ProgressHud.dismissCurrent();
        if (e == null) {
            // Remove from list
            String group = (String) adapter.getGroup(groupPosition);
            List childList = (List) adapter.itemsByGroup.get(group);

            // Add to the on hold list
            String key = (String) adapter.getGroup(SwapItemState.SwapItemStateOnHold.ordinal());
            List itemsList = (List) adapter.itemsByGroup.get(key);
            // handleItemAction creates this callback only for the active group, so the item is
            // added to a different list than the one it is removed from.
            itemsList.add(item);
            adapter.itemsByGroup.put(key, itemsList);

            // Now remove from active list
            childList.remove(item);
            adapter.itemsByGroup.put(group, childList);
            adapter.notifyDataSetChanged();

        } else {
            Toast.makeText(adapter.context, "Unable to update the item " + e.toString(),
                    Toast.LENGTH_LONG).show();

        }
    }
}
