package com.aa.android.forms;

/**
 * Loads the entries of a form list by form type and hands them to the listener.
 */
public interface FormDataManager {
    void getData(int formType, FormDataListener listener);
}
