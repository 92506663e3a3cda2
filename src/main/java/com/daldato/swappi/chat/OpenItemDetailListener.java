/*
 * Opens the detail screen for the card currently on top of the home stack.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.view.View;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;

class OpenItemDetailListener implements View.OnClickListener {
    final HomeFragment cardStackFragment;

    OpenItemDetailListener(HomeFragment cardStackFragment) {
        this.cardStackFragment = cardStackFragment;
    }

    @Override
    public void onClick(View v) {
        // With no cards there is nothing to show, so the click is ignored.
        if (cardStackFragment.items.size() > 0) {
            Bundle bundle = new Bundle();
            // Index 0 is taken as the top card. The item travels through the app-wide attribute
            // store under ITEM, while the bundle carries only the is_from_main flag.
            Item item = (Item) cardStackFragment.items.get(0);
            bundle.putBoolean("is_from_main", true);
            Swappi.getInstance().putAttribute("ITEM", item);
            cardStackFragment.mainActivity.replaceFragment(R.id.mainLayoutContainer, ItemDetailFragment.class.getName(), "ItemDetailFragment", bundle);
        }

    }
}
