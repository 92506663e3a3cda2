// Stand-in for the Parse Android SDK (1.x): calls a cloud function of the in-process backend
// (CloudCode) as the signed-in user.
package com.parse;

import java.util.Map;

public class ParseCloud {
    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, final FunctionCallback<T> callback) {
        Object value = null;
        ParseException error = null;
        try {
            value = CloudCode.call(name, params, ParseUser.getCurrentUser());
        } catch (ParseException e) {
            error = e;
        }
        final T result = (T) value;
        final ParseException resultError = error;
        ParseServer.post(new Runnable() {
            public void run() {
                callback.done(result, resultError);
            }
        });
    }
}
