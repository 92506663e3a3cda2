/*
 * Runs when the delete-account dialog is confirmed: it closes the dialog, shows a progress overlay
 * and calls the deleteAccount cloud function with an empty parameter map, handing itself to
 * DeleteAccountCallback, which finishes the flow.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseCloud;

import java.util.HashMap;

class DeleteAccountClickListener implements View.OnClickListener {
    /**
     * Package-visible so DeleteAccountCallback can start WelcomeActivity from the fragment and
     * finish this activity.
     */
    final SettingsFragment fragment;
    private final Dialog dialog;
    final Activity activity;

    DeleteAccountClickListener(SettingsFragment fragment, Dialog dialog, Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ProgressHud.show(activity, "", "");
        ParseCloud.callFunctionInBackground("deleteAccount", new HashMap(), new DeleteAccountCallback(this));
    }
}
