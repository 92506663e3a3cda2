/*
 * Confirms logout from the logout dialog: dismisses the dialog, logs out the Parse user, starts
 * WelcomeActivity and finishes the current activity so Back does not return to it.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.daldato.swappi.WelcomeActivity;
import com.parse.ParseUser;

class LogoutClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final Dialog dialog;
    private final Activity activity;

    LogoutClickListener(SettingsFragment fragment, Dialog dialog, Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before its activity finishes so its window is not left attached
        // to a finishing activity.
        dialog.dismiss();
        ParseUser.logOut();
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }
}
