// Stand-in for the Facebook SDK 3.x Session, a sign-in service: there is no Facebook account
// until a test's own call gives one with setAccount; opening a session without one fails.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static GraphUser account;
    private static Session activeSession;

    private SessionState state = SessionState.CREATED;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

    /** Gives the stand-in a Facebook account with this profile; a null id takes it away and closes the session. */
    public static void setAccount(String id, String firstName, String lastName, String email, String gender) {
        if (id == null) {
            account = null;
            if (activeSession != null && activeSession.isOpened()) {
                activeSession.setState(SessionState.CLOSED);
            }
            return;
        }
        Map<String, Object> profile = new HashMap<String, Object>();
        profile.put("id", id);
        profile.put("first_name", firstName);
        profile.put("last_name", lastName);
        profile.put("email", email);
        profile.put("gender", gender);
        account = new GraphUser(profile);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * The activity and allowLoginUI are ignored and no login is shown: the outcome depends only on
     * whether setAccount gave an account.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        final Session session = new Session();
        activeSession = session;
        session.addCallback(callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                session.setState(account != null ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED);
            }
        });
        return session;
    }

    public GraphUser getAccount() {
        return state.isOpened() ? account : null;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public SessionState getState() {
        return state;
    }

    public void addCallback(StatusCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    private void setState(SessionState newState) {
        state = newState;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, state, null);
        }
    }
}
