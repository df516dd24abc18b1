/*
 * Checks the mapping from a Decommission to its dialog message. A message comes back only when the
 * flag is set and content is present, and then each content text lands in the info, with the
 * negative and positive button texts becoming cancel and update.
 */
package com.aa.android.decommission

import com.aa.data2.decommission.entity.Decommission
import com.aa.data2.decommission.entity.DecommissionContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DecommissionMapperTest {

    private val content = DecommissionContent(
        negativeButtonText = "Later",
        positiveButtonText = "Update",
        title = "Update needed",
        message = "This version is no longer supported",
        storeUrl = "market://details?id=app"
    )

    @Test
    fun decommissionedWithContentGivesDialogTexts() {
        val message = Decommission(isDecommissioned = true, content = content).toDecommissionMessage()

        val info = message!!.info
        assertEquals("Later", info.buttonCancel)
        assertEquals("Update", info.buttonUpdate)
        assertEquals("Update needed", info.title)
        assertEquals("This version is no longer supported", info.message)
        assertEquals("market://details?id=app", info.storeUrl)
    }

    @Test
    fun noMessageUnlessDecommissionedAndContentPresent() {
        // Either condition alone gives null.
        assertNull(Decommission(isDecommissioned = false, content = content).toDecommissionMessage())
        assertNull(Decommission(isDecommissioned = true, content = null).toDecommissionMessage())
    }
}
