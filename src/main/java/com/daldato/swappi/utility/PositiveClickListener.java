/*
 * A button click handler that dismisses the dialog first and only then runs the stored callback,
 * which may be null to just close.
 */
package com.daldato.swappi.utility;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final Runnable runnable;

    PositiveClickListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (runnable != null) {
            runnable.run();
        }
    }
}
