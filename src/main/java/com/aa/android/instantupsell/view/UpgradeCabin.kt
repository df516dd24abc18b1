/*
 * Three cabin options an upgrade selection can refer to.
 */
package com.aa.android.instantupsell.view

enum class UpgradeCabin {
    FIRST_CABIN,
    SECOND_CABIN,
    CURRENT_RESERVATION_CABIN;
}
