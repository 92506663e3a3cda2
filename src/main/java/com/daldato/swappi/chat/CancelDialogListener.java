/*
 * Closes the logout confirmation dialog when Cancel is pressed, so the user stays signed in;
 * showLogoutDialog creates it with the dialog it belongs to.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final Dialog dialog;

    CancelDialogListener(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss(); // cancel
    }
}
