/*
 * Menu listener that puts the matched user into the application attributes under "USER" and shows
 * UserItemsFragment. The dialog is dismissed only after that.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;

class OpenUserItemsClickListener implements OnClickListener
{
    final ChatFragment               owner;
    final Dialog                     dialog;

    OpenUserItemsClickListener(ChatFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        Swappi.getInstance().putAttribute("USER",
                this.owner.matchedUser);
        this.owner.activity.showFragment(R.id.mainLayoutContainer,
                UserItemsFragment.class.getName(), "UserItemsFragment");
        dialog.dismiss();
    }
}
