/*
 * Parse object for the SwapOffer class that exposes only the offer text field.
 */
package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("SwapOffer")
public class SwapOffer extends ParseObject {

    public SwapOffer(){
        super();
    }

    public String getOfferText() {
        return getString("offerText");
    }

}
