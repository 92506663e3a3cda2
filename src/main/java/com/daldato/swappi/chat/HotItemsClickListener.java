/*
 * Starts a hot items search on tap unless a search is already running, since searchHotItems has no
 * such check.
 */
package com.daldato.swappi.chat;

import android.view.View;

class HotItemsClickListener implements View.OnClickListener
{
    final HomeFragment home;

    HotItemsClickListener(HomeFragment homeFragment)
    {
        home = homeFragment;
    }

    public void onClick(View v)
    {
        if(!home.searching)
        {
            home.searchHotItems();
        }
    }
}
