/*
 * Click handler with an empty body; attaching it makes a view clickable without any action.
 */
package com.daldato.swappi.chat;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    NoOpClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {

    }
}
