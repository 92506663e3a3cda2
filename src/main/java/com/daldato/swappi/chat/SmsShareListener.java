/*
 * On tap, passes its bitmap to MenuFragment.shareImageTo with the filter "com.android.mms", so the
 * chooser lists only targets whose package name contains that text.
 */
package com.daldato.swappi.chat;

import android.graphics.Bitmap;
import android.view.View;

class SmsShareListener implements View.OnClickListener {
    final MenuFragment menuFragment;
    final Bitmap shareImage;

    SmsShareListener(MenuFragment menuFrag, Bitmap bitmap) {
    	menuFragment = menuFrag;
    	shareImage = bitmap;
    }

    @Override
    public void onClick(View view) {
    	menuFragment.shareImageTo(shareImage, "com.android.mms");
    }
}
