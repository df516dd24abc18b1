package com.aa.cache2.scope

/**
 * Entries that belong to the installation and survive logout.
 */
object ApplicationScope : Scope("ApplicationScope")
