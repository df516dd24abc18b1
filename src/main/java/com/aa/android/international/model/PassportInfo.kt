/*
 * Holds passport fields plus three display flags, with every field defaulted so partial instances
 * are allowed.
 */
package com.aa.android.international.model

import org.joda.time.DateTime

data class PassportInfo(
    val enableEditButton: Boolean = false,
    val showDoubleCheckPopup: Boolean = false,
    val showVerifyInfoText: Boolean = false,
    var fullName: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var middleName: String = "",
    var documentNumber: String = "",
    var expirationDate : DateTime? = DateTime.now(),
    var dateOfBirth: DateTime? = DateTime.now(),
    var nationality: String = ""
)
