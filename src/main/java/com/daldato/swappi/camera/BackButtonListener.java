/*
 * Handles clicks on the camera screen's skip button by passing them to the fragment's activity as
 * a back press.
 */
package com.daldato.swappi.camera;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final CameraFragment owner;

    BackButtonListener(CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().onBackPressed();
    }
}
