package com.daldato.swappi.widget;

import android.view.View;

/**
 * Told by a ViewFlow when a page has settled.
 */
public interface ViewSwitchListener {
    void onViewSwitched(View view, int position);
}
