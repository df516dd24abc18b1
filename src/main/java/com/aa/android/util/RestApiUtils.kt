/*
 * Loads named classpath resources as text and turns them into objects. getTestResponse reads a
 * resource into one string, getTestFlightDataObject passes that string to FlightData.parse, and
 * the inline reified helpers give a file's text or a given string to Gson for the requested class.
 * The private constructor leaves the companion's instance as the only way to reach these methods.
 */
package com.aa.android.util

import com.aa.android.model.AAError
import com.aa.android.model.reservation.FlightData
import com.google.gson.Gson
import org.json.JSONException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Get test objects from respective test json files
 */
open class RestApiUtils private constructor() {

    @Throws(AAError.ErrorMessageException::class, IOException::class, JSONException::class)
    fun getTestFlightDataObject(fileName: String): FlightData {
        return FlightData.parse(getTestResponse(fileName))
    }

    @Throws(IOException::class)
    fun getTestResponse(fileName: String): String {
        var inputStream: InputStream? = null
        val classLoader = javaClass.classLoader

        // If there is no class loader or no resource by that name, inputStream stays null and the
        // method returns an empty string instead of throwing.
        classLoader?.apply {
            inputStream = getResourceAsStream(fileName)
        }

        inputStream?.let {
            val buffer = StringBuilder()
            val bufferReader = BufferedReader(InputStreamReader(it))
            var inputString: String? = bufferReader.readLine()

            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            while (inputString != null) {
                buffer.append(inputString)
                inputString = bufferReader.readLine()
            }
            it.close()
            bufferReader.close()
            return buffer.toString()
        } ?: return ""
    }

    @Throws(IOException::class)
    inline fun <reified T> readJsonResponseFile(jsonFileName: String): T {
        val gson = Gson()
        return gson.fromJson(getTestResponse(jsonFileName), T::class.java)
    }

    inline fun <reified T> readJsonResponseString(jsonString: String): T {
        return Gson().fromJson(jsonString, T::class.java)
    }

    companion object {
        val instance: RestApiUtils = RestApiUtils()
    }
}
