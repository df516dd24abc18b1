/*
 * Holds the Compose snapshot state behind a company-name picker in booking. Callers push values
 * through the set methods, and composables read the same objects through the observe methods.
 * Those methods return the objects typed as read-only State, so a read recomposes when a setter
 * runs. Loading, visibility, the error flag and the error content are independent fields, and
 * clear() puts every field back to its initial value.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.aa.android.aabase.AALibUtils
import com.aa.android.compose_ui.R
import com.aa.data2.booking.model.Action
import com.aa.data2.booking.model.BookingError

class CompanyNameUiModel {
    /**
     * Built from string resources when the model is constructed, so AALibUtils.get() must already
     * return a usable instance; it also serves as the reset value for errorContent.
     */
    private val defaultError = BookingError(
        AALibUtils.get().getString(R.string.default_error_code_modal),
        AALibUtils.get().getString(R.string.default_error_type_modal),
        AALibUtils.get().getString(R.string.default_error_title_modal),
        AALibUtils.get().getString(R.string.default_error_message_modal),
        listOf(Action(AALibUtils.get().getString(R.string.default_error_action_name_ok_modal), null))
    )
    @Deprecated(message = "Replace with companyList")
    private val companyName: MutableState<String> = mutableStateOf("")
    private val loadingCompany: MutableState<Boolean> = mutableStateOf(false)
    private val visible: MutableState<Boolean> = mutableStateOf(false)
    private val showError: MutableState<Boolean> = mutableStateOf(false)
    private val errorContent: MutableState<BookingError> = mutableStateOf(defaultError)
    private val companyList: SnapshotStateList<CompanyDataUi> = mutableStateListOf()
    private val companyNameBox: MutableState<String> = mutableStateOf(AALibUtils.get().getString(R.string.smb_select_company))

    fun clear() {
        companyName.value = ""
        visible.value = false
        loadingCompany.value = false
        showError.value = false
        errorContent.value = defaultError
        companyList.clear()
        // Re-reads the select-company prompt so the box shows its starting text again.
        companyNameBox.value = AALibUtils.get().getString(R.string.smb_select_company)
    }

    @Deprecated(message = "Replace with companyList")
    fun observeCompanyName(): State<String> {
        return companyName
    }

    fun observeCompanyNameBox(): State<String> {
        return companyNameBox
    }

    /**
     * Returns the live mutable list itself, so callers can edit it and composables see changes
     * made by setCompanyNameList or clear.
     */
    fun observeCompanyNameList(): SnapshotStateList<CompanyDataUi> {
        return companyList
    }

    fun observeErrorContent(): State<BookingError> {
        return errorContent
    }

    fun observeLoadingState(): State<Boolean> {
        return loadingCompany
    }

    fun observeShowError(): State<Boolean> {
        return showError
    }

    fun observeVisible(): State<Boolean> {
        return visible
    }

    @Deprecated(message = "Replace with companyList")
    fun setCompanyName(name: String) {
        companyName.value = name
    }

    fun setCompanyNameBox(company: String) {
        companyNameBox.value = company
    }

    /**
     * Appends rather than replaces: a call with two companies after one with three leaves five
     * entries until clear() empties the list.
     */
    fun setCompanyNameList(companies: List<CompanyDataUi>) {
        companyList.addAll(companies)
    }

    fun setErrorContent(myErrorContent: BookingError) {
        errorContent.value = myErrorContent
    }

    fun setLoadingState(isLoading: Boolean) {
        loadingCompany.value = isLoading
    }

    fun setShowError(show: Boolean) {
        showError.value = show
    }

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }
}
