/*
 * Enumerates the kinds of route legs and maps each kind to a drawable from the SDK's generated
 * resources. getResourceId gives the base icon. getDownResourceId and getUpResourceId give
 * direction-variant icons for Train, Stairs, Elevator, Escalator, Ramp and Bus, and hand every
 * other kind to getResourceId. All three are pure lookups with no shared state.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

enum class NavSegmentType {
    Walk,
    Train,
    Stairs,
    Elevator,
    Escalator,
    Ramp,
    Bus,
    SecurityCheckpoint,
    Starting,
    Ending;

    companion object {
        /**
         * The when has no else branch, so it must list every constant, and a new constant without
         * a branch stops compilation.
         */
        fun getResourceId(navSegmentType: NavSegmentType): Int {
            return when (navSegmentType) {
                NavSegmentType.Walk -> {R.drawable.ll_nav_icon_walkway}
                NavSegmentType.Train -> {R.drawable.ll_nav_icon_train}
                NavSegmentType.Stairs -> {R.drawable.ll_nav_icon_stairs}
                NavSegmentType.Elevator -> {R.drawable.ll_nav_icon_elevator}
                NavSegmentType.Escalator -> {R.drawable.ll_nav_icon_escalator}
                NavSegmentType.Ramp -> {R.drawable.ll_nav_icon_ramp}
                NavSegmentType.Bus -> {R.drawable.ll_nav_icon_bus}
                NavSegmentType.SecurityCheckpoint -> {R.drawable.ll_nav_icon_security}
                NavSegmentType.Starting -> {R.drawable.ll_nav_icon_start}
                NavSegmentType.Ending -> {R.drawable.ll_nav_icon_finish}
            }
        }

        /**
         * Walk falls through the else branch and returns ll_nav_icon_walkway, the same id
         * getResourceId gives.
         */
        fun getDownResourceId(navSegmentType: NavSegmentType): Int {
            return when (navSegmentType) {
                NavSegmentType.Train -> {R.drawable.ll_nav_icon_train_down}
                NavSegmentType.Stairs -> {R.drawable.ll_nav_icon_stairs_down}
                NavSegmentType.Elevator -> {R.drawable.ll_nav_icon_elevator_down}
                NavSegmentType.Escalator -> {R.drawable.ll_nav_icon_escalator_down}
                NavSegmentType.Ramp -> {R.drawable.ll_nav_icon_ramp_down}
                NavSegmentType.Bus -> {R.drawable.ll_nav_icon_bus_down}
                else -> {getResourceId(navSegmentType)}
            }
        }

        /**
         * For Stairs this returns ll_nav_icon_stairs_up, where getResourceId gives
         * ll_nav_icon_stairs. Starting returns ll_nav_icon_start from all three functions.
         */
        fun getUpResourceId(navSegmentType: NavSegmentType): Int {
            return when (navSegmentType) {
                NavSegmentType.Train -> {R.drawable.ll_nav_icon_train_up}
                NavSegmentType.Stairs -> {R.drawable.ll_nav_icon_stairs_up}
                NavSegmentType.Elevator -> {R.drawable.ll_nav_icon_elevator_up}
                NavSegmentType.Escalator -> {R.drawable.ll_nav_icon_escalator_up}
                NavSegmentType.Ramp -> {R.drawable.ll_nav_icon_ramp_up}
                NavSegmentType.Bus -> {R.drawable.ll_nav_icon_bus_up}
                else -> {getResourceId(navSegmentType)}
            }
        }
    }

}
