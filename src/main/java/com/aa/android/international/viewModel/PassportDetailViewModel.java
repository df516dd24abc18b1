/*
 * Backs a passport detail form by supplying code lists, section visibility and per-field
 * validation. initData creates live stores for country, phone-country and US state codes, then
 * starts background work: one job checks whether any flight segment lands in the US, and two
 * others load regular expressions and app strings. After the strings load, the validator map is
 * built on the main thread. Callbacks on the traveler and passport re-run
 * setResidentSectionUSAddressVisibility when either country changes. The visibility rules also act
 * as conditions inside the validators. validate, validateAll and submit run those validators and
 * report each result to the view.
 */
package com.aa.android.international.viewModel;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.international.BR;
import com.aa.android.international.R;
import com.aa.android.international.model.PassportModel;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.validators.PassportNumberValidator;
import com.aa.android.livedata.LiveDataStoreCallable;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.RegularExpressions;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.enums.StateType;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.network.api.appconfig.CountryCodesApi;
import com.aa.android.network.api.appconfig.CountryPhoneCodesApi;
import com.aa.android.network.api.appconfig.RegularExpressionsApi;
import com.aa.android.network.api.appconfig.StateCodesApi;
import com.aa.android.network.api.appconfig.StringsApi;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.IsValid2;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

/**
  * International Passport Detail view model.
  *
  * International Passport Detail view model provides data and logic to be spread to International Passport Detail view
  * components through two-way binding.
*/
public class PassportDetailViewModel extends InternationalAbstractViewModel {
    private static final String TAG = PassportDetailViewModel.class.getName();

    /**
     * Each of these three stores is created at most once, by initData, so later calls reuse it;
     * the public getters return null until initData has run.
     */
    private LiveDataStoreCallable<CountryCodes> countryCodesLiveData = null;
    private LiveDataStoreCallable<CountryPhoneCodes> phoneCountryCodesLiveData = null;
    private LiveDataStoreCallable<StateCodes> usStateCodesLiveData = null;
    /**
     * Set to true on a background thread when a segment's destination airport is in the US, and
     * read by shouldShowTemporaryAddress; nothing shown here sets it back to false.
     */
    private boolean hasSegmentInUS = false;
    /**
     * Loaded on a background thread in initData; setValidators reads it for every error message it
     * passes.
     */
    private AppStrings appStrings;
    /**
     * Loaded on its own background thread in initData; setValidators reads it for every pattern it
     * passes.
     */
    private RegularExpressions regularExpressions;
    /**
     * Insertion order matters: validateAll walks these keys in the order setValidators adds them,
     * so the field it scrolls to on failure is the earliest failing one in that order. Putting an
     * existing key again replaces its validator but keeps its original position.
     */
    private LinkedHashMap<Integer, IsValid2> validatorsByPropertyId = new LinkedHashMap<>();

