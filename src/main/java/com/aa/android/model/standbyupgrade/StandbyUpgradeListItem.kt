/*
 * Contract for a single list row: name, priority number, cleared state and highlight flag.
 */
package com.aa.android.model.standbyupgrade

interface StandbyUpgradeListItem {

    val name: String

    val priorityNumber: Int

    val isCleared: Boolean

    fun highlight(): Boolean
}
