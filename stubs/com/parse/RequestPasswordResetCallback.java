// Stand-in for the Parse Android SDK (1.x): callback of an asynchronous call, run on the main thread.
package com.parse;

public abstract class RequestPasswordResetCallback implements ParseCallback1 {
    public abstract void done(ParseException e);
}
