/*
 * Receives the result of the "userOffers" cloud function started by MessagesFragment and, on
 * success, puts a new OfferAdapter on the fragment's offer list. done casts the response to a list
 * and hands it, with any error, to handleOffers.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.adapter.OfferAdapter;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;

class OffersCallback extends FunctionCallback {
final MessagesFragment messagesFragment;
    OffersCallback(MessagesFragment frag) {
    	messagesFragment = frag;
    }
    
    @Override
    public void done(Object requestResponse, ParseException parseException) {
        ArrayList offers = (ArrayList)requestResponse;

        handleOffers(offers, parseException);
    }

    
public void handleOffers(ArrayList offers, ParseException parseException) {
    	// The spinner shown by loadOffers is hidden before the error is checked, so it also
    	// disappears on failure.
    	if (messagesFragment.progressBar != null && messagesFragment.progressBar.isShown()) {
    		messagesFragment.progressBar.setVisibility(View.GONE);
    	}
    	
        if (parseException == null) {
        	System.out.println("sucess");
        	messagesFragment.offersAdapter = new OfferAdapter(messagesFragment.mainActivity, offers);
        	messagesFragment.offerList.setAdapter(messagesFragment.offersAdapter);
        } else {
        	// On failure only a console line is printed, and the offer list keeps its previous
        	// adapter.
        	System.out.println("fail");
        }
    }
}
