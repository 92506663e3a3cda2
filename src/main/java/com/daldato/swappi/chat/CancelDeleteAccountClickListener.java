/*
 * Dismisses the delete-account confirmation dialog when its cancel button is pressed, leaving
 * account and session as they were; showDeleteAccountDialog attaches it with that same dialog.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;

class CancelDeleteAccountClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final Dialog dialog;

    CancelDeleteAccountClickListener(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
