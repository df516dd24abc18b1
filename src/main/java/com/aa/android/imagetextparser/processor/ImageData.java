/*
 * Wraps one processed image result with its kind, payload and validity; the DefaultImpls helper
 * reports every result invalid.
 */
package com.aa.android.imagetextparser.processor;

import org.jetbrains.annotations.NotNull;

public interface ImageData<T> {
    enum Type { PASSPORT_MRZ, NONE }
    @NotNull
    Type getType();
    T getData();
    boolean isValid();

    final class DefaultImpls {
        public static <T> boolean isValid(@NotNull ImageData<T> data) {
            return false;
        }
    }
}
