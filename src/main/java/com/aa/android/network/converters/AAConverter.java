/*
 * Serves as the single Retrofit converter and sends each body to the first delegate that claims
 * it. Delegates are asked in a fixed order: the bitmap delegate first, then the parse-method JSON
 * delegate. If neither claims the body, a GsonConverter built on the shared Gson from GsonCache
 * handles it. A type claimed by both delegates therefore always goes to the bitmap one. The single
 * instance is built lazily on the first getInstance call.
 */
package com.aa.android.network.converters;

import android.support.annotation.NonNull;

import com.aa.android.network.cache.GsonCache;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class AAConverter implements Converter {


    /**
     * The class loader initialises this holder only when getInstance first touches it, so INSTANCE
     * is created once and needs no explicit locking.
     */
    private static final class InstanceHolder {
        private static final AAConverter INSTANCE = new AAConverter();
    }

    @NonNull
    public static AAConverter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * List order sets priority: fromBody and toBody return the result of the first delegate whose
     * canRead or canWrite is true.
     */
    private final List<DelegateConverter> delegates = new ArrayList<DelegateConverter>();
    private final GsonConverter gsonConverter;

    private AAConverter() {
        delegates.add(new BitmapConverter());
        delegates.add(new AAJsonConverter());

        gsonConverter = new GsonConverter(createGson());
    }

    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        for (DelegateConverter c : delegates) {
            if (c.canRead(typedInput, type)) {
                return c.fromBody(typedInput, type);
            }
        }

        // Reached only when no delegate claimed the body, so ordinary model types are read by
        // Gson.
        return gsonConverter.fromBody(typedInput, type);
    }

    @Override
    public TypedOutput toBody(Object object) {
        for (DelegateConverter c : delegates) {
            if (c.canWrite(object)) {
                return c.toBody(object);
            }
        }

        return gsonConverter.toBody(object);
    }

    private static Gson createGson() {
        return GsonCache.defaultGson();
    }
}