    @Override
    protected void initData() {
        DebugLog.d(TAG, "initData()");
        if (countryCodesLiveData == null) {
            countryCodesLiveData = new LiveDataStoreCallable<>(
                    CountryCodesApi.create()
                            .withStore(getAppContext()));
        }
        if (phoneCountryCodesLiveData == null) {
            phoneCountryCodesLiveData = new LiveDataStoreCallable<>(
                    CountryPhoneCodesApi.create()
                            .withStore(getAppContext()));
        }
        if (usStateCodesLiveData == null) {
            usStateCodesLiveData = new LiveDataStoreCallable<>(
                    StateCodesApi.create(StateType.USA_STATES)
                            .withStore(getAppContext()));
        }
        // The airport lookups run off the main thread, and the loop stops at the first segment
        // whose destination airport has country code "US".
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getFlightData() != null) {
                    for (SegmentData segment : getFlightData().getSegments()) {
                        Airport airport = Airport.queryByAirportCode(segment.getDestinationAirportCode());
                        if (airport.getCountryCode().equals("US")) {
                            hasSegmentInUS = true;
                            break;
                        }
                    }
                }
                // This runs after the scan in the same job, so the visibility it computes already
                // sees the final hasSegmentInUS value.
                if (getTravelerContext() != null && getTravelerContext().getPassport() != null ) {
                    setResidentSectionUSAddressVisibility();
                }
            }
        });
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // executeSync blocks this background thread until the config store returns its
                // data.
                regularExpressions = RegularExpressionsApi.create().
                        withStore(getAppContext()).executeSync().getData();
            }
        });
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                appStrings = StringsApi.create().withStore(getAppContext()).executeSync().getData();
                // setValidators is posted only after appStrings has been assigned, so the
                // validator map is built on the main thread once the strings are present.
                AAExecutors.postMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setValidators();
                    }
                });
            }
        });
        // Both callbacks and the masking flag are set up only when a passport model exists;
        // without one, initData does nothing here.
        if (getTravelerContext() != null && getTravelerContext().getPassport() != null) {
            getTravelerContext().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    // Only a change to the country of residence triggers a visibility update; the
                    // scroll happens only when a resident or temporary address section ends up
                    // shown.
                    if (BR.countryOfResidenceCountryCode == propertyId) {
                        shouldScrollToResidentSection(setResidentSectionUSAddressVisibility());
                    }
                }
            });
            getTravelerContext().getPassport().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    // A change to the passport issuing country goes through the same visibility
                    // update and scroll as a change to the country of residence.
                    if (BR.passportIssuingCountryCode == propertyId) {
                        shouldScrollToResidentSection(setResidentSectionUSAddressVisibility());
                    }
                }
            });
            // A passport number that is already filled in, for example one loaded with the
            // traveler, is shown masked. A null or empty number stays unmasked.
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(
                    getTravelerContext().getPassport().getPassportDocumentNumber())) {
                getTravelerContext().getPassport().setShouldMaskPassportNumber(true);
            } else {
                getTravelerContext().getPassport().setShouldMaskPassportNumber(false);
            }
        }
    }

    /**
     * Each data callable reads the field at validation time, so validators always see the latest
     * edits rather than a copy taken here. The second argument is either a fixed boolean or a
     * Callable<Boolean>. The conditional ones reuse the same checks that drive section visibility,
     * so the resident and temporary address fields follow whether their section is shown.
     */
    private void setValidators() {
        validatorsByPropertyId.put(BR.passportFirstName, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportFirstName();
            }
        }, true, regularExpressions.getRegularExpression(RegularExpressions.Type.FIRST_NAME),
                appStrings.get(getAppContext(), RegularExpressions.Type.FIRST_NAME.getDefaultErrorMessageStringKey())));
        // Middle name passes false, while first and last name pass true, but it shares the same
        // kind of pattern and message lookup.
        validatorsByPropertyId.put(BR.passportMiddleName, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportMiddleName();
            }
        }, false, regularExpressions.getRegularExpression(RegularExpressions.Type.MIDDLE_NAME),
                appStrings.get(getAppContext(), RegularExpressions.Type.MIDDLE_NAME.getDefaultErrorMessageStringKey())));
        validatorsByPropertyId.put(BR.passportLastName, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportLastName();
            }
        }, true, regularExpressions.getRegularExpression(RegularExpressions.Type.LAST_NAME),
                appStrings.get(getAppContext(), RegularExpressions.Type.LAST_NAME.getDefaultErrorMessageStringKey())));
        // The passport number validator gets two pattern and message pairs (the general one and
        // the starts-with-C one), a fallback invalid-passport string and the whole traveler
        // context.
        validatorsByPropertyId.put(BR.passportDocumentNumber, new PassportNumberValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportDocumentNumber();
            }
        }, true, regularExpressions.getRegularExpression(RegularExpressions.Type.PASSPORT_NUMBER),
                appStrings.get(getAppContext(), RegularExpressions.Type.PASSPORT_NUMBER.getDefaultErrorMessageStringKey()),
                regularExpressions.getRegularExpression(RegularExpressions.Type.PASSPORT_NUMBER_STARTS_W_C),
                appStrings.get(getAppContext(), RegularExpressions.Type.PASSPORT_NUMBER_STARTS_W_C.getDefaultErrorMessageStringKey()),
                getAppContext().getString(R.string.invalid_passport), getTravelerContext()));
        // Date and country code fields get no pattern or message, only the fixed true flag.
        validatorsByPropertyId.put(BR.passportExpirationDateFormatted, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportExpirationDateFormatted();
            }
        }, true));
        validatorsByPropertyId.put(BR.passportIssuingCountryCode, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportIssuingCountryCode();
            }
        }, true));
        validatorsByPropertyId.put(BR.countryOfResidenceCountryCode, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getCountryOfResidenceCountryCode();
            }
        }, true));
        // Resident card fields depend on shouldShowResidentSection, so they follow whether the
        // resident card section is currently shown.
        validatorsByPropertyId.put(BR.residentFirstName, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getResidentCard().getResidentFirstName();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowResidentSection();
            }
        }, regularExpressions.getRegularExpression(RegularExpressions.Type.FIRST_NAME),
                appStrings.get(getAppContext(), RegularExpressions.Type.FIRST_NAME.getDefaultErrorMessageStringKey())));
        validatorsByPropertyId.put(BR.residentLastName, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getResidentCard().getResidentLastName();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowResidentSection();
            }
        }, regularExpressions.getRegularExpression(RegularExpressions.Type.LAST_NAME),
                appStrings.get(getAppContext(), RegularExpressions.Type.LAST_NAME.getDefaultErrorMessageStringKey())));
        // Unlike the other resident fields, middle name takes a fixed false instead of the section
        // condition.
        validatorsByPropertyId.put(BR.residentMiddleName, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getResidentCard().getResidentMiddleName();
            }
        }, false, regularExpressions.getRegularExpression(RegularExpressions.Type.MIDDLE_NAME),
                appStrings.get(getAppContext(), RegularExpressions.Type.MIDDLE_NAME.getDefaultErrorMessageStringKey())));
        // The resident document number is checked against the green card pattern, not the passport
        // pattern.
        validatorsByPropertyId.put(BR.residentDocumentNumber, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getResidentCard().getResidentDocumentNumber();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowResidentSection();
            }
        }, regularExpressions.getRegularExpression(RegularExpressions.Type.GREEN_CARD_NUMBER),
                appStrings.get(getAppContext(), RegularExpressions.Type.GREEN_CARD_NUMBER.getDefaultErrorMessageStringKey())));
        validatorsByPropertyId.put(BR.residentExpireDateFormatted, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getResidentCard().getResidentExpireDateFormatted();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowResidentSection();
            }
        }));
        // Temporary address line, city and province depend on shouldShowTemporaryAddress; zip code
        // below uses a fixed false instead.
        validatorsByPropertyId.put(BR.addressLine1, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getTemporaryAddress().getAddressLine1();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowTemporaryAddress();
            }
        }, regularExpressions.getRegularExpression(RegularExpressions.Type.ADDRESS),
                appStrings.get(getAppContext(), RegularExpressions.Type.ADDRESS.getDefaultErrorMessageStringKey())));
        validatorsByPropertyId.put(BR.city, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getTemporaryAddress().getCity();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowTemporaryAddress();
            }
        }, regularExpressions.getRegularExpression(RegularExpressions.Type.CITY),
                appStrings.get(getAppContext(), RegularExpressions.Type.CITY.getDefaultErrorMessageStringKey())));
        validatorsByPropertyId.put(BR.province, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getTemporaryAddress().getProvince();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowTemporaryAddress();
            }
        }));
        validatorsByPropertyId.put(BR.zipCode, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getTemporaryAddress().getZipCode();
            }
        }, false, regularExpressions.getRegularExpression(RegularExpressions.Type.ZIPCODE),
                appStrings.get(getAppContext(), RegularExpressions.Type.ZIPCODE.getDefaultErrorMessageStringKey())));
        // The condition is true when either the name or the phone is non-empty, so the two fields
        // are checked as a pair. For example, phone "5551234567" with an empty name makes the name
        // condition true.
        validatorsByPropertyId.put(BR.emergencyContactName, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getEmergencyContact().getEmergencyContactName();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !Objects.isNullOrEmpty(getTravelerContext().getEmergencyContact().getEmergencyContactPhoneNumber()) ||
                        !Objects.isNullOrEmpty(getTravelerContext().getEmergencyContact().getEmergencyContactName());
            }
        }, regularExpressions.getRegularExpression(RegularExpressions.Type.EMERGENCY_CONTACT_NAME),
                appStrings.get(getAppContext(), RegularExpressions.Type.EMERGENCY_CONTACT_NAME.getDefaultErrorMessageStringKey())));
        // Uses the subclass below so that a US or CA contact number is also checked against the US
        // phone pattern.
        validatorsByPropertyId.put(BR.emergencyContactPhoneNumber, new EmergencyContactPhoneNumberValidator(
                new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return getTravelerContext().getEmergencyContact().getEmergencyContactPhoneNumber();
                    }
                },
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return !Objects.isNullOrEmpty(getTravelerContext().getEmergencyContact().getEmergencyContactName()) ||
                                !Objects.isNullOrEmpty(getTravelerContext().getEmergencyContact().getEmergencyContactPhoneNumber());
                    }
                }));
        // Resident issuing country is the last entry, so validateAll checks it after the emergency
        // contact fields.
        validatorsByPropertyId.put(BR.residentIssuingCountryCode, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getResidentCard().getResidentIssuingCountryCode();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shouldShowResidentSection();
            }
        }));
    }

    /**
     * Any property id without a registered validator, including every id before setValidators has
     * run, gets a stub that is never required and always valid. This lets the view call validate
     * for any field.
     */
    @Override
    public IsValid2 validate(int propertyId) {
        IsValid2 v = validatorsByPropertyId.get(propertyId);
        if (v == null) {
            v = new IsValid2() {
                @Override public boolean isRequired() {
                    return false;
                }

                @Override public void setIsRequired(boolean isRequired) { }

                @Override public boolean isValid() {
                    return true;
                }

                @Override public void validate() { }

                @Override public String getMessage() {
                    return null;
                }

                @Override public void setMessage(final String message) { }

                @Override public String getTitle() {
                    return null;
                }

                @Override public boolean isPopupError() {
                    return false;
                }

                @Override public void setIsPopupError(final boolean isPopupError) { }

                @Override public void setRegex(final String regex) {

                }
            };
        }

        // Validation runs before the view is notified, so onValidated receives the updated result
        // and message.
        v.validate();

        // The view may be detached; the result is still returned to the caller.
        if (getView() != null) {
            getView().onValidated(propertyId, v);
        }

        return v;
    }

    @Override
    public boolean validateAll() {
        // Every validator runs so that each field can show its error, but the view scrolls only to
        // the first invalid one. It returns true when none fail, which includes an empty map.
        boolean firstInvalidFound = false;
        for (int id : validatorsByPropertyId.keySet()) {
            IsValid2 validator = validate(id);
            if (!firstInvalidFound && !validator.isValid()) {
                firstInvalidFound = true;
                getView().scrollTo(id);
            }
        }
        return !firstInvalidFound;
    }

    /**
     * Records the input-document screen in analytics each time the view resumes.
     */
    @Override
    public void viewResuming() {
        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_ifciInputDocument, null);
    }

    /**
     * Returns null if initData has not yet run.
     */
    public LiveDataStoreCallable<CountryCodes> getCountryCodesLiveData() {
        return countryCodesLiveData;
    }

    public LiveDataStoreCallable<CountryPhoneCodes> getPhoneCountryCodesLiveData() {
        return phoneCountryCodesLiveData;
    }

    public LiveDataStoreCallable<StateCodes> getUsStateCodesLiveData() {
        return usStateCodesLiveData;
    }

    /**
     * Submitting only validates; it returns false and scrolls to the first error if any field
     * fails.
     */
    @Override
    public boolean submit() {
        return validateAll();
    }

    /**
     * The scanned values are copied field by field into the current passport model. This keeps the
     * instance on which initData registered its issuing country callback, instead of swapping in
     * the scanned one.
     */
    @Override
    public void setScannedTravelerContext(final TravelerModel context) {
        super.setScannedTravelerContext(context);
        PassportModel passport = getTravelerContext().getPassport();
        passport.setPassportFirstName(context.getPassport().getPassportFirstName());
        passport.setPassportMiddleName(context.getPassport().getPassportMiddleName());
        passport.setPassportLastName(context.getPassport().getPassportLastName());
        passport.setPassportExpirationDate(context.getPassport().getPassportExpirationDate());
        passport.setPassportDocumentNumber(context.getPassport().getPassportDocumentNumber());
        passport.setPassportIssuingCountryCode(context.getPassport().getPassportIssuingCountryCode());
    }

    /**
     * True only when both codes are set, the passport is not from the US and the residence is the
     * US. For example, passport "MX" with residence "US" gives true; passport "US" gives false.
     */
    private boolean shouldShowResidentSection() {
        return getTravelerContext().getPassport().getPassportIssuingCountryCode() != null &&
                getTravelerContext().getCountryOfResidenceCountryCode() != null &&
                !Objects.equal(
                        getTravelerContext().getPassport().getPassportIssuingCountryCode(), "US") &&
                Objects.equal(
                        getTravelerContext().getCountryOfResidenceCountryCode(), "US");
    }

    /**
     * True only when both codes are set, some segment lands in the US and neither country is "US".
     * For example, "MX", "MX" and a US segment give true. Because residence must differ from "US"
     * here and equal it for the resident section, the two sections are never both shown.
     */
    private boolean shouldShowTemporaryAddress() {
        return getTravelerContext().getPassport().getPassportIssuingCountryCode() != null &&
                getTravelerContext().getCountryOfResidenceCountryCode() != null &&
                hasSegmentInUS && !Objects.equal(getTravelerContext().getPassport().
                getPassportIssuingCountryCode(), "US") &&
                !Objects.equal(getTravelerContext().getCountryOfResidenceCountryCode(), "US");
    }

    /**
     * Writes the resident flag to both the traveler and the passport, and the temporary address
     * flag to the temporary address. It returns true when either section is shown, which callers
     * use to decide whether to scroll.
     */
    private boolean setResidentSectionUSAddressVisibility() {
        boolean showResidentSection = shouldShowResidentSection();
        getTravelerContext().setIsCountryResidenceFieldInfoVisible(showResidentSection);
        getTravelerContext().getPassport().setIsResidentSectionVisible(showResidentSection);

        boolean showTemporarySection = shouldShowTemporaryAddress();
        getTravelerContext().getTemporaryAddress().setIsTemporaryAddressVisible(showTemporarySection);

        return (showResidentSection || showTemporarySection);
    }

    /**
     * Scroll to Resident Section if it is visible.
     *
     * @param isResidentAddressVisible boolean for if resident address is visible.
     */
    private void shouldScrollToResidentSection(boolean isResidentAddressVisible) {
        // Both sections scroll to the same anchor, the country-of-residence info property id.
        if (isResidentAddressVisible) {
            getView().scrollTo(BR.isCountryResidenceFieldInfoVisible);
        }
    }

    /**
     * Lets the view force the same visibility update and scroll that the country change callbacks
     * perform.
     */
    public void refreshResidentSection() {
        shouldScrollToResidentSection(setResidentSectionUSAddressVisibility());
    }

    /**
     * Built without a pattern; it adds a US phone pattern check on top of the base result.
     */
    private class EmergencyContactPhoneNumberValidator extends BaseValidator {
        private EmergencyContactPhoneNumberValidator(@NonNull final Callable<String> dataCallable,
                                                     @NonNull final Callable<Boolean> conditionCallable) {
            super(dataCallable, conditionCallable);
        }

        @Override
        public boolean isValid() {
            // The extra check applies only when the base check passes, the contact country code is
            // "US" or "CA" and the field is required. For a "CA" number that does not match
            // US_PHONE, the method returns false.
            if (super.isValid() && !Objects.isNull(getTravelerContext().getEmergencyContact().getEmergencyContactCountryCode()) &&
                    (getTravelerContext().getEmergencyContact().getEmergencyContactCountryCode().equals("US") ||
                            getTravelerContext().getEmergencyContact().getEmergencyContactCountryCode().equals("CA")) &&
                    isRequired()) {
                String value = null;
                try {
                    // If reading the value throws, it stays null and the pattern check is skipped,
                    // so the base result decides.
                    value = getDataCallable().call();
                } catch (Exception ignored) { }
                if (value != null && !value.matches(regularExpressions.getRegularExpression(RegularExpressions.Type.US_PHONE))) {
                    return false;
                }
            }
            // Reached when the extra check is skipped or passes; the base isValid runs again and
            // its result is returned.
            return super.isValid();
        }
    }
}
