/*
 * Flips MyItemsFragment between normal and edit mode on each tap. The shared editMode flag is
 * inverted, the button text switches between the done and edit strings, and the new mode is passed
 * to the expandable list's adapter.
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.R;

class EditToggleListener implements View.OnClickListener {
    final MyItemsFragment myItemsFragment;

    EditToggleListener(MyItemsFragment frag) {
    	myItemsFragment = frag;
    }

    @Override
    public void onClick(View view) {
        myItemsFragment.editMode = !myItemsFragment.editMode;
        if (myItemsFragment.editMode) {
        	myItemsFragment.editButton.setText(myItemsFragment.getResources().getString(R.string.str_done));
        } else {
        	myItemsFragment.editButton.setText(myItemsFragment.getResources().getString(R.string.str_edit));
        }
        // itemEditAdapter is created by MyItemsFragment.setupAdapter.
        myItemsFragment.itemEditAdapter.setEditMode(myItemsFragment.editMode);
    }
}
