/*
 * Launches the crop intent of the app picked in the chooser, with request code 2, so
 * ProfileFragment.onActivityResult treats the result as a finished crop.
 */
package com.daldato.swappi.chat;

import android.content.DialogInterface;

import java.util.ArrayList;

class CropAppClickListener implements DialogInterface.OnClickListener {
    final ProfileFragment profile;
    final ArrayList cropApps;

    CropAppClickListener(ProfileFragment fragment, ArrayList cropApps) {
        super();
        profile = fragment;
        this.cropApps = cropApps;
    }

    public void onClick(DialogInterface dialog, int item) {
        profile.startActivityForResult(((CropAppInfo) cropApps.get(item)).cropIntent, 2);
    }
}
