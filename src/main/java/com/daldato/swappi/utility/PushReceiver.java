package com.daldato.swappi.utility;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.daldato.swappi.MainActivity;
import com.parse.ParsePushBroadcastReceiver;

/**
 * Opens the main activity when a push notification is clicked.
 */
public class PushReceiver extends ParsePushBroadcastReceiver
{
    @Override
    public void onPushOpen(Context context, Intent intent)
    {
        // open the main activity, passing on the push extras
        Log.e("Push", "Clicked");
        Intent i = new Intent(context, MainActivity.class);
        i.putExtras(intent.getExtras());
        // Needed to start an activity from a receiver's non-activity context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
