/*
 * Declares one event class typed as a SpicyResult of MaintenanceMessages.
 */
package com.aa.android.eventbus

import com.aa.android.model.messages.MaintenanceMessages

object BridgeEvents {
    class DummyEvent : SpicyResult<MaintenanceMessages>()
}
