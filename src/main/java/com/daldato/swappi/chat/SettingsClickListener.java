/*
 * Shows SettingsFragment in the main layout container, tagged SettingFragment and given no
 * arguments, when the change settings button is tapped.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.R;

class SettingsClickListener implements View.OnClickListener
{
    final HomeFragment home;

    SettingsClickListener(HomeFragment homeFragment)
    {
        home = homeFragment;
    }

    public void onClick(View v)
    {
        home.mainActivity.showFragment(R.id.mainLayoutContainer, SettingsFragment.class.getName(),
                "SettingFragment", null);
    }
}
