/*
 * Click handler for the My Items plus button: it asks the hosting MainActivity to show
 * AddUpdateItemFragment in the main layout container, tagged "EditItemFragment".
 */
package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.R;

class AddItemClickListener implements View.OnClickListener {
    final MyItemsFragment myItemsFragment;

    AddItemClickListener(MyItemsFragment frag) {
    	myItemsFragment = frag;
    }

    @Override
    public void onClick(View view) {
        myItemsFragment.mainActivity.replaceFragment(R.id.mainLayoutContainer,
                AddUpdateItemFragment.class.getName(), "EditItemFragment");
    }
}
