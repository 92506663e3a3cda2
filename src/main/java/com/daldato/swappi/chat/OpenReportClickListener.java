package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;

import java.util.HashMap;
import java.util.Map;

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
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("otherUser", this.owner.matchedUser);
        // The other user is placed in a fresh attribute map holding only "otherUser", and that map
        // is set before ReportFragment is shown.
        Swappi.getInstance().setAttributes(attrs);
        ReportFragment relFrag = (ReportFragment) this.owner.activity
                .showFragment(R.id.mainLayoutContainer,
                        ReportFragment.class.getName(), "ReportFragment");
        dialog.dismiss();
    }
}
