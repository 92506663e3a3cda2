// Stand-in for the hosted Parse service: an in-process store of objects by class and objectId,
// with queries, pointers, relations, ACLs, users and passwords. Callbacks are posted to the main
// thread, so they run after the call has returned, as with the real SDK.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Pattern;

final class ParseServer {
    /** A stored object: its fields as last saved. */
    static final class Row {
        Date createdAt;
        Date updatedAt;
        ParseACL acl;
        final Map<String, Object> data = new HashMap<String, Object>();
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<String, Map<String, Row>> tables = new HashMap<String, Map<String, Row>>();
    private static final Map<String, ParseObject> instances = new HashMap<String, ParseObject>();
    /**
     * Passwords are held as given, keyed by objectId, whereas the service keeps only a hash of
     * each.
     */
    private static final Map<String, String> passwords = new HashMap<String, String>();
    static final List<String> passwordResets = new ArrayList<String>();
    private static Handler handler;
    private static long lastTime;

    private ParseServer() {
    }

    static void post(Runnable callback) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(callback);
    }

    /** Hands the outcome of a call to its callback, if any, on the main thread. */
    static void post(final ParseCallback1 callback, final ParseException error) {
        post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.done(error);
                }
            }
        });
    }

    /** Dates strictly increase, so objects saved one after another are ordered by createdAt. */
    static synchronized Date now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return new Date(lastTime);
    }

    private static Map<String, Row> table(String className) {
        Map<String, Row> table = tables.get(className);
        if (table == null) {
            table = new LinkedHashMap<String, Row>();
            tables.put(className, table);
        }
        return table;
    }

    /**
     * Starts the service empty, as a new process does, and loads parse/CLASS.json from the assets
     * into each class.
     */
    static void seed(Context context) {
        tables.clear();
        instances.clear();
        passwords.clear();
        passwordResets.clear();
        try {
            String[] files = context.getAssets().list("parse");
            for (String file : files == null ? new String[0] : files) {
                String className = file.replace(".json", "");
                InputStream in = context.getAssets().open("parse/" + file);
                JSONArray rows = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                in.close();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject json = rows.getJSONObject(i);
                    ParseObject object = ParseObject.create(className);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        object.put(key, json.get(key));
                    }
                    save(object, null);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the service's data", e);
        }
    }

    static boolean same(ParseObject a, ParseObject b) {
        return a == b || (a != null && b != null && a.objectId != null
                && a.objectId.equals(b.objectId) && a.className.equals(b.className));
    }

    private static ParseObject instance(String className, String objectId) {
        ParseObject object = instances.get(className + "/" + objectId);
        if (object == null) {
            object = ParseObject.create(className);
            object.objectId = objectId;
            instances.put(className + "/" + objectId, object);
        }
        return object;
    }

    /** Lists, maps, relations and GeoPoints are copied; other values, files among them, are kept as given. */
    private static Object copy(Object value) {
        if (value instanceof ParseGeoPoint) {
            return new ParseGeoPoint(((ParseGeoPoint) value).getLatitude(), ((ParseGeoPoint) value).getLongitude());
        } else if (value instanceof ParseRelation) {
            return ((ParseRelation<?>) value).copy();
        } else if (value instanceof List) {
            return new ArrayList<Object>((List<?>) value);
        } else if (value instanceof Map) {
            return new HashMap<Object, Object>((Map<?, ?>) value);
        }
        return value;
    }

    private static void apply(ParseObject object, Row row) {
        object.data.clear();
        for (Map.Entry<String, Object> entry : row.data.entrySet()) {
            object.data.put(entry.getKey(), copy(entry.getValue()));
        }
        object.createdAt = row.createdAt;
        object.updatedAt = row.updatedAt;
        object.acl = row.acl;
    }

    private static boolean mayWrite(ParseObject object, Row row, ParseUser caller) {
        if (object.className.equals("_User")) {
            return caller != null && object.objectId.equals(caller.objectId);
        }
        return row.acl == null || row.acl.canWrite(caller);
    }

    /** Saves the object as the caller; a null caller is the backend itself (master key). */
    static void save(ParseObject object, ParseUser caller) throws ParseException {
        Row row;
        if (object.objectId == null) {
            row = new Row();
            row.createdAt = now();
            object.objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            object.createdAt = row.createdAt;
            table(object.className).put(object.objectId, row);
            instances.put(object.className + "/" + object.objectId, object);
        } else {
            row = table(object.className).get(object.objectId);
            if (row == null || (caller != null && !mayWrite(object, row, caller))) {
                throw new ParseException(ParseException.OBJECT_NOT_FOUND, "object not found for update");
            }
        }
        row.data.clear();
        for (Map.Entry<String, Object> entry : object.data.entrySet()) {
            if (entry.getValue() instanceof ParseObject && ((ParseObject) entry.getValue()).objectId == null) {
                save((ParseObject) entry.getValue(), caller);
            }
            row.data.put(entry.getKey(), copy(entry.getValue()));
        }
        row.acl = object.acl;
        row.updatedAt = now();
        object.updatedAt = row.updatedAt;
    }

    /** A field of the object as stored, as the backend reads it; null for an object not stored. */
    static Object stored(ParseObject object, String key) {
        Row row = table(object.className).get(object.objectId);
        return row == null ? null : copy(row.data.get(key));
    }

    static void fetch(ParseObject object) throws ParseException {
        Row row = table(object.className).get(object.objectId);
        if (row == null) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query");
        }
        apply(object, row);
    }

    static void delete(ParseObject object, ParseUser caller) throws ParseException {
        Row row = table(object.className).get(object.objectId);
        if (row == null || (caller != null && !mayWrite(object, row, caller))) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "object not found for delete");
        }
        table(object.className).remove(object.objectId);
        instances.remove(object.className + "/" + object.objectId);
    }

    private static boolean matches(Object actual, Object expected) {
        if (expected instanceof ParseObject) {
            return actual instanceof ParseObject && same((ParseObject) actual, (ParseObject) expected);
        } else if (expected instanceof Number) {
            return actual instanceof Number && ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
        }
        return expected == null ? actual == null : expected.equals(actual);
    }

    /** The objects the caller may read that meet the query, oldest first, with included pointers loaded. */
    static List<ParseObject> find(ParseQuery<?> query, ParseUser caller) {
        // Returns every matching row at once, unlike the service, which by default returns at most
        // 100 results for a query.
        List<ParseObject> found = new ArrayList<ParseObject>();
        for (Map.Entry<String, Row> entry : table(query.className).entrySet()) {
            Row row = entry.getValue();
            boolean match = row.acl == null || row.acl.canRead(caller);
            for (Map.Entry<String, Object> constraint : query.equalTo.entrySet()) {
                match &= matches(row.data.get(constraint.getKey()), constraint.getValue());
            }
            if (match) {
                ParseObject object = get(query.className, entry.getKey());
                for (String key : query.includes) {
                    Object pointer = object.data.get(key);
                    if (pointer instanceof ParseObject) {
                        get(((ParseObject) pointer).className, ((ParseObject) pointer).objectId);
                    }
                }
                found.add(object);
            }
        }
        return found;
    }

    /** The backend's own lookup: every object of the class whose key equals the value, ACLs aside. */
    static List<ParseObject> where(String className, String key, Object value) {
        List<ParseObject> found = new ArrayList<ParseObject>();
        for (Map.Entry<String, Row> entry : table(className).entrySet()) {
            if (matches(entry.getValue().data.get(key), value)) {
                found.add(get(className, entry.getKey()));
            }
        }
        return found;
    }

    static ParseObject get(String className, String objectId) {
        Row row = objectId == null ? null : table(className).get(objectId);
        if (row == null) {
            return null;
        }
        ParseObject object = instance(className, objectId);
        apply(object, row);
        return object;
    }

    static void signUp(ParseUser user) throws ParseException {
        String username = user.getUsername();
        String email = user.getEmail();
        if (username == null || username.length() == 0) {
            throw new ParseException(ParseException.USERNAME_MISSING, "Username cannot be missing or blank");
        }
        if (user.password == null || user.password.length() == 0) {
            throw new ParseException(ParseException.PASSWORD_MISSING, "Password cannot be missing or blank");
        }
        if (email != null && !EMAIL.matcher(email).matches()) {
            throw new ParseException(ParseException.INVALID_EMAIL_ADDRESS, "Email address format is invalid.");
        }
        if (!where("_User", "username", username).isEmpty()) {
            throw new ParseException(ParseException.USERNAME_TAKEN, "Account already exists for this username.");
        }
        if (email != null && !where("_User", "email", email).isEmpty()) {
            throw new ParseException(ParseException.EMAIL_TAKEN, "Account already exists for this email address.");
        }
        save(user, null);
        passwords.put(user.objectId, user.password);
        user.password = null;
        user.isNew = true;
    }

    static ParseUser logIn(String username, String password) throws ParseException {
        for (ParseObject user : where("_User", "username", username)) {
            if (password != null && password.equals(passwords.get(user.objectId))) {
                ((ParseUser) user).isNew = false;
                return (ParseUser) user;
            }
        }
        throw new ParseException(ParseException.OBJECT_NOT_FOUND, "invalid login parameters");
    }

    /** The user linked to the Facebook id, made the first time with a generated username. */
    static ParseUser facebookUser(String facebookId) throws ParseException {
        Map<String, Object> authData = new HashMap<String, Object>();
        // The Facebook id is put directly under the facebook key, whereas the service keeps an
        // object holding the id and access token there.
        authData.put("facebook", facebookId);
        List<ParseObject> linked = where("_User", "authData", authData);
        if (!linked.isEmpty()) {
            ((ParseUser) linked.get(0)).isNew = false;
            return (ParseUser) linked.get(0);
        }
        ParseUser user = (ParseUser) ParseObject.create("_User");
        user.setUsername(UUID.randomUUID().toString().replace("-", "").substring(0, 25));
        user.put("authData", authData);
        save(user, null);
        user.isNew = true;
        return user;
    }
}
