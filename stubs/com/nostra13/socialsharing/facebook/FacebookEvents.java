// Stand-in for Android-Simple-Social-Sharing's FacebookEvents: the registered listeners.
package com.nostra13.socialsharing.facebook;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;

import java.util.ArrayList;
import java.util.List;

public class FacebookEvents {
    /**
     * One list for all three kinds; this class only stores them and has no method that notifies
     * them, as the library's FacebookEvents does.
     */
    static final List<Object> listeners = new ArrayList<Object>();

    public static void addAuthListener(AuthListener listener) {
        listeners.add(listener);
    }

    public static void addPostListener(PostListener listener) {
        listeners.add(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        listeners.add(listener);
    }

    public static void removeAuthListener(AuthListener listener) {
        listeners.remove(listener);
    }

    public static void removePostListener(PostListener listener) {
        listeners.remove(listener);
    }

    public static void removeLogoutListener(LogoutListener listener) {
        listeners.remove(listener);
    }
}
