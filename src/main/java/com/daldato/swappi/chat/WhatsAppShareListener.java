/*
 * Shares its bitmap through MenuFragment.shareImageTo filtered by "com.whatsapp", after
 * isPackageInstalled confirms that package exists. If the package is missing it shows a long toast
 * asking the user to install WhatsApp.
 */
package com.daldato.swappi.chat;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class WhatsAppShareListener implements View.OnClickListener {
    final MenuFragment menuFragment;
    final Bitmap shareImage;

    WhatsAppShareListener(MenuFragment menuFrag, Bitmap bitmap) {
    	menuFragment = menuFrag;
    	shareImage = bitmap;
    }

    @Override
    public void onClick(View view) {
    	if (menuFragment.isPackageInstalled("com.whatsapp")) {
    		menuFragment.shareImageTo(shareImage, "com.whatsapp");
    	} else {
    		Toast.makeText(menuFragment.mainActivity.getApplicationContext(), "WhatsApp not found. Please install WhatsApp first to share.",
    				Toast.LENGTH_LONG).show();
    	}
    }
}
