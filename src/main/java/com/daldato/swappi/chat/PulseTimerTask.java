/*
 * Timer callback that moves each pulse tick onto the UI thread, where the views may be touched.
 */
package com.daldato.swappi.chat;

import java.util.TimerTask;

class PulseTimerTask extends TimerTask
{
    final HomeFragment home;

    PulseTimerTask(HomeFragment homeFragment)
    {
        this.home = homeFragment;
    }

    @Override
    public void run()
    {
        home.mainActivity.runOnUiThread(new PulseRunnable(this));
    }
}
