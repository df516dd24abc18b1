package com.aa.data2.offersfulfillment

/**
 * Product bought through offer fulfillment; typeName is the code the service expects.
 */
enum class ProductType(val typeName: String) {
    FIVE_HUNDRED_MILE("FHMU"),
    LFBU("LFBU"),
    SDFC("SDFC")
}
