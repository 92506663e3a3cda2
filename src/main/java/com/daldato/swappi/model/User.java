/*
 * Subclass of the Parse user, registered under the built-in _User class, with typed getters and
 * setters for the Facebook id, names, gender, location, country code, profile photo and an app
 * settings map. Each accessor reads or writes one field by its key. getProfilePictureUrl picks
 * between the Facebook photo and the uploaded photo.
 */
package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import java.util.Map;

@ParseClassName("_User")
public class User extends ParseUser{

    public User(){
        super();
    }

    /**
     * The cast holds only when the current user object is a User instance.
     */
    public static User getSignedInUser() {
        return (User) getCurrentUser();
    }

    public String getFacebookId() {
        return getString("facebookID");
    }

    public void setProfilePhoto(ParseFile profilePhoto) {
        put("profilePhoto", profilePhoto);
    }

    public void setLocation(ParseGeoPoint location) {
        put("location", location);
    }

    public void setFacebookID(String id) {
        put("facebookID", id);
    }

    public void setAppSettings(Map settings) {
        put("appSettings", settings);
    }

    public String getFirstName() {
        return getString("firstName");
    }

    public void setFirstName(String firstName) {
        put("firstName", firstName);
    }

    public Map getAppSettings() {
        return getMap("appSettings");
    }

    public void setLastName(String lastName) {
        put("lastName", lastName);
    }

    public ParseGeoPoint getLocation() {
        return (ParseGeoPoint) get("location");
    }

    public void setGender(String gender) {
        put("gender", gender);
    }

    public String getCurrentCountryCode() {
        return getString("currentCountryCode");
    }

    public void setCurrentCountryCode(String countryCode) {
        put("currentCountryCode", countryCode);
    }

    public ParseFile getProfilePhoto() {
        return getParseFile("profilePhoto");
    }

    /**
     * With a Facebook id, the result is the large-size Graph picture URL built from it; without
     * one, a profile photo must be set, and its file URL is returned.
     */
    public String getProfilePictureUrl(){

        String result = null;
        if(getFacebookId() != null){

            result = "https://graph.facebook.com/"+getFacebookId()+"/picture?type=large";
        }else{

            result = getProfilePhoto().getUrl();
        }

        return result;
    }
}
