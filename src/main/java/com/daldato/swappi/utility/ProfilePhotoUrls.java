/*
 * Resolves profile photo URLs for users. The current-user lookup goes through getPhotoUrl, while
 * the deprecated helpers return an empty string instead of null when nothing is found.
 */
package com.daldato.swappi.utility;

import com.daldato.swappi.model.User;
import com.parse.ParseUser;

public class ProfilePhotoUrls {
    /**The current user's profile photo URL, or null.*/
    public static String getCurrentUserPhotoUrl() {
        // The current user is cast to User, so it must be of that subclass; with no current user
        // the result is null.
        return User.getCurrentUser() == null ? null : getPhotoUrl((User) User.getCurrentUser());
    }

    public static String getPhotoUrl(User user) {
        // A Facebook id wins over an uploaded photo file; with neither, the result is null.
        if(user.getFacebookId() != null) {
            return "https://graph.facebook.com/" + user.getFacebookId() + "/picture?type=large";
        }
        else if(user.getProfilePhoto() != null) {
            return user.getProfilePhoto().getUrl();
        } else {
            return null;
        }
    }

    /**
     * Builds the Facebook profile picture URL for the given id, or an empty string.
     */
    @Deprecated
    public static String getPhotoUrlForId(String fbid) {
        if(fbid != null)
            return "https://graph.facebook.com/" + fbid + "/picture?type=large";
        else
            return "";
    }

    @Deprecated
    public static String getLegacyPhotoUrl() {
        // Reads the "profilePhoto" file field directly from the Parse current user.
        if (ParseUser.getCurrentUser() != null) {
            if(ParseUser.getCurrentUser().getParseFile("profilePhoto") != null) {
                return ParseUser.getCurrentUser().getParseFile("profilePhoto").getUrl();
            }
        }
        return "";
    }
}
