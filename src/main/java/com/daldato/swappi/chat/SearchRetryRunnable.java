/*
 * Delayed retry posted by scheduleRetry; it searches again only when the stack is empty and no
 * search is running, and only then clears retryScheduled.
 */
package com.daldato.swappi.chat;

class SearchRetryRunnable implements Runnable
{
    final HomeFragment home;

    SearchRetryRunnable(HomeFragment homefragment)
    {
        this.home = homefragment;
    }

    public void run()
    {
        home.retryScheduled = true;
        if(home.items.size() == 0)
        {
            if(!home.searching)
            {
                home.searchItems();
                home.retryScheduled = false;
            }
        }
    }
}
