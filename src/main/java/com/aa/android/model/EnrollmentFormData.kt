/*
 * Holds the enrollment form's field values as LiveData and keeps a derived flag saying whether the
 * form is currently valid. Every required field is a source of the isFormValid mediator, so a
 * change to any of them reruns isValid. isValid passes the current values to
 * EnrollmentFormValidator. equals and hashCode compare the current values rather than the LiveData
 * objects. Every text field starts as an empty string, and the terms flag starts as false.
 */
package com.aa.android.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Class representing the form data on the enrollment activity.
 */
class EnrollmentFormData {
    /**
     * Each field starts with a non-null value, but LiveData.value is nullable, so readers below
     * still handle null.
     */
    val firstName = MutableLiveData("")
    val middleName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val suffix = MutableLiveData("")
    val birthDate = MutableLiveData("")
    val emailAddress = MutableLiveData("")
    val emailAddressVerify = MutableLiveData("")
    val phoneCountryCode = MutableLiveData("")
    val phoneNumber = MutableLiveData("")
    val addressCountryCode = MutableLiveData("")
    val addressLineOne = MutableLiveData("")
    val addressLineTwo = MutableLiveData("")
    val addressCity = MutableLiveData("")
    val addressStateCode = MutableLiveData("")
    val addressZipCode = MutableLiveData("")
    val password = MutableLiveData("")
    val hasAcceptedTerms = MutableLiveData(false)

    /**
     * Simple boolean flag to tell the enrollment activity whether the form is valid or not
     */
    val isFormValid = MediatorLiveData<Boolean>().apply {
        // Seeded as false because a MediatorLiveData has no value of its own until a source
        // dispatches to it. Sources dispatch only while the mediator is observed, so the flag
        // stays false until an observer attaches.
        value = false

        // Optional fields (middle name, suffix, address line two) are not watched.
        addSource(firstName) { value = isValid() }
        // Each callback ignores the emitted value and rechecks the whole form, so editing one
        // field can also change the result for fields checked together with it.
        addSource(lastName) { value = isValid() }
        addSource(birthDate) { value = isValid() }
        addSource(emailAddress) { value = isValid() }
        addSource(emailAddressVerify) { value = isValid() }
        addSource(phoneCountryCode) { value = isValid() }
        addSource(phoneNumber) { value = isValid() }
        // Country and state are both sources because isValid validates them as a pair, so a change
        // to either one reruns that combined check.
        addSource(addressCountryCode) { value = isValid() }
        addSource(addressLineOne) { value = isValid() }
        addSource(addressCity) { value = isValid() }
        addSource(addressStateCode) { value = isValid() }
        addSource(addressZipCode) { value = isValid() }
        addSource(password) { value = isValid() }
        addSource(hasAcceptedTerms) { value = isValid() }
    }

    /**
     * The checks are joined with &&, so evaluation stops at the first failing field and the
     * validators after it are not called. It can also be called directly, for example by tests in
     * the same module, without observing isFormValid.
     */
    internal fun isValid(): Boolean {
        return EnrollmentFormValidator.isValidFirstName(firstName.value) &&
                EnrollmentFormValidator.isValidLastName(lastName.value) &&
                EnrollmentFormValidator.isValidBirthDate(birthDate.value) &&
                EnrollmentFormValidator.isValidEmailAddress(emailAddress.value) &&
                EnrollmentFormValidator.isValidEmailAddressVerify(emailAddressVerify.value) &&
                EnrollmentFormValidator.isValidPhoneCountryCode(phoneCountryCode.value) &&
                EnrollmentFormValidator.isValidPhoneNumber(phoneNumber.value) &&
                EnrollmentFormValidator.isValidCountryAndStateCode(addressCountryCode.value, addressStateCode.value) &&
                EnrollmentFormValidator.isValidAddressLineOne(addressLineOne.value) &&
                EnrollmentFormValidator.isValidAddressCity(addressCity.value) &&
                EnrollmentFormValidator.isValidAddressZipCode(addressZipCode.value) &&
                EnrollmentFormValidator.isValidPassword(password.value) &&
                hasAcceptedTerms.value == true
    }

    /**
     * Compares snapshots of the current values, not the LiveData instances, so the result can
     * change as the form is edited.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of a subclass never equals a plain instance even with
        // the same values.
        if (javaClass != other?.javaClass) return false

        other as EnrollmentFormData

        if (firstName.value != other.firstName.value) return false
        if (middleName.value != other.middleName.value) return false
        if (lastName.value != other.lastName.value) return false
        if (suffix.value != other.suffix.value) return false
        if (birthDate.value != other.birthDate.value) return false
        if (emailAddress.value != other.emailAddress.value) return false
        if (emailAddressVerify.value != other.emailAddressVerify.value) return false
        if (phoneCountryCode.value != other.phoneCountryCode.value) return false
        if (phoneNumber.value != other.phoneNumber.value) return false
        if (addressCountryCode.value != other.addressCountryCode.value) return false
        if (addressLineOne.value != other.addressLineOne.value) return false
        if (addressLineTwo.value != other.addressLineTwo.value) return false
        if (addressCity.value != other.addressCity.value) return false
        if (addressStateCode.value != other.addressStateCode.value) return false
        if (addressZipCode.value != other.addressZipCode.value) return false
        if (password.value != other.password.value) return false
        if (hasAcceptedTerms.value != other.hasAcceptedTerms.value) return false
        // The derived flag is compared too, so equality also depends on the flag's last computed
        // value, which stays false while the mediator is unobserved.
        if (isFormValid.value != other.isFormValid.value) return false

        return true
    }

    /**
     * Uses the same fields as equals, in a fixed order, with null counted as 0. For example, if
     * every value were null the result would be 0. Any edit changes the hash, so a form that is
     * edited while stored in a hashed collection may no longer be found there.
     */
    override fun hashCode(): Int {
        var result = firstName.value?.hashCode() ?: 0
        result = 31 * result + (middleName.value?.hashCode() ?: 0)
        result = 31 * result + (lastName.value?.hashCode() ?: 0)
        result = 31 * result + (suffix.value?.hashCode() ?: 0)
        result = 31 * result + (birthDate.value?.hashCode() ?: 0)
        result = 31 * result + (emailAddress.value?.hashCode() ?: 0)
        result = 31 * result + (emailAddressVerify.value?.hashCode() ?: 0)
        result = 31 * result + (phoneCountryCode.value?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber.value?.hashCode() ?: 0)
        result = 31 * result + (addressCountryCode.value?.hashCode() ?: 0)
        result = 31 * result + (addressLineOne.value?.hashCode() ?: 0)
        result = 31 * result + (addressLineTwo.value?.hashCode() ?: 0)
        result = 31 * result + (addressCity.value?.hashCode() ?: 0)
        result = 31 * result + (addressStateCode.value?.hashCode() ?: 0)
        result = 31 * result + (addressZipCode.value?.hashCode() ?: 0)
        result = 31 * result + (password.value?.hashCode() ?: 0)
        result = 31 * result + (hasAcceptedTerms.value?.hashCode() ?: 0)
        result = 31 * result + (isFormValid.value?.hashCode() ?: 0)
        return result
    }
}
