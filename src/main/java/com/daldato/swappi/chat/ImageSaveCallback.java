package com.daldato.swappi.chat;

import android.app.ProgressDialog;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.daldato.swappi.model.User;

/**
 * Completion for parseFile.saveInBackground. With no error, it sets the file as profile photo
 * and passes ProfileSaveCallback on, leaving the dialog open. On error it only dismisses the
 * dialog.
 */
class ImageSaveCallback extends SaveCallback {
    final ProfileFragment profile;
    final ParseFile imageFile;
    final ProgressDialog progressDialog;

    ImageSaveCallback(ProfileFragment fragment, ParseFile imageFile, ProgressDialog progressDialog) {
        super();
        profile = fragment;
        this.imageFile = imageFile;
        this.progressDialog = progressDialog;
    }

    @Override
    public void done(ParseException e) {
        if(e == null){
        	((User)User.getCurrentUser()).setProfilePhoto(imageFile);
        	User.getCurrentUser().saveInBackground(new ProfileSaveCallback(this));
        }
        else{
        	progressDialog.dismiss();
        }
    }
}
