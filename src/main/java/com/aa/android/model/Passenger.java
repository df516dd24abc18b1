/*
 * Immutable value sent in an upgrade request. Each @SerializedName fixes the JSON key Gson writes,
 * so renaming a Java field leaves the wire name unchanged.
 */
package com.aa.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * A traveler named in an upgrade request (sent as JSON by Gson).
 */
public class Passenger {

    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("id")
    private final String id;

    /**
     * Arguments are stored unchecked, so a null name or id stays null.
     */
    public Passenger(String firstName, String lastName, String id) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getId() {
        return id;
    }
}
