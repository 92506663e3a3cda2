// Stand-in for the Parse Android SDK (1.x): callback of a query, run on the main thread.
package com.parse;

import java.util.List;

public abstract class FindCallback<T extends ParseObject> {
    public abstract void done(List<T> objects, ParseException e);
}
