package com.daldato.swappi.chat;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;

import java.util.Collections;
import java.util.List;

class ItemsQueryCallback extends com.parse.FunctionCallback
{
    final ChatFragment               owner;

    ItemsQueryCallback(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void done(Object items, ParseException e)
    {
        onItemsFetched((List) items, e);
    }

    /**
     * New messages are appended and the whole list is re-sorted by time. Only a non-history load
     * scrolls to the end. loadingMessages and fetchedHistory are reset even on error or an empty
     * result.
     */
    public void onItemsFetched(List items, ParseException e)
    {

        ProgressHud.dismissCurrent();
        if (e == null && items != null && items.size() > 0)
        {

            this.owner.messages.addAll(items);

            Collections.sort(this.owner.messages, new ItemTimeComparator(this));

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
