package com.daldato.swappi.chat;

import android.app.ProgressDialog;

import com.parse.fz;
import com.parse.gm;
import com.parse.qg;
import com.daldato.swappi.model.User;

/**
 * Completion for parseFile.a. With no error, it sets the file as profile photo and passes
 * ProfileSaveCallback on, leaving the dialog open. On error it only dismisses the dialog.
 */
class ImageSaveCallback extends qg {
    final ProfileFragment profile;
    final gm imageFile;
    final ProgressDialog progressDialog;

    ImageSaveCallback(ProfileFragment fragment, gm imageFile, ProgressDialog progressDialog) {
        super();
        profile = fragment;
        this.imageFile = imageFile;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(fz e) {
        if(e == null){
        	((User)User.M()).setProfilePhoto(imageFile);
        	User.M().a(new ProfileSaveCallback(this));
        }
        else{
        	progressDialog.dismiss();
        }
    }
}
