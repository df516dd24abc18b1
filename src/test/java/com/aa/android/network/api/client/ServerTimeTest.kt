/*
 * Sends a reservation request for record locator QKZT5P through the OkHttp client of AAHttpClient
 * to a local server. It then checks that LastUpdatedTimeManager holds the time of the response's
 * Date header for that locator. The app class loads lazily under AndroidStartTestRunner, and the
 * AndroidDevice rule runs around the test.
 */
package com.aa.android.network.api.client

import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidStartTestRunner
import com.aa.android.model.util.LastUpdatedTimeManager
import com.squareup.okhttp.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The older services' client hands each answer about a trip to the trip's last-updated time. */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class)
@LazyApplication(LazyLoad.ON)
class ServerTimeTest {

    @get:Rule
    val device = AndroidDevice()

    @Test
    fun anAnswerAboutATripRecordsTheServersTime() {
        val client = AAHttpClient.get(RuntimeEnvironment.getApplication()).okHttp()
        val response = client.newCall(Request.Builder()
            .url("http://127.0.0.1:8080/mws_v57/reservation?recordLocator=QKZT5P").build()).execute()
        // Closing the body releases the response's connection; only the headers are compared.
        response.body().close()
        // getDate gives null when there is no Date header, and the !! then fails the test.
        assertEquals(response.headers().getDate("Date")!!.time, LastUpdatedTimeManager.getLastUpdatedTime("QKZT5P"))
    }
}
