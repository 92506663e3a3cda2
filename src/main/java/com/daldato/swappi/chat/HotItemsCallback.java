/*
 * Passes the getHotItems reply to HomeFragment.showItems, where null schedules a retry, then
 * clears skipItems, ends the searching state and re-enables the hot items button.
 */
package com.daldato.swappi.chat;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;

class HotItemsCallback extends FunctionCallback
{
    final HomeFragment home;

    HotItemsCallback(HomeFragment homeFragment)
    {
        home = homeFragment;
    }

    public void done(Object obj, ParseException e) {
        ArrayList results = (ArrayList)obj;
        home.showItems(results);
        home.skipItems.clear();
        home.searching = false;
        home.hotItemsButton.setEnabled(true);
    }
}
