package com.tl.uic.model;

/**
 * How a view is identified in the session: its id and the kind of id.
 */
public class PropertyName {
    private final String id;
    private final String idType;

    public PropertyName(String id, String idType) {
        this.id = id;
        this.idType = idType;
    }

    public String getId() {
        return id;
    }

    public String getIdType() {
        return idType;
    }
}
