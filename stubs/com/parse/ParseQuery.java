// Stand-in for the Parse Android SDK (1.x): a query over the objects of one class in the
// in-process ParseServer stand-in.
package com.parse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParseQuery<T extends ParseObject> {
    final String className;
    final Map<String, Object> equalTo = new LinkedHashMap<String, Object>();
    final List<String> includes = new ArrayList<String>();

    public ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<T>(className);
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(Class<T> subclass) {
        return new ParseQuery<T>(subclass.getAnnotation(ParseClassName.class).value());
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public ParseQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException {
        return (List<T>) ParseServer.find(this, ParseUser.getCurrentUser());
    }

    /**
     * Runs the query at once on the calling thread and defers only the callback, unlike the SDK,
     * which queries on a background thread.
     */
    public void findInBackground(final FindCallback<T> callback) {
        List<T> found = null;
        ParseException error = null;
        try {
            found = find();
        } catch (ParseException e) {
            error = e;
        }
        final List<T> result = found;
        final ParseException resultError = error;
        ParseServer.post(new Runnable() {
            public void run() {
                callback.done(result, resultError);
            }
        });
    }
}
