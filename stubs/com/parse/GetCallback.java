// Stand-in for the Parse Android SDK (1.x): callback of a fetch, run on the main thread.
package com.parse;

public abstract class GetCallback<T extends ParseObject> {
    public abstract void done(T object, ParseException e);
}
