/*
 * Builds writer functions that serialize each value with Gson as its reified type and write the
 * JSON as UTF-8, closing the stream afterwards; the first one picks its stream from the value
 * itself.
 */
package com.aa.android.toggles

import android.content.res.AssetManager
import com.google.gson.Gson
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

inline fun <reified T> jsonWriter(gson: Gson, noinline stream: (T) -> OutputStream): (T) -> Unit =
    { o ->
        stream(o).sink().buffer().use {
            it.writeUtf8(gson.toJson(o, T::class.java))
        }
    }

inline fun <reified T> AssetManager.jsonWriter(fileName: String, gson: Gson = Gson()): (T) -> Unit =
    { o ->
        val stream = openFd(fileName).createOutputStream()
        stream.sink().buffer().use {
            it.writeUtf8(gson.toJson(o, T::class.java))
        }
    }
