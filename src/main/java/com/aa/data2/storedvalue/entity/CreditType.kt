package com.aa.data2.storedvalue.entity

/**
 * Kind of stored value; the response's creditType text names it (any case).
 */
enum class CreditType {
    FLIGHT,
    TRIP
}
