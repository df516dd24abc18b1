package com.aa.android.readytotravelhub.viewmodel

/**
 * The attestation options whose selection decides whether a passenger meets the entry
 * requirements; getValue is the option value the attestation form stores when it is selected.
 */
enum class AttestationRequirement(private val optionValue: String) {
    FullyVaccinated("FULLY_VACCINATED"),
    FullyVaccinatedBehalf("FULLY_VACCINATED_BEHALF"),
    NegativeTestSelf("NEGATIVE_TEST_SELF"),
    NegativeTestBehalf("NEGATIVE_TEST_BEHALF");

    fun getValue(): String = optionValue
}
