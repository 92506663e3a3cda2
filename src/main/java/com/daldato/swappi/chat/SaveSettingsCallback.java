/*
 * Completes the background save started by SettingsFragment.saveSettings. The progress overlay is
 * hidden first in either case. On success the shared instance's main activity reloads its items
 * and is told the settings were saved; on failure a short failure toast is shown.
 */
package com.daldato.swappi.chat;

import android.widget.Toast;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveSettingsCallback extends SaveCallback {
    private final SettingsFragment fragment;

    SaveSettingsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException e) {
        //hide loading circle
        ProgressHud.dismissCurrent();
        if (e == null) {
            // Reloads items so the newly saved distance and value criteria take effect before the
            // main activity reacts to the save.
            Swappi.getInstance().mainActivity.refreshItems();
            fragment.mainActivity.onSettingsSaved();
        } else
            Toast.makeText(fragment.mainActivity, R.string.fail_message, Toast.LENGTH_SHORT).show();
    }
}
