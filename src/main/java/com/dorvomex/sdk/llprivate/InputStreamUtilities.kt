package com.dorvomex.sdk.llprivate

import java.io.InputStream

object InputStreamUtilities {
    /**
     * The whole stream as UTF-8 text; the stream is closed.
     */
    @JvmStatic
    fun readAll(inputStream: InputStream): String = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
}
