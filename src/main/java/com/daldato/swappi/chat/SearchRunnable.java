/*
 * Continuation passed to loadLikedItems that starts the item search once it runs.
 */
package com.daldato.swappi.chat;

class SearchRunnable implements Runnable
{
    final HomeFragment home;

    SearchRunnable(HomeFragment homeFragment)
    {
        this.home = homeFragment;
    }

    public void run()
    {
        home.searchItems();
    }
}
