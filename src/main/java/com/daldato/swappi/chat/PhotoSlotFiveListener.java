package com.daldato.swappi.chat;

import android.view.View;

import com.parse.ParseFile;

class PhotoSlotFiveListener implements android.view.View.OnClickListener
{
        final AddUpdateItemFragment host;

        PhotoSlotFiveListener(AddUpdateItemFragment fragment)
        {
            this.host = fragment;
        }

        /**
         * Handles photo slot index 4, the fifth slot. If that slot holds an object of class ParseFile,
         * the delete dialog opens; anything else opens the camera.
         */
        public void onClick(View v)
        {
            host.photoSlot = 4;
            if(host.photos.get(host.photoSlot).getClass().getName().equalsIgnoreCase(ParseFile.class.getName()))
            {
                host.deletePhotoDialog.show();
            }
            else
            {
                host.openCamera();
            }
        }
}
