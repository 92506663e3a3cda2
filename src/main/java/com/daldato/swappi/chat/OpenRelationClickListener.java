/*
 * Menu listener that shows RelationFragment for the matched user and then closes the dialog.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;

import java.util.HashMap;
import java.util.Map;

class OpenRelationClickListener implements OnClickListener
{
    final ChatFragment               owner;
    final Dialog                     dialog;

    OpenRelationClickListener(ChatFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        // A new map holding only the matched user, under the key "matcheUser" as spelled, is
        // handed to setAttributes.
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("matcheUser", this.owner.matchedUser);
        Swappi.getInstance().setAttributes(attrs);
        this.owner.activity
                .showFragment(R.id.mainLayoutContainer,
                        RelationFragment.class.getName(), "RelationFragment");
        
        dialog.dismiss();
    }
}
