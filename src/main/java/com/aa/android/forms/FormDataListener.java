package com.aa.android.forms;

import java.util.List;

/**
 * Receives the entries of a form list (states, country codes, phone codes, ...) that a
 * {@link FormDataManager} loads for a form type.
 */
public interface FormDataListener {
    void onDataReceived(Object adapter);

    void onDataReceived(List<?> list);

    void onErrorReceived(int statusCode, Exception ex);
}
