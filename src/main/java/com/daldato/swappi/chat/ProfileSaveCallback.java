/*
 * Runs once the user record holding the new photo has been saved, and reaches the fragment and the
 * progress dialog through the ImageSaveCallback that created it.
 */
package com.daldato.swappi.chat;

import android.widget.Toast;

import com.daldato.swappi.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

class ProfileSaveCallback extends SaveCallback {
    final ImageSaveCallback saveCallbackOwner;

    ProfileSaveCallback(ImageSaveCallback callback) {
        super();
        saveCallbackOwner = callback;
    }

    @Override
    public void done(ParseException e) {
        // The dialog always closes; the pictures refresh only when the save worked.
        saveCallbackOwner.progressDialog.dismiss();
        // The failure toast uses the fragment's main activity as its context.
        if (e == null)
            saveCallbackOwner.profile.refreshProfilePicture();
        else
            Toast.makeText(saveCallbackOwner.profile.mainActivity, R.string.fail_message, Toast.LENGTH_SHORT).show();
    }
}
