/*
 * Click handler for a row's hold button. It passes the row's item and positions to
 * SwapItemListAdapter.handleItemAction with isDelete false, which puts active items on hold and
 * resumes on-hold items.
 */
package com.daldato.swappi.adapter;

import android.view.View;

import com.daldato.swappi.model.Item;

class ItemHoldClickListener implements View.OnClickListener {
    final SwapItemListAdapter adapter;
    final Item item;
    final int groupPosition;
    final int childPosition;
    ItemHoldClickListener(SwapItemListAdapter adapter, Item item, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.item = item;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
    @Override
    public void onClick(View v) {
        adapter.handleItemAction(item, groupPosition, childPosition, false);
    }
}
