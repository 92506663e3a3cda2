/*
 * Opens ItemDetailFragment for one Item when a list row is tapped. The item is handed over through
 * the application object's attribute map, and the fragment arguments mark it as editable.
 */
package com.daldato.swappi.adapter;

import android.os.Bundle;
import android.view.View;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.chat.ItemDetailFragment;
import com.daldato.swappi.model.Item;

import java.util.HashMap;

class ItemClickListener implements View.OnClickListener{
    
    final Item item;
    final ItemListAdapter adapter;
    
    ItemClickListener(ItemListAdapter adapter,Item item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_item_editable", true);
        // A new map is built on each click, so the map passed to setAttributes holds only the
        // "ITEM" entry.
        HashMap map = new HashMap();
        map.put("ITEM", item);
        ((Swappi)adapter.activity.getApplication()).setAttributes(map);
        adapter.activity.showFragment(R.id.mainLayoutContainer, 
                ItemDetailFragment.class.getName(), "ItemDetailFragment", bundle);

    }
}
