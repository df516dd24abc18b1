/*
 * Wraps a fetch state as Success, Loading or Error, with helpers to re-type a response and to read
 * its value.
 */
package com.aa.dataretrieval2

sealed class DataResponse<T> {
    data class Success<T>(val value: T): DataResponse<T>()
    class Loading<T>(): DataResponse<T>()
    data class Error<T>(
        val dataError: DataError,
        val throwable: Throwable,
        val message: String,
        val errorObject: Any? = null
    ): DataResponse<T>()

    /**
     * Only Success runs the transformer; Error is rebuilt with the same fields and Loading is
     * created anew.
     */
    fun <TR> transformDataResponse(transformer: (T) -> TR = transformDataResponseDefault()): DataResponse<TR> {
        return when (this) {
            is Success<T> -> (
                Success<TR>(
                    transformer(this.value)
                )
            )
            is Error<T> -> Error<TR>(dataError, throwable, message, errorObject)
            is Loading<T> -> Loading()
        }
    }

    /**
     * An unchecked cast: a type mismatch surfaces only where the value is used.
     */
    private fun <TR> transformDataResponseDefault(): (T) -> TR = { it as TR }

    fun isSuccess(): Boolean {
        return this is Success<T>
    }

    /**
     * Returns null for Loading and Error.
     */
    fun toData(): T? {
        return (this as? DataResponse.Success<T>)?.value
    }
}
