/*
 * Parse object for the Message class with sender, receiver and text fields. getTime returns the
 * creation date, the same date ChatFragment sends as its paging cursor.
 */
package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Message")
public class Message extends ParseObject {

    public Message(){
        super();
    }

    public User getReceiver() {
        return (User) getParseUser("receiver");
    }

    public User getSender() {
        return (User) getParseUser("sender");
    }

    public String getText() {
        return getString("text");
    }

    public java.util.Date getTime() {
        return getCreatedAt();
    }
}
