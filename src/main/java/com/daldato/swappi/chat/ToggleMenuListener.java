/*
 * Title-bar button handler for MyItemsFragment that opens or closes the sliding menu through
 * MainActivity.toggle.
 */
package com.daldato.swappi.chat;

import android.view.View;

class ToggleMenuListener implements View.OnClickListener {
    final MyItemsFragment myItemsFragment;

    ToggleMenuListener(MyItemsFragment frag) {
    	myItemsFragment = frag;
    }

    @Override
    public void onClick(View view) {
        myItemsFragment.mainActivity.toggle();
    }
}
