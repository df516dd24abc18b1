/*
 * Common view of standby or upgrade data as one flat array of list items.
 */
package com.aa.android.model.standbyupgrade

interface StandbyUpgradeData {

    val allItems: Array<StandbyUpgradeListItem>
}
