/*
 * Shows or hides the fragment's grid overlay image each time the grid button is clicked.
 */
package com.daldato.swappi.camera;

import android.view.View;

class GridToggleListener implements View.OnClickListener {
    final CameraFragment owner;

    GridToggleListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including GONE, becomes VISIBLE.
        if(owner.gridImage.getVisibility() == View.VISIBLE)
        {
            owner.gridImage.setVisibility(View.INVISIBLE);
        }
        else
        {
            owner.gridImage.setVisibility(View.VISIBLE);
        }
    }
}
