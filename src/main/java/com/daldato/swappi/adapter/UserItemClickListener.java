/*
 * Opens ItemDetailFragment for one Item when a user's item row is tapped. The item is handed over
 * as the "ITEM" attribute on the Swappi instance, and the fragment receives an empty argument
 * bundle.
 */
package com.daldato.swappi.adapter;

import android.os.Bundle;
import android.view.View;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.chat.ItemDetailFragment;
import com.daldato.swappi.model.Item;

class UserItemClickListener implements View.OnClickListener{
    
    final Item item;
    final UserItemAdapter adapter;
    
    UserItemClickListener(UserItemAdapter adapter,Item item){
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        
        // Unlike ItemClickListener, this bundle sets no "is_item_editable" flag.
        Bundle bundle = new Bundle();
        Swappi.getInstance().putAttribute("ITEM",item);
        adapter.activity.showFragment(R.id.mainLayoutContainer, 
                ItemDetailFragment.class.getName(), "ItemDetailFragment", bundle);
    }
}
