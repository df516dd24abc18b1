package com.aa.android.instantupsell.view

/**
 * The upgrade-trip screen of this older view package is the one in instantupsell.ui (the screen the
 * Dagger activity module names); injectors that still name it here get that class.
 */
typealias InstantUpsellUpgradeTripActivity = com.aa.android.instantupsell.ui.InstantUpsellUpgradeTripActivity
