package com.aa.cache2.scope

/**
 * Entries that belong to the signed-in user; cleared on logout.
 */
object UserScope : Scope("UserScope")
