/*
 * Deferred task that turns on the smooth scrollbar and smoothly scrolls the chat list to a fixed
 * position.
 */
package com.daldato.swappi.chat;

class ScrollToPositionRunnable implements Runnable
{
    final int                        position;
    final ChatFragment               owner;

    ScrollToPositionRunnable(ChatFragment owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    public void run()
    {
        this.owner.listView.setSmoothScrollbarEnabled(true);
        this.owner.listView.smoothScrollToPosition(this.position);
    }
}
