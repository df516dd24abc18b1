/*
 * Two choices: the standby list or the upgrade list.
 */
package com.aa.android.upgrades.model

enum class StandbyUpgradeSelection {
    STANDBY_LIST,
    UPGRADE_LIST
}
