/*
 * Scroll listener that loads older messages into the chat list when the first visible row sits
 * exactly at the top edge.
 */
package com.daldato.swappi.chat;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener
{
    final ChatFragment               owner;

    ListScrollListener(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)
    {
        int firstVisiblePosition = this.owner.listView
                .getFirstVisiblePosition();

        if ((this.owner.listView.getChildAt(firstVisiblePosition) != null)
                && (this.owner.listView.getChildAt(firstVisiblePosition)
                        .getTop() == 0))
        {
            // While the top condition holds, callbacks alternate: one sets reachedTop, the next
            // clears it and calls loadMessages(true). Leaving the top does not reset reachedTop.
            if (this.owner.reachedTop)
            {
                this.owner.reachedTop = false;
                this.owner.loadMessages(true);
            } else
            {
                this.owner.reachedTop = true;
            }
        }
    }
}
