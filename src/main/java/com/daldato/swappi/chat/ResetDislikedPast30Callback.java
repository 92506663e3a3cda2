/*
 * Handles the result of the resetDislikedItems cloud function started by
 * ResetDislikedPast30ClickListener: the progress overlay is always hidden, and on success the
 * numeric result goes to SettingsFragment.showLookbackResult.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.FunctionCallback;
import com.parse.ParseException;

class ResetDislikedPast30Callback extends FunctionCallback {
    private final ResetDislikedPast30ClickListener clickListener;

    ResetDislikedPast30Callback(ResetDislikedPast30ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void done(Object object, ParseException ex) {
        ProgressHud.dismissCurrent();
        if(ex == null){
            System.out.println("resetItems successfully");
            // The result must be a Number; for example 4 leads to the confirm dialog and 0 to the
            // plain ok dialog.
            int numReset = ((Number)object).intValue();
            clickListener.fragment.showLookbackResult(numReset);
        }
    }
}
