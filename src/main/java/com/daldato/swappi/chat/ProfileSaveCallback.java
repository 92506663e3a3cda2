package com.daldato.swappi.chat;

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
        // Runs whatever e holds, so the dialog always closes and the pictures refresh.
        saveCallbackOwner.progressDialog.dismiss();
        saveCallbackOwner.profile.refreshProfilePicture();
    }
}
