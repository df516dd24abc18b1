package com.aa.android.model;

import org.jetbrains.annotations.Nullable;

/**
 * Both timestamps are nullable, so consumers must handle data whose creation or update time is
 * unknown. They are Joda-Time DateTime values, not java.time types, and they describe when the
 * data itself came to be, not when a record or request was made.
 */
public interface BaseModel {
    /**
     * The date / time the data represented in this object was created.
     * This represents chronology, not necessarily the actual creation time for a
     * database record, or a request. Please be mindful of that distinction.
     *
     * @return DateTime representing the point in time when the data was created
     */
    @Nullable()
    public org.joda.time.DateTime getCreatedDateTime();

    /**
     * Set the date / time the data represented in this object was created.
     * This represents chronology, not necessarily the actual creation time for a
     * database record, or a request. Please be mindful of that distinction.
     *
     * @param createdDateTime point in time when the data was created
     */
    public void setCreatedDateTime(@Nullable()
    org.joda.time.DateTime createdDateTime);

    /**
     * The date / time the data represented in this object was last modified.
     * This represents chronology, not necessarily the actual updated time for a
     * database record, or a request. Please be mindful of that distinction.
     *
     * @return DateTime representing the point in time when the data was updated
     */
    @Nullable()
    public org.joda.time.DateTime getUpdatedDateTime();

    /**
     * Set the date / time the data represented in this object was last modified.
     * This represents chronology, not necessarily the actual update time for a
     * database record, or a request. Please be mindful of that distinction.
     *
     * @param updatedDateTime point in time when the data was updated
     */
    public void setUpdatedDateTime(@Nullable()
    org.joda.time.DateTime updatedDateTime);
}
