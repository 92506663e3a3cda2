package com.daldato.swappi.chat;

import android.view.View;

import com.parse.ParseFile;

class PhotoSlotFourListener implements View.OnClickListener {

    final AddUpdateItemFragment itemsFragment;

    PhotoSlotFourListener(AddUpdateItemFragment itemsFragment) {
        this.itemsFragment = itemsFragment;
    }

    @Override
    public void onClick(View v) {
        // Works on slot 3. If the photo there is a ParseFile, the delete dialog opens; otherwise
        // the camera opens.
        itemsFragment.photoSlot = 3;

        if (itemsFragment.photos.get(itemsFragment.photoSlot).getClass().getName().equalsIgnoreCase(ParseFile.class.getName()))
            itemsFragment.deletePhotoDialog.show();
        else
            itemsFragment.openCamera();
    }

}
