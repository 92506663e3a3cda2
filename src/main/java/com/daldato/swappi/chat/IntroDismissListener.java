/*
 * Second step of the intro dialog: closes it and saves introMessageShown, so HomeFragment stops
 * showing the intro on later view creation.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.utility.SharedPrefs;

class IntroDismissListener implements View.OnClickListener
{
    final IntroTipClickListener tipListener;

    IntroDismissListener(IntroTipClickListener introTipClickListener)
    {
        this.tipListener = introTipClickListener;
    }

    public void onClick(View v)
    {
        tipListener.dialog.dismiss();
        SharedPrefs.saveBoolean("introMessageShown", true);
    }
}
