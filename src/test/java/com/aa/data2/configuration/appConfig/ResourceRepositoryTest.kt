/*
 * Tests ResourceRepository's version-checked caching of the aircraft list. A counting proxy for
 * ResourcesApi records network fetches, and a LatestResourceVersionProvider returns the mutable
 * latestVersion field. Equal versions reuse the cache, a changed version fetches again, and a null
 * version fetches every time.
 */
package com.aa.data2.configuration.appConfig

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.cache2.DefaultCacheProvider
import com.aa.data2.DefaultDispatcherProvider
import com.aa.data2.entity.config.resource.aircraft.Aircraft
import com.aa.data2.entity.config.resource.aircraft.AircraftList
import com.aa.data2.entity.config.resource.aircraft.Listfleet
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.test.TestDataRequestManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A configuration resource is served from the cache only while the version it was fetched at is
 * still the latest one the configuration names; a newer version sends the app back to the network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceRepositoryTest {

    /**
     * Empty strings and nulls fill fleet fields the tests never read; one aircraft gives equality
     * something to compare.
     */
    private val aircraftList = AircraftList(
        Listfleet("", "", "", null, null, listOf(Aircraft("738", "2024-01-01")))
    )

    private var networkCalls = 0
    /**
     * Read on every getLatestVersion call, so a test can change it between requests to simulate a
     * newer configuration.
     */
    private var latestVersion: String? = "v1"

    /** Only the aircraft list is asked for here; any other call fails the test. */
    private val resourcesApi = Proxy.newProxyInstance(
        ResourcesApi::class.java.classLoader,
        arrayOf(ResourcesApi::class.java)
    ) { _, method, _ ->
        check(method.name == "getAircraftList") { "unexpected call ${method.name}" }
        // The counter rises when the Observable is subscribed, not when the proxy method is
        // called, so only fetches that actually run count as network calls.
        Observable.fromCallable {
            networkCalls++
            aircraftList
        }
    } as ResourcesApi

    private lateinit var repository: ResourceRepository

    @Before
    fun setUp() {
        DefaultCacheProvider.clearInstanceCount()
        val cacheProvider = DefaultCacheProvider(
            ApplicationProvider.getApplicationContext(),
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        )
        // The key argument is ignored, so every resource reports the same latest version.
        val versions = object : LatestResourceVersionProvider {
            override fun getLatestVersion(key: String): String? = latestVersion
        }
        repository = ResourceRepository(
            cacheProvider,
            TestDataRequestManager(),
            versions,
            resourcesApi,
            DefaultDispatcherProvider()
        )
    }

    @After
    fun tearDown() {
        DefaultCacheProvider.clearInstanceCount()
    }

    @Test
    fun cachedResourceIsReusedUntilItsVersionChanges() {
        assertEquals(DataResponse.Success(aircraftList), repository.getAircraftList().blockingFirst())
        assertEquals(DataResponse.Success(aircraftList), repository.getAircraftList().blockingFirst())
        // Two requests at v1 give one fetch, so the second was served from the cache.
        assertEquals(1, networkCalls)

        latestVersion = "v2"
        assertEquals(DataResponse.Success(aircraftList), repository.getAircraftList().blockingFirst())
        // Switching to v2 makes the cached entry stale, so the third request fetches again and the
        // count reaches 2.
        assertEquals(2, networkCalls)
    }

    @Test
    fun unknownLatestVersionAlwaysFetches() {
        // With null the cache cannot be shown to be current, so both requests below go to the
        // network.
        latestVersion = null

        repository.getAircraftList().blockingFirst()
        repository.getAircraftList().blockingFirst()

        assertEquals(2, networkCalls)
    }
}
