/*
 * Completes the save that returns an on-hold item to active. On success it moves the item from the
 * on-hold group to the end of the active group and redraws the list; on failure it shows the error
 * in a toast. Both groups are found by state ordinal rather than by the clicked row's position,
 * which needs groups to be in SwapItemState order.
 */
package com.daldato.swappi.adapter;

import android.widget.Toast;

import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.SwapItemState;
import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.List;

class ResumeItemCallback extends SaveCallback {
    final SwapItemListAdapter adapter;
    final Item item;
    ResumeItemCallback(SwapItemListAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void done(ParseException e) {
        ProgressHud.dismissCurrent();
        if (e == null) {

            // Get the active list
            String key = (String) adapter.getGroup(SwapItemState.SwapItemStateActive.ordinal());
            List childList = (List) adapter.itemsByGroup.get(key);

            // Remove from the on hold list
            String onHoldKey = (String) adapter.getGroup(SwapItemState.SwapItemStateOnHold.ordinal());
            List onHoldItemList = (List) adapter.itemsByGroup.get(onHoldKey);
            // handleItemAction creates this callback only for rows in the on-hold group, so the
            // item is removed from the list it was shown in.
            onHoldItemList.remove(item);
            adapter.itemsByGroup.put(onHoldKey, onHoldItemList);

            // Add in the active list
            childList.add(item);
            adapter.itemsByGroup.put(key, childList);
            adapter.notifyDataSetChanged();

        } else {
            Toast.makeText(adapter.context, "Unable to update the item " + e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
