/*
 * Keeps the settings screen in step with the distance seek bar: each progress change rewrites the
 * fragment's distance text in the unit formatDistance picks. While the bar is being touched, the
 * main activity's sliding menu is disabled so the drag moves only the bar, and it is enabled again
 * when the touch ends.
 */
package com.daldato.swappi.chat;

import android.widget.SeekBar;

class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final SettingsFragment fragment;

    public SettingsSeekBarListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the new progress, the same number saveSettings later stores as searchDistance.
        fragment.distanceText.setText(fragment.formatDistance(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.mainActivity.getSlidingMenu().setSlidingEnabled(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.mainActivity.getSlidingMenu().setSlidingEnabled(true);
    }
}
