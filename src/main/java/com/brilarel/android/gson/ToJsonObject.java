/*
 * Contract for objects that can render themselves as a non-null JSON string.
 */
package com.brilarel.android.gson;

import androidx.annotation.NonNull;

public interface ToJsonObject {
    @NonNull
    String toJson();
}
