// Stand-in for SimpleFacebook, a social posting service: a feed is posted only while the Facebook
// stand-in has an open session, and the listener is told either way.
package com.sromku.simple.fb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {
    private static SimpleFacebook instance;

    /** The feeds posted so far, oldest first. */
    public final List<Feed> published = new ArrayList<Feed>();

    public static SimpleFacebook getInstance(Activity activity) {
        if (instance == null) {
            instance = new SimpleFacebook();
        }
        return instance;
    }

    public void publish(final Feed feed, boolean withDialog, final OnPublishListener listener) {
        final Session session = Session.getActiveSession();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (session != null && session.isOpened()) {
                    published.add(feed);
                    listener.onComplete(session.getAccount().getId() + "_" + published.size());
                } else {
                    listener.onFail("not logged in to Facebook");
                }
            }
        });
    }
}
