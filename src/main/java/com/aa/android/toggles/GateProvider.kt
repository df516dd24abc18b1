/*
 * Adapts both gate provider kinds to plain functions from key to Gate.
 */
package com.aa.android.toggles

fun OptionalGateProvider.asFunc(): (String) -> Gate =
    { key -> isGated(key).gate }

fun GateProvider.asFunc(): (String) -> Gate =
    { key -> isGated(key).gate }
