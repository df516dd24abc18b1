/*
 * Wraps a typed payload; Product holds it as ProductData<*>, so callers reading it there see data
 * untyped.
 */
package com.aa.android.model.payment.data

interface ProductData<T> {
    val data: T
}
