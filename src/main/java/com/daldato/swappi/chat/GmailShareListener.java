/*
 * On tap, passes the bitmap given at construction to MenuFragment.shareImageTo, which offers only
 * share targets whose package name contains "com.google.android.gm".
 */
package com.daldato.swappi.chat;

import android.graphics.Bitmap;
import android.view.View;

class GmailShareListener implements View.OnClickListener {
    final MenuFragment menuFragment;
    final Bitmap shareImage;

    GmailShareListener(MenuFragment menuFrag, Bitmap bitmap) {
    	menuFragment = menuFrag;
    	shareImage = bitmap;
    }

    @Override
    public void onClick(View view) {
		menuFragment.shareImageTo(shareImage, "com.google.android.gm");
    }
}
