package com.aa.android.drv2.viewmodel

/** Failure of a view model action (for example "getAlternativeFlights"), named by the action. */
class ActionResultFailure(val action: String) : Exception("$action failed")
