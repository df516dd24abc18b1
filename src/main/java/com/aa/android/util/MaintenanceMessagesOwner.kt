/*
 * Lifecycle owner exposing a read-only flag for maintenance messages.
 */
package com.aa.android.util

import androidx.lifecycle.LifecycleOwner

interface MaintenanceMessagesOwner : LifecycleOwner {
    val showMaintenanceMessages: Boolean
}
