package com.aa.android.aabase.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Comparator

/** The map's list views: indexes follow the key order; the key list is live, the entry list a snapshot. */
class NavigableMapListTest {

    @Test
    fun keyListFollowsTheMapWhileEntryListIsASnapshot() {
        val map = NavigableMapList<String, Int>(Comparator.reverseOrder())
        map["b"] = 2
        map["a"] = 1
        val keys = map.keyList()
        val entries = map.entryList()

        map["c"] = 3

        assertEquals(listOf("c", "b", "a"), keys.toList())
        assertEquals("c", keys[0])
        assertEquals(listOf("b", "a"), entries.map { it.key })
    }
}
