/*
 * Runs one pulse tick on the UI thread: makes the pulse circle, item image and status text
 * visible, then shows the next image.
 */
package com.daldato.swappi.chat;

import android.view.View;

class PulseRunnable implements Runnable
{
    final PulseTimerTask task;

    PulseRunnable(PulseTimerTask pulsetimertask)
    {
        this.task = pulsetimertask;
    }

    public void run()
    {
        task.home.pulseImageView.setVisibility(View.VISIBLE);
        task.home.itemImageView.setVisibility(View.VISIBLE);
        task.home.statusText.setVisibility(View.VISIBLE);
        task.home.showNextItemImage();
    }
}
