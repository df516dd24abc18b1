package com.aa.android.international.viewModel

import com.aa.android.international.model.TravelerModel
import com.aa.android.international.viewModel.contract.PassportStatusPassengerViewModelContract
import com.aa.android.util.IsValid2
import java.util.Locale
import org.apache.commons.lang3.text.WordUtils

class PassportStatusPassengerViewModel( val travelers: List<TravelerModel>, val index: Int) : InternationalAbstractViewModel(),
    PassportStatusPassengerViewModelContract {

    companion object {
        private const val TAG = "PassportStatusPassengerViewModel"
    }

    override fun initData() {
    }

    override fun submit(): Boolean {
        return validateAll()
    }

    override fun validate(position: Int): IsValid2? {
        return null
    }

    override fun validateAll(): Boolean {
        return true
    }

    override fun viewResuming() {
    }

    /**
     * Evaluated once at construction, so an index outside travelers throws there rather than on
     * first use.
     */
    val traveler = travelers[index]

    /*
    * Returns the first and last name of the passenger
    * */
    override fun getFirstLastName(): String {
        // Lowercasing first lets WordUtils capitalize every word the same way, e.g. "JOHN SMITH"
        // becomes "John Smith"; the default locale governs the case mapping.
        return WordUtils.capitalize(
            String.format("%s %s", traveler.firstName, traveler.lastName)
                .lowercase(Locale.getDefault())
        )
    }
    override fun getCompleteStatusVisibility(): Boolean {
        return !traveler.needToVerifyDocs()
    }

    // Read by the row's data binding (passport_status_passenger): the complete and incomplete
    // labels follow getCompleteStatusVisibility; rows are picked by tapping, so no radio button.
    fun getCompleteVisiblity(): Boolean = getCompleteStatusVisibility()

    fun getIncompleteVisibility(): Boolean = !getCompleteStatusVisibility()

    fun getPassengerSelectVisibility(): Boolean = false

}
