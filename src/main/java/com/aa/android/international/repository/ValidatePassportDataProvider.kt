package com.aa.android.international.repository

import com.aa.android.international.model.PassportDataSource

/**
 * A source of the passport data that the validate-passport screen starts from; null when the
 * source holds none.
 */
interface ValidatePassportDataProvider {
    fun getPassportData(): PassportDataSource?
}
