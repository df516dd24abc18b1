/*
 * Acts as a single Retrofit converter that tries its delegate converters in order and falls back
 * to a Gson converter built from GsonCache.defaultGson() when no delegate claims the value. A
 * BitmapConverter is registered first, so it wins over any delegate added later through
 * addConverters.
 */
package com.aa.android.network.api.converter

import com.aa.android.network.cache.GsonCache
import com.aa.android.network.converters.DelegateConverter
import com.google.gson.Gson
import java.lang.reflect.Type
import retrofit.converter.ConversionException
import retrofit.converter.Converter
import retrofit.converter.GsonConverter
import retrofit.mime.TypedInput
import retrofit.mime.TypedOutput

/**
 * GSON converter that allows to add custom [DelegateConverter]s
 */
class AAConverter private constructor() : Converter {

    companion object {
        @JvmStatic
        val Instance: AAConverter by lazy { AAConverter() }
        private fun createGson(): Gson {
            return GsonCache.defaultGson()
        }
    }

    private val delegates: MutableList<DelegateConverter> = mutableListOf()
    private val gsonConverter: GsonConverter

    init {
        delegates.add(BitmapConverter())
        gsonConverter = GsonConverter(
            createGson()
        )
    }

    @Throws(ConversionException::class)
    override fun fromBody(body: TypedInput, type: Type): Any {
        delegates.forEach {
            // The first delegate whose canRead returns true decodes the body, and the delegates
            // after it are never asked.
            if (it.canRead(body, type))
                return it.fromBody(body, type)
        }
        return gsonConverter.fromBody(body, type)
    }

    override fun toBody(`object`: Any): TypedOutput {
        delegates.forEach {
            if (it.canWrite(`object`))
                return it.toBody(`object`)
        }
        return gsonConverter.toBody(`object`)
    }

    fun addConverters(converters: List<DelegateConverter>) {
        // New delegates are appended, so they are checked after BitmapConverter and after any
        // delegates added earlier.
        delegates.addAll(converters)
    }
}
