/*
 * Shows the result of saving a report as a toast on the fragment's main activity: a long
 * confirmation on success, a short failure message on error.
 */
package com.daldato.swappi.chat;

import android.widget.Toast;

import com.daldato.swappi.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

class ReportSaveCallback extends SaveCallback {
    final ReportFragment fragment;

    ReportSaveCallback(ReportFragment reportFragment) {
        super();
        fragment = reportFragment;
    }

    @Override
    public void done(ParseException e) {
        if(e == null){
        	// The activity is the context here because the report screen goes back right after
        	// starting the save and may be gone when it completes.
        	Toast.makeText(fragment.mainActivity, fragment.mainActivity.getResources().getString(R.string.we_received_your_report_and_will_look_into_that), Toast.LENGTH_LONG).show();
        }
        else{
        	Toast.makeText(fragment.mainActivity, fragment.mainActivity.getResources().getString(R.string.fail_message), Toast.LENGTH_SHORT).show();        	
        }
    }
}
