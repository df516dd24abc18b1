/*
 * Builds a Retrofit 1 adapter from AARestAdapterBase.createBuilder with a client that answers
 * every call with fixed JSON. It creates the LinksService declared here and checks the MobileLinks
 * it returns. setUp first installs the app's Gson type adapters on AANetworkUtils, so the adapter
 * is built after them.
 */
package com.aa.android.network.api.client

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.android.model.appconfig.MobileLinks
import com.aa.android.network.cache.AAGsonTypeAdapters
import com.aa.android.network.util.AANetworkUtils
import com.aa.android.util.adapter.LegacyGsonDeserializers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit.client.Client
import retrofit.client.Response
import retrofit.http.GET
import retrofit.mime.TypedString

@RunWith(RobolectricTestRunner::class)
class AARestAdapterBaseTest {

    private interface LinksService {
        @GET("/mobileLinks")
        fun get(): MobileLinks
    }

    @Before
    fun setUp() {
        // as the app's start sets up the network layer
        AANetworkUtils.get().setGsonDefaultTypeAdapters(LegacyGsonDeserializers.withDeserializers(
            AAGsonTypeAdapters(ApplicationProvider.getApplicationContext<Application>())))
    }

    @Test
    fun appTypesOfTheServicesAreReadByTheirOwnParser() {
        val json = """{"mobileLinksList":{"retrievedList":[{"key":"TermsAndConditions","value":"https://terms.test"}]}}"""
        // No network is used: for any request the client returns status 200 with this JSON, taking
        // only the URL from the request.
        val client = Client { request -> Response(request.url, 200, "OK", emptyList(), TypedString(json)) }

        // The endpoint host is never contacted; it only forms the request URL together with
        // /mobileLinks.
        val links = AARestAdapterBase.createBuilder(client).setEndpoint("http://mws.test").build()
            .create(LinksService::class.java).get()

        // The key and value of the nested retrievedList entry must come through to getMobileLink.
        assertEquals("https://terms.test", links.getMobileLink("TermsAndConditions"))
    }
}
