/*
 * Handles the positive button of the delete confirmation dialog that SwapItemListAdapter shows for
 * items in the swapped group. It shows the progress indicator, then starts a background delete of
 * the item. DeleteItemCallback receives the result and updates the group named by groupName.
 */
package com.daldato.swappi.adapter;

import android.content.DialogInterface;

import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.ProgressHud;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SwapItemListAdapter adapter;
    final Item item;
    final String groupName;
    DeleteConfirmListener(SwapItemListAdapter adapter, Item item, String groupName) {
        this.adapter = adapter;
        this.item = item;
        this.groupName = groupName;
    }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ProgressHud.show(adapter.activity, "", "");
            item.deleteInBackground(new DeleteItemCallback(this, dialog));
        }
    }
