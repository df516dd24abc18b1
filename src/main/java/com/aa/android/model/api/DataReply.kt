/*
 * Models the states of a data request as a sealed hierarchy: Loading, Error with an ApiErrorType,
 * Success, a value-carrying OnSuccessNext, and Complete; toDataReply rebuilds any state for
 * another value type.
 */
package com.aa.android.model.api

sealed class DataReply<T> {

    data class Error<T>(
        var errorType: ApiErrorType = ApiErrorType.General(),
        var title: String? = null,
        var message: String? = null
    ) : DataReply<T>()

    class Loading<T> : DataReply<T>()
    class Success<T> : DataReply<T>()
    data class OnSuccessNext<T>(val value: T) : DataReply<T>()
    class Complete<T> : DataReply<T>()

    /**
     * OnSuccessNext counts as success as well as Success; Error, Loading and Complete do not.
     */
    val isSuccess: Boolean
        get() = this is Success<*> || this is OnSuccessNext<*>

    /**
     * States holding no T are recreated as new instances, and Error keeps its fields; with the
     * default transform the value is cast unchecked, so TR must match its real type.
     */
    fun <TR> toDataReply(
        transformOnSuccessNext: (T) -> TR = transformOnSuccessNextDefault()
    ): DataReply<TR> {
        return when (this) {
            is Complete -> Complete()
            is Error -> Error(this.errorType, this.title, this.message)
            is Loading -> Loading()
            is OnSuccessNext -> OnSuccessNext(transformOnSuccessNext(this.value))
            is Success -> Success()
        }
    }

    // Identity transform; the value is passed through unchanged
    @Suppress("UNCHECKED_CAST")
    fun <TR> transformOnSuccessNextDefault(): (T) -> TR = { it as TR }

}
