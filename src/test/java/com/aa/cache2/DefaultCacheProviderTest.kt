/*
 * Exercises DefaultCacheProvider's scopes. TtlScope entries expire after a per-entry time in
 * milliseconds unless put forever. ApplicationScope keeps a database copy behind its
 * first-registered memory cache and parses stored JSON back into a requested class. Clearing
 * UserScope leaves the same key in ApplicationScope. Each test gets a new provider whose Moshi has
 * the Kotlin reflective factory.
 */
package com.aa.cache2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.cache2.scope.ApplicationScope
import com.aa.cache2.scope.TtlScope
import com.aa.cache2.scope.UserScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Expiry, lookup order and clearing of the cache provider's scopes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultCacheProviderTest {

    /**
     * A data class, so the Success comparison uses structural equality, and the reflective factory
     * can rebuild it through its constructor.
     */
    data class Profile(val name: String, val miles: Int)

    private lateinit var provider: DefaultCacheProvider

    @Before
    fun setUp() {
        DefaultCacheProvider.clearInstanceCount()
        provider = DefaultCacheProvider(
            ApplicationProvider.getApplicationContext(),
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        )
    }

    @After
    fun tearDown() {
        DefaultCacheProvider.clearInstanceCount()
    }

    @Test
    fun ttlScopeEntryExpiresAfterItsTtlWhileForeverEntryStays() {
        provider.put("short", "value", TtlScope, 50L)
        provider.putForever("forever", "value", TtlScope)

        assertEquals(CacheResponse.Success("value"), provider.get("short", TtlScope))
        // 120 ms is more than twice the 50 ms TTL, which leaves margin for a slow test machine.
        Thread.sleep(120L)

        assertTrue(provider.get("short", TtlScope) is CacheResponse.Empty)
        assertEquals(CacheResponse.Success("value"), provider.get("forever", TtlScope))
    }

    @Test
    fun applicationScopeFallsBackToDatabaseAndParsesObjects() {
        provider.put("profile", Profile("Ann", 1200), ApplicationScope)

        // Drop the memory cache, registered first; the database copy still answers.
        provider.getCachesForScope(ApplicationScope).first().clear()

        assertEquals(CacheResponse.Success(Profile("Ann", 1200)), provider.get("profile", ApplicationScope, Profile::class.java))
        // Asking for the same key as Int gives Empty, so a value that does not parse to the
        // requested type is reported as absent, not thrown.
        assertTrue(provider.get("profile", ApplicationScope, Int::class.java) is CacheResponse.Empty)
    }

    @Test
    fun clearingUserScopeLeavesApplicationScope() {
        provider.putForever("token", "abc", UserScope)
        provider.putForever("token", "def", ApplicationScope)

        provider.clear(UserScope)

        assertTrue(provider.get("token", UserScope) is CacheResponse.Empty)
        assertEquals(CacheResponse.Success("def"), provider.get("token", ApplicationScope))
    }
}
