// Stand-in for Facebook sign-in: the signed-in user's profile fields.
package com.facebook.model;

import java.util.Map;

public class GraphUser {

    private final Map<String, Object> fields;

    public GraphUser(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getId() {
        return (String) fields.get("id");
    }

    public String getName() {
        return (String) fields.get("name");
    }

    /** The stand-in user shares no location, so this is null. */
    public Object getLocation() {
        return fields.get("location");
    }

    public Map<String, Object> asMap() {
        return fields;
    }
}
