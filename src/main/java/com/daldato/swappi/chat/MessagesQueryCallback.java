/*
 * Callback for the message query: it merges the fetched messages into the chat fragment's list,
 * keeps the list sorted by time and clears the loading and history flags.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;

import java.util.Collections;
import java.util.List;

class MessagesQueryCallback extends com.parse.FunctionCallback
{
    final ChatFragment               owner;

    MessagesQueryCallback(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void done(Object messages, ParseException e)
    {
        onMessagesFetched((List) messages, e);
    }

    public void onMessagesFetched(List messages, ParseException e)
    {

        ProgressHud.dismissCurrent();
        // A failed, null or empty result leaves the list alone but still resets the flags below.
        if (e == null && messages != null && messages.size() > 0)
        {

            this.owner.messages.addAll(messages);

            // The whole list is sorted again after appending, so new rows land in time order.
            Collections.sort(this.owner.messages, new MessageTimeComparator(this));

            // A normal fetch scrolls to the end. A fetch made with fetchedHistory set only
            // refreshes the list and keeps the position.
            if (!this.owner.fetchedHistory)
            {
                this.owner.adapter.notifyDataSetChanged();
                this.owner.scrollToPosition(this.owner.messages.size());
            } else
            {
                this.owner.adapter.notifyDataSetChanged();
            }
        }

        this.owner.loadingMessages = false;

        if (this.owner.fetchedHistory)
        {
            this.owner.fetchedHistory = false;
        }
    }
}
