/*
 * First step of the two-tip intro dialog; it holds the dialog with its message view and button so
 * it can rewrite them in place.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldato.swappi.R;

class IntroTipClickListener implements View.OnClickListener
{
    final HomeFragment home;
    final TextView messageView;
    final Button confirmButton;
    final Dialog dialog;

    IntroTipClickListener(HomeFragment fragment, TextView messageView, Button confirmButton, Dialog dialog)
    {
        this.home = fragment;
        this.messageView = messageView;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
    }

    /**
     * Shows the second tip and replaces this listener with IntroDismissListener, so the next tap
     * on the same button closes the dialog instead of repeating this step.
     */
    public void onClick(View v)
    {
        messageView.setText(home.getString(R.string.INTRO_TIP_2));
        confirmButton.setText(home.getString(R.string.lets_swap));
        confirmButton.setOnClickListener(new IntroDismissListener(this));
    }
}
