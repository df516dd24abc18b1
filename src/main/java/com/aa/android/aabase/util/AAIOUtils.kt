package com.aa.android.aabase.util

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * Both overloads close the given stream, because use closes the wrapping reader even when reading
 * throws. The Charset overload passes only the charset's name, and the String overload resolves
 * that name when building the reader.
 */
object AAIOUtils {
    /**
     * Returns the [InputStream] as [String]
     * Defaults to UTF-8 if no charset is supplied.
     * If an exception is thrown while reading the [InputStream] it will be propagated.
     * @param charset to be used for reading the given value
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IOException::class)
    fun toString(
        `in`: InputStream,
        charset: Charset = StandardCharsets.UTF_8,
    ): String = toString(`in`, charset.name())

    /**
     * Returns the [InputStream] as [String]
     * The stream is closed once it has been read.
     * If an exception is thrown while reading the [InputStream] it will be propagated.
     * @param charset to be used for reading the given value
     */
    @JvmStatic
    @Throws(IOException::class)
    fun toString(
        `in`: InputStream,
        charset: String
    ): String = InputStreamReader(
        `in`,
        charset
    ).use { isr -> AAFileUtils.readText(isr) }
}
