/*
 * Lists data-retrieval failure kinds as a sealed hierarchy, so `when` can cover them all; only the
 * decommission case carries a payload.
 */
package com.aa.dataretrieval2

sealed class DataError {
    data class MWS_VERSION_DECOMISSIONED(
        val decommissionMessage: DecommissionMessage
    ) : DataError()

    /**
     * A single shared object, unlike the other cases, which build a new instance each time.
     */
    object HTTP_ERROR : DataError()
    class NO_CONNECTION() : DataError()
    class TIMEOUT() : DataError()
    class NOT_FOUND() : DataError()
    class UNKNOWN() : DataError()
    class AUTHENTICATION_FAILURE() : DataError()
    class DESERIALIZATION_FAILED() : DataError()
}
