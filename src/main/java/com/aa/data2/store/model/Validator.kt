package com.aa.data2.store.model

/**
 * Input rule of a card field: its length, pattern and whether it must be filled.
 */
interface Validator {
    val length: String
    val regex: String?
    val required: Boolean
}
