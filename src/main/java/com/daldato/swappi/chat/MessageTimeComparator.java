/*
 * Orders messages by their time, ascending, for MessagesQueryCallback, which it keeps as owner.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.model.Message;

import java.util.Comparator;

class MessageTimeComparator implements Comparator<Message>
{
    final MessagesQueryCallback               owner;

    MessageTimeComparator(MessagesQueryCallback owner)
    {
        this.owner = owner;
    }

    /**
     * Sorts ascending, oldest first. Every message must have a non-null time.
     */
    public int compareByTime(Message message1, Message message2)
    {
        return message1.getTime().compareTo(message2.getTime());
    }

    public int compare(Message lhs, Message rhs)
    {
        // Delegates so sorting and direct calls share one rule.
        return compareByTime(lhs, rhs);
    }

}
