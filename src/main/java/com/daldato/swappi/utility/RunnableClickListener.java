/*
 * Used for single-button alerts: a click dismisses the dialog and then runs the given runnable, if
 * there is one, so the callback starts after dismiss is called.
 */
package com.daldato.swappi.utility;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
        final Runnable runnable;

        RunnableClickListener(Runnable runnable) {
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
