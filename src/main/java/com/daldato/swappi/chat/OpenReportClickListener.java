package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;


class OpenReportClickListener implements OnClickListener
{
    final ChatFragment               owner;
    final Dialog                     dialog;

    OpenReportClickListener(ChatFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        // The other user is added to the attribute map beside the chat's "matcheUser" before
        // ReportFragment is shown.
        Swappi.getInstance().putAttribute("otherUser", this.owner.matchedUser);
        this.owner.activity
                .showFragment(R.id.mainLayoutContainer,
                        ReportFragment.class.getName(), "ReportFragment");
        dialog.dismiss();
    }
}
