/*
 * Back listener that pops the host activity's back stack.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.view.View.OnClickListener;

class PopBackStackClickListener implements OnClickListener
{
    final ChatFragment               owner;

    PopBackStackClickListener(ChatFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        this.owner.activity
                .popBackStack();
    }
}
