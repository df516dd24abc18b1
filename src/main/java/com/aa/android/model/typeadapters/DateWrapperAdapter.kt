/*
 * Lets Gson read and write DateWrapper by delegating to a supplied AADateTime adapter, so a
 * wrapper serializes exactly as its inner date-time.
 */
package com.aa.android.model.typeadapters

import com.aa.android.aabase.model.AADateTime
import com.aa.android.model.DateWrapper
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class DateWrapperAdapter(private val dateTimeAdapter: TypeAdapter<AADateTime?>) : TypeAdapter<DateWrapper?>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: DateWrapper?) {
        // A null wrapper passes null to the delegate.
        val aaDateTime = value?.aaDateTime()
        dateTimeAdapter.write(out, aaDateTime)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): DateWrapper? {
        val aaDateTime = dateTimeAdapter.read(reader)
        // A null date yields a null wrapper rather than an empty one.
        return if (aaDateTime == null) null else DateWrapper(aaDateTime)
    }
}
