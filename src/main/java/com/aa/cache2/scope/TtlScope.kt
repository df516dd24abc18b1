package com.aa.cache2.scope

/**
 * Holds time-to-live values by cache key (for example the max-age a response carried), which
 * later decide how long the data stored under that key is kept.
 */
object TtlScope : Scope("TtlScope")
