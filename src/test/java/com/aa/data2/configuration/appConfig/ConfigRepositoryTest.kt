/*
 * Drives ConfigRepository with a queued fake ConfigApi, a real DefaultCacheProvider and
 * TestDataRequestManager. A successful fetch followed by a failing one yields the first
 * configuration twice. A failure with no earlier success yields DataResponse.Error. The queue
 * decides what each getAppConfiguration call returns, so the order of calls within a test matters.
 */
package com.aa.data2.configuration.appConfig

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.cache2.DefaultCacheProvider
import com.aa.data2.entity.config.AppConfig
import com.aa.data2.entity.config.AppConfiguration
import com.aa.data2.entity.config.ResourceLastUpdate
import com.aa.data2.entity.config.Toggle
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.test.TestDataRequestManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Observable
import java.net.UnknownHostException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app configuration comes from the network; when the network fails, the last configuration
 * that was received is served instead of the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigRepositoryTest {

    /**
     * One toggle and one resource date are enough for equality to show that the second answer is
     * the whole object as first received.
     */
    private val configuration = AppConfiguration(
        AppConfig(
            toggles = listOf(Toggle("someToggle", true)),
            resourceLastUpdates = listOf(ResourceLastUpdate("FLEET_SETS", "2024-01-01T00:00:00Z")),
            properties = emptyList()
        )
    )

    /** Answers with the next queued result on each call. */
    private class QueuedConfigApi(vararg results: Observable<AppConfiguration>) : ConfigApi {
        // Copied to a mutable list so that each call removes its head; a call beyond the queued
        // count throws IndexOutOfBoundsException and fails the test.
        private val queue = results.toMutableList()
        override fun getAppConfiguration(appVersion: String): Observable<AppConfiguration> = queue.removeAt(0)
    }

    private lateinit var cacheProvider: DefaultCacheProvider

    @Before
    fun setUp() {
        DefaultCacheProvider.clearInstanceCount()
        cacheProvider = DefaultCacheProvider(
            ApplicationProvider.getApplicationContext(),
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        )
    }

    @After
    fun tearDown() {
        DefaultCacheProvider.clearInstanceCount()
    }

    @Test
    fun networkFailureServesTheLastConfigurationReceived() {
        val api = QueuedConfigApi(Observable.just(configuration), Observable.error(UnknownHostException()))
        val repository = ConfigRepository(cacheProvider, TestDataRequestManager(), api)

        val first = repository.getAppConfiguration("1.0").blockingFirst()
        // This call meets the UnknownHostException; its equality with the first response shows the
        // stored configuration took the error's place.
        val second = repository.getAppConfiguration("1.0").blockingFirst()

        assertEquals(DataResponse.Success(configuration), first)
        assertEquals(DataResponse.Success(configuration), second)
    }

    @Test
    fun networkFailureWithNothingReceivedBeforeIsAnError() {
        val api = QueuedConfigApi(Observable.error(UnknownHostException()))
        val repository = ConfigRepository(cacheProvider, TestDataRequestManager(), api)

        val response = repository.getAppConfiguration("1.0").blockingFirst()

        // The queue's only entry fails and the cache is empty, so nothing can stand in and the
        // error itself is emitted.
        assertTrue(response is DataResponse.Error)
    }
}
