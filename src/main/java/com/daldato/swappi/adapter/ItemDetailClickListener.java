/*
 * Opens the detail screen for a tapped item. The item is stored under ITEM both in the fragment's
 * argument bundle and in the Swappi attribute store. MainActivity then switches ItemDetailFragment
 * into the main layout container.
 */
package com.daldato.swappi.adapter;

import android.os.Bundle;
import android.view.View;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.chat.ItemDetailFragment;
import com.daldato.swappi.model.Item;

class ItemDetailClickListener implements View.OnClickListener {
    final SwapItemListAdapter adapter;
    final Item item;
    ItemDetailClickListener(SwapItemListAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // putSerializable requires Item to be Serializable; the same object is also placed in the
        // Swappi store under the same key.
        bundle.putSerializable("ITEM", item);
        Swappi.getInstance().putAttribute("ITEM", item);
        adapter.activity.
                switchFragment(R.id.mainLayoutContainer, ItemDetailFragment.class.getName(), "ItemDetailFragment", bundle);
    }
}
