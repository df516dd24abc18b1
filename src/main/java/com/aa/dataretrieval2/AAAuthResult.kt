/*
 * Holds an authentication outcome: success, whether to log out, and any throwable.
 */
package com.aa.dataretrieval2

data class AAAuthResult(val success: Boolean,
                        val shouldLogout: Boolean,
                        val throwable: Throwable?)
