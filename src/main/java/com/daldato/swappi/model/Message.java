package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName(a = "Message")
public class Message extends ParseObject {

    public Message(){
        super();
    }

    /**
     * Both getters cast to User, so a stored value of another type throws ClassCastException.
     */
    public User getReceiver() {
        return (User) r("receiver");
    }

    public User getSender() {
        return (User) r("sender");
    }

    public String getText() {
        return j("text");
    }
}
