/*
 * Cancel action for the share panel: it hides MenuFragment's shareView with GONE, so the panel
 * takes no layout space.
 */
package com.daldato.swappi.chat;

import android.view.View;

class HideShareListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    HideShareListener(MenuFragment menuFrag) {
    	menuFragment = menuFrag;
    }

    @Override
    public void onClick(View view) {
		menuFragment.shareView.setVisibility(View.GONE);
    }
}
