package com.aa.authentication2.model

/**
 * Contains the information provided by the user to attempt login
 */
data class UserLoginInfo(val loginId: String, val lastName: String, val password: String, val keepMeLoggedIn: Boolean) {

    /**
     * Fields that are only whitespace count as missing. keepMeLoggedIn is not checked.
     */
    fun isInvalid(): Boolean {
        return loginId.isBlank() ||
                lastName.isBlank() ||
                password.isBlank()
    }
}
