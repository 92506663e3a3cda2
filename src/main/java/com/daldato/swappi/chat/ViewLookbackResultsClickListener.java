/*
 * Handles Yes on the lookback result dialog: it reloads the main activity's items, then fires the
 * settings Save action so the current values on screen are saved too, and closes the dialog.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;

import com.daldato.swappi.Swappi;

class ViewLookbackResultsClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final Dialog dialog;

    ViewLookbackResultsClickListener(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Swappi.getInstance().mainActivity.refreshItems();
        // performClick runs saveSettings, which can refuse a bad range or start a save whose
        // success triggers one more item refresh.
        fragment.txtViewEdit.performClick();
        dialog.dismiss();
    }
}
