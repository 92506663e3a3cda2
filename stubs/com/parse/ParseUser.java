// Stand-in for the Parse Android SDK (1.x): a user of the in-process ParseServer stand-in, with
// sign-up, log-in, the signed-in user and password reset.
package com.parse;

import java.util.List;

public class ParseUser extends ParseObject {
    /**
     * Kept in memory only for this process, unlike the SDK, which also stores the signed-in user
     * on disk.
     */
    static ParseUser currentUser;

    String password;
    boolean isNew;

    public ParseUser() {
        super();
    }

    @Override
    String defaultClassName() {
        return "_User";
    }

    public static ParseUser getCurrentUser() {
        return currentUser;
    }

    public static void logOut() {
        currentUser = null;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getEmail() {
        return getString("email");
    }

    public void signUpInBackground(final SignUpCallback callback) {
        ParseException error = null;
        try {
            ParseServer.signUp(this);
            currentUser = this;
        } catch (ParseException e) {
            error = e;
        }
        ParseServer.post(callback, error);
    }

    public static void logInInBackground(String username, String password, final LogInCallback callback) {
        ParseUser user = null;
        ParseException error = null;
        try {
            user = ParseServer.logIn(username, password);
            currentUser = user;
        } catch (ParseException e) {
            error = e;
        }
        final ParseUser result = user;
        final ParseException resultError = error;
        ParseServer.post(new Runnable() {
            public void run() {
                callback.done(result, resultError);
            }
        });
    }

    public static void requestPasswordResetInBackground(String email, final RequestPasswordResetCallback callback) {
        ParseException error = null;
        List<ParseObject> users = ParseServer.where("_User", "email", email);
        if (users.isEmpty()) {
            error = new ParseException(ParseException.EMAIL_NOT_FOUND, "no user found with email " + email);
        } else {
            // The address is only recorded here; the service would send a reset email to it.
            ParseServer.passwordResets.add(email);
        }
        ParseServer.post(callback, error);
    }
}
