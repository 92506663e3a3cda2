/*
 * Finishes the delete-account flow when the deleteAccount cloud function returns. The progress
 * overlay shown by DeleteAccountClickListener is dismissed on both outcomes, and only on success
 * is the user logged out, sent to WelcomeActivity and the activity finished.
 */
package com.daldato.swappi.chat;

import android.content.Intent;

import com.daldato.swappi.WelcomeActivity;
import com.daldato.swappi.utility.ProgressHud;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class DeleteAccountCallback extends FunctionCallback {
    private final DeleteAccountClickListener clickListener;

    DeleteAccountCallback(DeleteAccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void done(Object result, ParseException e) {
        ProgressHud.dismissCurrent();
        // On an error nothing more happens, so the user stays signed in on the settings screen
        // with no message.
        if (e == null) {
            ParseUser.logOut();
            clickListener.fragment.startActivity(new Intent(clickListener.fragment.getActivity(), WelcomeActivity.class));
            clickListener.activity.finish();
        }
    }
}
