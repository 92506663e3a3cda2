/*
 * Builds the unmatch confirmation by formatting the confirm_unmatched_user string with the other
 * user's name, then shows it through showConfirmDialog.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.view.View.OnClickListener;

import com.daldato.swappi.R;

class UnmatchConfirmClickListener implements OnClickListener
{
    final ChatFragment               owner;

    UnmatchConfirmClickListener(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        String message = String.format(
                this.owner.getResources().getString(
                        R.string.confirm_unmatched_user),
                this.owner.otherUserName);
        this.owner.showConfirmDialog(message);
    }
}
