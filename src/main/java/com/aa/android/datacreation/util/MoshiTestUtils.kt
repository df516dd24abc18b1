/*
 * Supplies a Moshi with the app's adapters for dates, BigDecimal, stored-value card sections and
 * resource configuration, plus KotlinJsonAdapterFactory as the reflective fallback.
 */
package com.aa.android.datacreation.util

import com.aa.data2.entity.config.resource.set.adapter.ResourceConfigurationAdapter
import com.aa.data2.entity.config.resource.set.adapter.ResourcesAdapter
import com.aa.data2.storedvalue.entity.CardViewSectionAdapter
import com.aa.util2.moshi.BigDecimalAdapter
import com.aa.util2.moshi.LocalDateTimeAdapter
import com.aa.util2.moshi.LocalJavaTimeAdapter
import com.aa.util2.moshi.OffsetDateTimeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiTestUtils {

    /**
     * This is a getter, so every read builds a new Moshi. Moshi tries adapters in the order they
     * were added, so the reflective factory stays last.
     */
    val moshi: Moshi
        get() {
            return Moshi.Builder()
                .add(CardViewSectionAdapter())
                .add(LocalDateTimeAdapter())
                .add(LocalJavaTimeAdapter())
                .add(BigDecimalAdapter())
                .add(OffsetDateTimeAdapter())
                .add(ResourceConfigurationAdapter())
                .add(ResourcesAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        }
}
