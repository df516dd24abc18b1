/*
 * Supplies Moshi adapters only for enum types that carry a JsonClass annotation and are requested
 * without qualifier annotations. Each such enum is read and written by EnumJsonAdapter, where an
 * unrecognized JSON value becomes null instead of failing, and nullSafe passes JSON null through.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import java.lang.reflect.Type

object AAEnumJsonAdapterFactory : JsonAdapter.Factory {
    private fun <T : Enum<T>> createAdapter(c: Class<T>): JsonAdapter<T> {
        return EnumJsonAdapter.create(c).withUnknownFallback(null).nullSafe()
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null here makes Moshi try its next factory for qualified requests.
        if (annotations.isNotEmpty()) {
            return null
        }

        val rawType = Types.getRawType(type)
        if (!rawType.isEnum) {
            return null
        }
        if (!rawType.isAnnotationPresent(JsonClass::class.java)) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return createAdapter(rawType as Class<out Enum<*>>)
    }
}
