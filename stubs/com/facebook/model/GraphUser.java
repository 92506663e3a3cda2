// Stand-in for the Facebook SDK 3.x GraphUser: a Facebook user's profile.
package com.facebook.model;

import java.util.Map;

/**
 * A class built from a map here, whereas the SDK's GraphUser is an interface.
 */
public class GraphUser implements GraphObject {
    private final Map<String, Object> properties;

    public GraphUser(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Object getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    public String getId() {
        return (String) properties.get("id");
    }

    public String getFirstName() {
        return (String) properties.get("first_name");
    }

    public String getLastName() {
        return (String) properties.get("last_name");
    }
}
