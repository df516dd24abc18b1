package com.aa.android.nfc.model

/**
 * The passport fields a user can edit after a scan; analyticsDetail names the field in the
 * analytics of edited fields.
 */
enum class PassportDataFieldType(val analyticsDetail: String) {
    FIRST_NAME("first name"),
    MIDDLE_NAME("middle name"),
    LAST_NAME("last name"),
    DOCUMENT_NUMBER("document number"),
    DATE_OF_BIRTH("date of birth"),
    EXPIRATION_DATE("expiration date"),
    DOCUMENT_NATIONALITY("nationality")
}
