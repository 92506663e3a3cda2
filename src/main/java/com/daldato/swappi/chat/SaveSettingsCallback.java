package com.daldato.swappi.chat;

import com.daldato.swappi.Swappi;
import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;
import com.parse.qg;

class SaveSettingsCallback extends qg {
    private final SettingsFragment fragment;

    SaveSettingsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ParseException e) {
        //hide loading circle
        ProgressHud.dismiss();
        Swappi.getInstance().mainActivity.refreshItems();
        fragment.mainActivity.onSettingsSaved();
    }
}
