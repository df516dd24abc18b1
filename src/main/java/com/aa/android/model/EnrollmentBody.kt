/*
 * Carries the values of one enrollment form as an immutable record, where every field is a
 * required String except addressLine2 and nameSuffix, which may be null.
 */
package com.aa.android.model

/**
 * The email and emailVerify fields are held separately, and nothing here compares them.
 */
data class EnrollmentBody(val firstName: String,
                     val lastName: String,
                     val email: String,
                     val emailVerify: String,
                     val city: String,
                     val password: String,
                     val countryPhoneCode: String,
                     val phoneNumber: String,
                     val countryCode: String,
                     val addressLine1: String,
                     val addressLine2: String?,
                     val postalCode: String,
                     val state: String,
                     val dateOfBirth: String,
                     val nameSuffix: String?)
