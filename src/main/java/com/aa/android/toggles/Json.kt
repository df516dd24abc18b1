/*
 * Converts values to and from JSON with Gson, either over streams read or written as UTF-8 through
 * buffered Okio wrappers, or directly on strings.
 */
package com.aa.android.toggles

import com.google.gson.Gson
import java.io.InputStream
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

/** The plain Gson instance that toggle, service and chat helpers share for their JSON. */
val gson: Gson = Gson()

inline fun <reified T> InputStream.loadJson(gson: Gson): T =
    this.source().buffer().use {
        // The whole stream is read before parsing, and closing the buffer also closes the
        // underlying stream.
        gson.fromJson(it.readUtf8(), T::class.java)
    }

inline fun <reified T> OutputStream.writeJson(o: T, gson: Gson): Unit =
    this.sink().buffer().use {
        it.writeUtf8(gson.toJson(o, T::class.java))
    }

inline fun <reified T> String.load(gson: Gson): T =
    gson.fromJson(this, T::class.java)

inline fun <reified T> T.toJson(gson: Gson): String =
    gson.toJson(this, T::class.java)
