// Stand-in for the Parse Android SDK (1.x): a many-to-many relation field, kept with its object.
package com.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds members in memory; the SDK's relation reads them only through a query.
 */
public class ParseRelation<T extends ParseObject> {
    final List<T> objects = new ArrayList<T>();

    public void add(T object) {
        if (!contains(object)) {
            objects.add(object);
        }
    }

    public void remove(T object) {
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (ParseServer.same(objects.get(i), object)) {
                objects.remove(i);
            }
        }
    }

    boolean contains(ParseObject object) {
        for (T o : objects) {
            if (ParseServer.same(o, object)) {
                return true;
            }
        }
        return false;
    }

    ParseRelation<T> copy() {
        ParseRelation<T> copy = new ParseRelation<T>();
        copy.objects.addAll(objects);
        return copy;
    }
}
