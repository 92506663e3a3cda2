/*
 * Hands every click on the view it is attached to over to the fragment's saveItem method, using
 * the fragment given at construction.
 */
package com.daldato.swappi.chat;

import android.view.View;

class SaveItemClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    SaveItemClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to saveItem unchanged.
        itemActivity.saveItem();
    }
}
