package com.aa.android.aabase.common

/**
 * Function form of [TAG] for callers that pass the object: its class's simple name.
 */
fun getTAG(any: Any): String = any.TAG
