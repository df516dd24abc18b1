package com.ibm.eo.model;

/**
 * Stand-in for the storage kinds of the (unavailable) EO core library.
 */
public enum StorageType {
    PHONE_FREE,
    PHONE_TOTAL
}
