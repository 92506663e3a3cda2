// Stand-in for the Parse Android SDK (1.x): a Parse object with its fields, kept by the in-process
// ParseServer stand-in instead of the hosted service.
package com.parse;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ParseObject {
    static final Map<String, Class<? extends ParseObject>> subclasses = new HashMap<String, Class<? extends ParseObject>>();

    final String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    ParseACL acl;
    final Map<String, Object> data = new HashMap<String, Object>();

    public ParseObject() {
        ParseClassName name = getClass().getAnnotation(ParseClassName.class);
        className = name != null ? name.value() : defaultClassName();
    }

    public ParseObject(String className) {
        this.className = className;
    }

    String defaultClassName() {
        return getClass().getSimpleName();
    }

    public static void registerSubclass(Class<? extends ParseObject> subclass) {
        subclasses.put(subclass.getAnnotation(ParseClassName.class).value(), subclass);
    }

    /** A new object of the subclass registered for the class name, or a plain ParseObject. */
    public static ParseObject create(String className) {
        Class<? extends ParseObject> subclass = subclasses.get(className);
        if (subclass == null) {
            return className.equals("_User") ? new ParseUser() : new ParseObject(className);
        }
        try {
            return subclass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    public String getClassName() {
        return className;
    }

    public void put(String key, Object value) {
        // A null value removes the key here, unlike the Parse SDK, where put with a null value
        // throws IllegalArgumentException.
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    public void remove(String key) {
        data.remove(key);
    }

    public boolean has(String key) {
        return data.containsKey(key);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Number getNumber(String key) {
        Object value = data.get(key);
        return value instanceof Number ? (Number) value : null;
    }

    @SuppressWarnings("unchecked")
    public <V> Map<String, V> getMap(String key) {
        Object value = data.get(key);
        return value instanceof Map ? (Map<String, V>) value : null;
    }

    public ParseUser getParseUser(String key) {
        Object value = data.get(key);
        return value instanceof ParseUser ? (ParseUser) value : null;
    }

    public ParseFile getParseFile(String key) {
        Object value = data.get(key);
        return value instanceof ParseFile ? (ParseFile) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> ParseRelation<T> getRelation(String key) {
        Object value = data.get(key);
        if (!(value instanceof ParseRelation)) {
            value = new ParseRelation<T>();
            data.put(key, value);
        }
        return (ParseRelation<T>) value;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setACL(ParseACL acl) {
        this.acl = acl;
    }

    public ParseACL getACL() {
        return acl;
    }

    public final void saveInBackground(final SaveCallback callback) {
        ParseException error = null;
        try {
            // The save runs on the calling thread before this method returns and only the callback
            // is posted, unlike the Parse SDK, which saves on a background thread.
            ParseServer.save(this, ParseUser.getCurrentUser());
        } catch (ParseException e) {
            error = e;
        }
        ParseServer.post(callback, error);
    }

    public final void saveInBackground() {
        saveInBackground(null);
    }

    public final void deleteInBackground(final DeleteCallback callback) {
        ParseException error = null;
        try {
            ParseServer.delete(this, ParseUser.getCurrentUser());
        } catch (ParseException e) {
            error = e;
        }
        ParseServer.post(callback, error);
    }

    /** Loads the stored fields when this object holds none yet. */
    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetchIfNeeded() {
        // A failed fetch is swallowed here and the object stays empty, unlike the Parse SDK, whose
        // fetchIfNeeded throws the ParseException to its caller.
        if (data.isEmpty() && objectId != null) {
            try {
                ParseServer.fetch(this);
            } catch (ParseException e) {
                // Left empty, as an object the service no longer has.
            }
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public final <T extends ParseObject> void fetchInBackground(final GetCallback<T> callback) {
        ParseException error = null;
        try {
            ParseServer.fetch(this);
        } catch (ParseException e) {
            error = e;
        }
        final ParseException result = error;
        ParseServer.post(new Runnable() {
            public void run() {
                callback.done(result == null ? (T) ParseObject.this : null, result);
            }
        });
    }
}
