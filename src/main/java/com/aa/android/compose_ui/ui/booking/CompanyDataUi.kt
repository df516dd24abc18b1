package com.aa.android.compose_ui.ui.booking

/**
 * One company of the business-travel company selector: its display name and account id.
 */
data class CompanyDataUi(
    val companyName: String,
    val companyAid: String,
)
