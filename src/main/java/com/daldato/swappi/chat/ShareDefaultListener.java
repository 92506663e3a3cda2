/*
 * Shares the app icon through MainActivity.shareOnTwitter. It decodes the icon, saves it with
 * saveShareImage so that shareUri points at the written JPEG, then passes that Uri on.
 */
package com.daldato.swappi.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.daldato.swappi.R;

class ShareDefaultListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    ShareDefaultListener(MenuFragment menuFrag) {
    	menuFragment = menuFrag;
    }

    @Override
    public void onClick(View view) {
		final Bitmap shareImage = BitmapFactory.decodeResource(menuFragment.mainActivity.getResources(), R.drawable.app_icon);
		menuFragment.saveShareImage(shareImage);
		  menuFragment.mainActivity.shareOnTwitter(menuFragment.shareUri);
    }
}
