// Stand-in for the Parse Android SDK (1.x): callback of a cloud function call, run on the main thread.
package com.parse;

public abstract class FunctionCallback<T> {
    public abstract void done(T object, ParseException e);
}
