/*
 * Parse object for the Item class, storing owner, name, descriptions, category, price, swapiness,
 * location, location mode, country code, state and up to six image files, each under its own key.
 * setImages spreads a list over the six image slots, and collectImages gathers the filled slots
 * back into a list. imageList is a plain Java field, so it is not saved with the Parse object.
 */
package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.Serializable;
import java.util.ArrayList;

@ParseClassName("Item")
public class Item extends ParseObject implements Serializable{

    public Item(){
        super();
    }

    public ParseUser getOwner() {
        return getParseUser("owner");
    }

    public void setState(int state) {
        put("state", state);
    }

    public void setImage0(ParseFile img) {
        put("image0", img);
    }

    public void setLocation(ParseGeoPoint location) {
        put("location", location);
    }

    public void setOwner(ParseUser user) {
        put("owner", user);
    }

    public void setSwapPrice(Number number) {
        put("swapPrice", number);
    }

    public void setName(String name) {
        put("name", name);
    }

    public ArrayList imageList;

    /**
     * Needs a non-null list; entries after the sixth file are dropped. Example: [fileA, "x",
     * fileB] leaves image0 as fileA, image1 as fileB, and the other slots empty.
     */
    public void setImages(ArrayList images){

        //remove the old one
        remove("image0");
        remove("image1");
        remove("image2");
        remove("image3");
        remove("image4");
        remove("image5");

        //Save the new list
        for(Object image: images){

            String fullPathName = image.getClass().getName();
            // Only entries whose runtime class is exactly ParseFile pass; other types, subclasses
            // included, are skipped.
            if(!fullPathName.equalsIgnoreCase(ParseFile.class.getName())){

                continue;
            }

            ParseFile img = (ParseFile)image;
            if(getImage0() == null){

                setImage0(img);
            }else if(getImage1() == null){

                setImage1(img);
            }else if(getImage2() == null){

                setImage2(img);
            }else if(getImage3() == null){

                setImage3(img);
            }else if(getImage4() == null){

                setImage4(img);
            }else if(getImage5() == null){

                setImage5(img);
            }
        }
    }

    public String getName() {
        return getString("name");
    }

    public void setLocationMode(int location) {
        put("locationMode", location);
    }

    public void setImage1(ParseFile img) {
        put("image1", img);
    }

    public void setSwapinessLevel(Number number) {
        put("swapinessLevel", number);
    }

    public void setLongDescription(String description) {
        put("longDescription", description);
    }

    public void setCountryCode(String countryCode){
        put("countryCode", countryCode);
    }

    public String getLongDescription() {
        return getString("longDescription");
    }

    public void setImage2(ParseFile img) {
        put("image2", img);
    }

    public Number getSwapPrice() {
        return getNumber("swapPrice");
    }

    public void setImage3(ParseFile img) {
        put("image3", img);
    }

    public void setCategory(String category) {
        put("category", category);
    }

    public Number getSwapinessLevel() {
        return getNumber("swapinessLevel");
    }

    public void setImage4(ParseFile img) {
        put("image4", img);
    }

    public ParseGeoPoint getLocation() {
        return (ParseGeoPoint) get("location");
    }

    public void setImage5(ParseFile img) {
        put("image5", img);
    }

    public String getCategory() {
        return getString("category");
    }

    /**
     * Needs locationMode to be set, since intValue is called on the stored number.
     */
    public int getLocationMode() {
        return getNumber("locationMode").intValue();
    }

    public ParseFile getImage0() {
        return getParseFile("image0");
    }

    public ParseFile getImage1(){

        return getParseFile("image1");
    }

    public ParseFile getImage2(){

        return getParseFile("image2");
    }

    public ParseFile getImage3(){

        return getParseFile("image3");
    }

    public ParseFile getImage4(){

        return getParseFile("image4");
    }

    public ParseFile getImage5(){

        return getParseFile("image5");
    }

    /**
     * Returns the same list instance each time, cleared and refilled, so a list from an earlier
     * call changes too. Empty slots are skipped: only image0 and image2 set gives [image0,
     * image2].
     */
    public ArrayList collectImages(){

        if(imageList == null){
            imageList = new ArrayList();
        }

        imageList.clear();

        if(getImage0() != null){
            imageList.add(getImage0());
        }

        if(getImage1() != null){
            imageList.add(getImage1());
        }

        if(getImage2() != null){
            imageList.add(getImage2());
        }

        if(getImage3() != null){
            imageList.add(getImage3());
        }

        if(getImage4() != null){
            imageList.add(getImage4());
        }

        if(getImage5() != null){
            imageList.add(getImage5());
        }

        return imageList;
    }
}
