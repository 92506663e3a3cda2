// Stand-in for the Parse Android SDK (1.x): who may read and write an object.
package com.parse;

import java.util.HashSet;
import java.util.Set;

public class ParseACL {
    private boolean publicRead;
    private boolean publicWrite;
    private final Set<String> readers = new HashSet<String>();
    private final Set<String> writers = new HashSet<String>();

    public void setReadAccess(ParseUser user, boolean allowed) {
        set(readers, user, allowed);
    }

    public void setWriteAccess(ParseUser user, boolean allowed) {
        set(writers, user, allowed);
    }

    public void setPublicReadAccess(boolean allowed) {
        publicRead = allowed;
    }

    public void setPublicWriteAccess(boolean allowed) {
        publicWrite = allowed;
    }

    private static void set(Set<String> users, ParseUser user, boolean allowed) {
        if (allowed) {
            // A user whose objectId is null is kept here under a null id, unlike the Parse SDK,
            // which throws IllegalArgumentException for such a user unless it is lazy.
            users.add(user.getObjectId());
        } else {
            users.remove(user.getObjectId());
        }
    }

    boolean canRead(ParseUser user) {
        return publicRead || (user != null && readers.contains(user.getObjectId()));
    }

    boolean canWrite(ParseUser user) {
        return publicWrite || (user != null && writers.contains(user.getObjectId()));
    }
}
