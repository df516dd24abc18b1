package com.ibm.eo.model;

/**
 * Stand-in for the module interface of the IBM/Acoustic "EO" core library, which is not
 * available: a module registered with EOCore, answering for its own configuration items.
 */
public interface EOLifecycleObject {
    String getName();

    /**
     * The configured value of an item, or null when the module has none.
     */
    Object getConfigItem(String key);
}
