/*
 * Starts a reset of disliked items from the lookback dialog. A tap shows a progress overlay, calls
 * the resetDislikedItems cloud function with resetStyle set to 1 and closes the dialog;
 * ResetDislikedPast30Callback later hides the overlay and reports the count back through this
 * listener's fragment field.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.Map;

class ResetDislikedPast30ClickListener implements View.OnClickListener {
    /**
     * Package-visible because ResetDislikedPast30Callback reaches the fragment only through this
     * listener.
     */
    final SettingsFragment fragment;
    private final Context context;
    private final Dialog dialog;

    ResetDislikedPast30ClickListener(SettingsFragment fragment, Context context, Dialog dialog) {
        this.fragment = fragment;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, Integer> functionParams = new HashMap<String, Integer>();
        ProgressHud.show(context, "", "");
        // ResetDislikedPast7ClickListener calls the same function with 0, so this value alone
        // tells the two buttons apart on the server.
        functionParams.put("resetStyle", 1);
        ParseCloud.callFunctionInBackground("resetDislikedItems", functionParams, new ResetDislikedPast30Callback(this));
        // Closing the dialog after the call has started is fine because the callback does not need
        // the dialog.
        dialog.dismiss();
    }


}
