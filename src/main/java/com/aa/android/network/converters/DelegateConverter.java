package com.aa.android.network.converters;

import java.lang.reflect.Type;

import retrofit.converter.Converter;
import retrofit.mime.TypedInput;

/**
 * Adds capability checks to Converter. Callers can ask whether an implementation handles an
 * outgoing instance or an incoming body before converting it.
 */
public interface DelegateConverter extends Converter {
    /**
     * @param instance the instance that needs to be converted
     * @return whether the converter is able to handle the instance thru this converter
     */
    boolean canWrite(Object instance);

    /**
     * Assume the converter will somehow be able to figure out if the typed input is the expected type.
     * @param body the response body to be converted
     * @param type the expected type of the response to be
     * @return whether this converter can handle the response body
     */
    boolean canRead(TypedInput body, Type type);
}
