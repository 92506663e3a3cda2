/*
 * Closes the lookback result dialog when its not-now button is pressed, without refreshing items
 * or saving settings.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final SettingsFragment fragment;
    private final Dialog dialog;

    DismissDialogListener(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
