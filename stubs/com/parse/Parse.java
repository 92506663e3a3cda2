// Stand-in for the Parse Android SDK (1.x): starts the client and the in-process ParseServer
// stand-in, which starts empty with each process and loads its initial rows from the assets
// under parse/.
package com.parse;

import android.content.Context;

public class Parse {
    static Context context;

    public static void initialize(Context context, String applicationId, String clientKey) {
        Parse.context = context.getApplicationContext();
        ParseUser.currentUser = null;
        ParseInstallation.current = null;
        ParseServer.seed(Parse.context);
    }
}
