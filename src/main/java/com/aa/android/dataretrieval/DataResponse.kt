/*
 * Result states of a fetch; DataManager.getData emits only Success and Error.
 */
package com.aa.android.dataretrieval

sealed class DataResponse<T> {
    class Loading<T> : DataResponse<T>()
    data class Success<T>(val value: T) : DataResponse<T>()
    data class Error<T>(val dataError: DataError,
                        val throwable: Throwable,
                        val message: String) : DataResponse<T>()
}
