/*
 * Checks, on Robolectric's application context, that the cache database keeps entries apart by
 * scope and filters them by their expiry value. Each test writes entries with cache, then reads
 * them back with retrieveCachedItem or retrieveKeys after clear or removeExpired.
 */
package com.aa.android.cache.caches.db

import androidx.test.core.app.ApplicationProvider
import com.aa.android.cache.ApplicationScope
import com.aa.android.cache.CacheEntry
import com.aa.android.cache.UserScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheDbHelperTest {

    private val helper = CacheDbHelper(ApplicationProvider.getApplicationContext())

    @Test
    fun entriesAreKeptPerScope() {
        // The same key is stored in both scopes, so clearing UserScope must leave the
        // ApplicationScope value in place.
        helper.cache(CacheEntry("trip", "app", 0L), ApplicationScope)
        helper.cache(CacheEntry("trip", "user", 0L), UserScope)

        helper.clear(UserScope)

        assertEquals("app", helper.retrieveCachedItem("trip", ApplicationScope))
        assertNull(helper.retrieveCachedItem("trip", UserScope))
    }

    @Test
    fun expiredEntryIsNotReturnedButNoTtlEntryIs() {
        // An expiry of -1 counts as already past, while 0 is kept as never expiring.
        helper.cache(CacheEntry("old", "value", -1L), ApplicationScope)
        helper.cache(CacheEntry("forever", "value", 0L), ApplicationScope)

        assertNull(helper.retrieveCachedItem("old", ApplicationScope))
        assertEquals("value", helper.retrieveCachedItem("forever", ApplicationScope))

        // removeExpired deletes the -1 entry, which leaves forever as the only key in the scope.
        helper.removeExpired()
        assertEquals(listOf("forever"), helper.retrieveKeys(ApplicationScope))
    }
}
