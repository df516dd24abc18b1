/*
 * Builds loader functions that, for each key or asset file name, open a stream, read it fully as
 * UTF-8, parse it with Gson into the reified type and close it.
 */
package com.aa.android.toggles

import android.content.res.AssetManager
import com.google.gson.Gson
import java.io.InputStream
import okio.buffer
import okio.sink
import okio.source

inline fun <reified T> jsonLoader(gson: Gson, noinline stream: (String) -> InputStream): (String) -> T =
    { key ->
        stream(key).source().buffer().use {
            gson.fromJson(it.readUtf8(), T::class.java)
        }
    }

inline fun <reified T> AssetManager.jsonLoader(gson: Gson = Gson()): (String) -> T =
    { fileName ->
        val stream = open(fileName)
        stream.source().buffer().use {
            gson.fromJson(it.readUtf8(), T::class.java)
        }
    }
