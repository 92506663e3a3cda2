// Stand-in for the Parse Android SDK's Facebook utilities (1.x): logs in through the Facebook
// stand-in's session and finds or creates the Parse user linked to that Facebook id.
package com.parse;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Collection;

public class ParseFacebookUtils {
    public static void initialize(String appId) {
    }

    public static Session getSession() {
        return Session.getActiveSession();
    }

    /** Without a Facebook account the login ends as cancelled: no user and no error. */
    public static void logIn(Collection<String> permissions, Activity activity, final LogInCallback callback) {
        Session.openActiveSession(activity, true, new Session.StatusCallback() {
            public void call(Session session, SessionState state, Exception exception) {
                ParseUser user = null;
                ParseException error = null;
                if (session.isOpened()) {
                    try {
                        user = ParseServer.facebookUser(session.getAccount().getId());
                        ParseUser.currentUser = user;
                    } catch (ParseException e) {
                        error = e;
                    }
                }
                callback.done(user, error);
            }
        });
    }

    public static void finishAuthentication(int requestCode, int resultCode, Intent data) {
    }
}
