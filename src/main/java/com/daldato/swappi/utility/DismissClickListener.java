/*
 * Closes a given dialog when its view is clicked, with no other action.
 */
package com.daldato.swappi.utility;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
        final Dialog dialog;

        DismissClickListener(Dialog dialog) {
                this.dialog = dialog;
        }

        @Override
        public void onClick(View v)
        {
                dialog.dismiss();
        }

}
