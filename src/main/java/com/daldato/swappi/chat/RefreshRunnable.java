/*
 * Self-posting task that reloads messages through the owner's handler every intervalMillis.
 */
package com.daldato.swappi.chat;

class RefreshRunnable implements Runnable
{
    final ChatFragment               owner;
    final long                       intervalMillis;

    RefreshRunnable(ChatFragment owner, long intervalMillis)
    {
        this.owner = owner;
        this.intervalMillis = intervalMillis;
    }

    public void run()
    {
    	// Once the owner is marked detached, it neither loads nor posts again, which ends the
    	// cycle.
    	if (!this.owner.detached) {
        this.owner.loadMessages(false);

        owner.handler.postDelayed(this, intervalMillis);
    	}
    }
}
