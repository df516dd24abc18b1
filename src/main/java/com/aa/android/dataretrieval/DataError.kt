/*
 * Categories of failure carried by DataResponse.Error during data retrieval.
 */
package com.aa.android.dataretrieval

enum class DataError {
    UNKNOWN,
    DESERIALIZATION_FAILED,
    TIMEOUT,
    NOT_FOUND
}
