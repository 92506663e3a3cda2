package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import java.util.Map;

/**
 * Maps to the built-in _User class.
 */
@ParseClassName(a = "_User")
public class User extends ParseUser{

    public User(){
        super();
    }

    /**
     * Throws ClassCastException if the signed-in user is not a User instance.
     */
    public static User getSignedInUser() {
        return (User) M();
    }

    public String getFacebookId() {
        return j("facebookID");
    }

    public void setProfilePhoto(ParseFile profilePhoto) {
        a("profilePhoto", profilePhoto);
    }

    public void setLocation(ParseGeoPoint location) {
        a("location", location);
    }

    public void setFacebookID(String id) {
        a("facebookID", (Object) id);
    }

    public void setAppSettings(Map settings) {
        a("appSettings", settings);
    }

    public String getFirstName() {
        return j("firstName");
    }

    public void setFirstName(String firstName) {
        a("firstName", (Object) firstName);
    }

    public Map getAppSettings() {
        return m("appSettings");
    }

    public void setLastName(String lastName) {
        a("lastName", (Object) lastName);
    }

    public ParseGeoPoint getLocation() {
        return (ParseGeoPoint) u("location");
    }

    public void setGender(String gender) {
        a("gender", (Object) gender);
    }

    public String getCurrentCountryCode() {
        return j("currentCountryCode");
    }

    public void setCurrentCountryCode(String countryCode) {
        a("currentCountryCode", (Object) countryCode);
    }

    public ParseFile getProfilePhoto() {
        return s("profilePhoto");
    }

    /**
     * A Facebook id wins and yields the Graph picture URL; otherwise the uploaded profile photo is
     * used. Callers need one of the two, since with neither the missing photo is dereferenced and
     * throws.
     */
    public String getProfilePictureUrl(){

        String result = null;
        if(getFacebookId() != null){

            result = "https://graph.facebook.com/"+getFacebookId()+"/picture?type=large";
        }else{

            result = getProfilePhoto().g();
        }

        return result;
    }
}
