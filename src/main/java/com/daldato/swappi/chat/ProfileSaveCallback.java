package com.daldato.swappi.chat;

import com.parse.fz;
import com.parse.qg;

class ProfileSaveCallback extends qg {
    final ImageSaveCallback saveCallbackOwner;

    ProfileSaveCallback(ImageSaveCallback callback) {
        super();
        saveCallbackOwner = callback;
    }

    @Override
    public void a(fz e) {
        // Runs whatever e holds, so the dialog always closes and the pictures refresh.
        saveCallbackOwner.progressDialog.dismiss();
        saveCallbackOwner.profile.refreshProfilePicture();
    }
}
