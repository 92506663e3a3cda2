/*
 * Cycles the fragment's flash mode from auto to off to on and back to auto on each click, and
 * updates the flash button icon to match; the next capture request uses the new mode.
 */
package com.daldato.swappi.camera;

import android.view.View;

import com.daldato.swappi.R;

class FlashToggleListener implements View.OnClickListener {
    final CameraFragment owner;

    FlashToggleListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A mode outside these three, such as null before the preview is set up, is left
        // unchanged.
        if(owner.flashMode == "auto")
        {
            owner.flashMode = "off";
            owner.flashButton.setImageResource(R.drawable.flash_off);
        }
        else if(owner.flashMode == "off")
        {
            owner.flashMode = "on";
            owner.flashButton.setImageResource(R.drawable.flash);
        }
        else if(owner.flashMode == "on")
        {
            owner.flashMode = "auto";
            owner.flashButton.setImageResource(R.drawable.flash_auto);
        }

    }
}
