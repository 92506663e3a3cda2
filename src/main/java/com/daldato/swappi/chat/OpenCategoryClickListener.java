/*
 * Opens CategoryActivity from the add/update item screen. The is_from_setting extra is set to
 * false to mark that the launch did not come from settings.
 */
package com.daldato.swappi.chat;

import android.content.Intent;
import android.view.View;

import com.daldato.swappi.CategoryActivity;

class OpenCategoryClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    OpenCategoryClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(itemActivity.activity, CategoryActivity.class);
        myIntent.putExtra("is_from_setting", false);
        // The activity is started with plain startActivity, so no result comes back here.
        itemActivity.startActivity(myIntent);
    }
}
