package com.aa.android.util;

/**
 * Any objects that would like to present a representation in dumps should implement this.
 */

public interface DebugObject {
    String toDebugString();
}
