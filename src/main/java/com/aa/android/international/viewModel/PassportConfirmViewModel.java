/*
 * Drives a passport confirmation form. initData clears the traveler context's passport number,
 * birth date and expiry, and loads regular expressions and app strings on background threads. It
 * then registers validators on the main thread, keyed by data-binding property IDs. validate runs
 * one property's validator, or one that always passes when none is registered, and reports the
 * result to the view. validateAll runs every registered validator in insertion order and scrolls
 * to the first failure, and submit returns that outcome. verifyPassport forwards a document number
 * to the verification API.
 */
package com.aa.android.international.viewModel;

import com.aa.android.international.BR;
import com.aa.android.international.R;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.validators.PassportNumberValidator;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.RegularExpressions;
import com.aa.android.network.api.PassportVerificationApi;
import com.aa.android.network.api.appconfig.RegularExpressionsApi;
import com.aa.android.network.api.appconfig.StringsApi;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.IsValid2;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

public class PassportConfirmViewModel extends InternationalAbstractViewModel {

    // Holds validate list
    private LinkedHashMap<Integer, IsValid2> validatorsByPropertyId = new LinkedHashMap<>();

    // Api objects
    private PassportVerificationApi mPassportVerificationApi = new PassportVerificationApi();

    /**
     * Written on a background thread in initData and read by setValidators.
     */
    private RegularExpressions regularExpressions;
    private AppStrings appStrings;


    @Override
    public void viewResuming() {
//       Noop
    }

    @Override
    public boolean validateAll() {
        // hasScrolled also serves as the failure flag for the return value.
        boolean hasScrolled = false;
        for (int propertyId : validatorsByPropertyId.keySet()) {
            IsValid2 result = validate(propertyId);
            // Scroll the first invalid field into view
            if (!hasScrolled && !result.isValid()) {
                // Only the first invalid property in map order is scrolled to, but later
                // properties are still validated and reported.
                getView().scrollTo(propertyId);
                hasScrolled = true;
            }
        }
        // For example, with a valid number and an empty birth date, the view scrolls to the birth
        // date and this returns false.
        return !hasScrolled;
    }

    @Override
    public IsValid2 validate(int toValidate) {
        IsValid2 result = validatorsByPropertyId.get(toValidate);
        if (result == null) {
            // Unregistered property IDs get an anonymous validator that always passes and has no
            // message or title, so the view and callers always receive a non-null result.
            result = new IsValid2() {
                @Override
                public boolean isValid() {
                    return true;
                }

                @Override
                public String getMessage() {
                    return null;
                }

                @Override
                public String getTitle() {
                    return null;
                }

                @Override
                public void setMessage(String message) {
                }

                @Override
                public void setRegex(String regex) {
                }

                @Override
                public void setIsPopupError(boolean pIsPopup) {
                }

                @Override
                public void setIsRequired(boolean pIsRequired) {
                }

                @Override
                public boolean isRequired() {
                    return false;
                }

                @Override
                public void validate() {

                }

                @Override
                public boolean isPopupError() {
                    return false;
                }
            };
        }
        // Validate
        result.validate();
        // Notify View if attached
        if (getView() != null) {
            getView().onValidated(toValidate, result);
        }
        return result;
    }

    @Override
    public boolean submit() {
        // No network call happens here; submitting only returns whether every field validated.
        return validateAll();
    }

    @Override
    protected void initData() {
        // The three passport fields are blanked, so the user must enter them again before the
        // validators registered later can pass.
        getTravelerContext().getPassport().setPassportDocumentNumber(null);
        getTravelerContext().getPassport().setPassportDateOfBirth(null);
        getTravelerContext().getPassport().setPassportExpirationDate(null);

        // Each load posts to its own new background handler, so the two loads run independently;
        // only the strings task schedules setValidators.
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // executeSync blocks this background thread until the stored regular expressions
                // are returned.
                regularExpressions = RegularExpressionsApi.create().withStore(getAppContext()).executeSync().getData();
            }
        });

        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                appStrings = StringsApi.create().withStore(getAppContext()).executeSync().getData();
                // setValidators reads both regularExpressions and appStrings and mutates the
                // validator map, and this post runs it on the main thread.
                AAExecutors.postMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setValidators();
                    }
                });

            }
        });
    }



    private void setValidators() {
        // Each Callable reads the traveler context when validation runs, not at registration, so
        // edits made after setValidators are still seen.
        validatorsByPropertyId.put(BR.passportDocumentNumber, new PassportNumberValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportDocumentNumber();
            }
        },true,
                regularExpressions.getRegularExpression(RegularExpressions.Type.PASSPORT_NUMBER),
                appStrings.get(getAppContext(), RegularExpressions.Type.PASSPORT_NUMBER.getDefaultErrorMessageStringKey()),
                regularExpressions.getRegularExpression(RegularExpressions.Type.PASSPORT_NUMBER_STARTS_W_C),
                appStrings.get(getAppContext(), RegularExpressions.Type.PASSPORT_NUMBER_STARTS_W_C.getDefaultErrorMessageStringKey()),
                getAppContext().getString(R.string.invalid_passport),
                getTravelerContext()));
        // The dates are validated through their formatted string getters, with the same true flag
        // as the document number.
        validatorsByPropertyId.put(BR.passportDateOfBirthFormatted, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportDateOfBirthFormatted();
            }
        },true));
        validatorsByPropertyId.put(BR.passportExpirationDateFormatted, new BaseValidator(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getTravelerContext().getPassport().getPassportExpirationDateFormatted();
            }
        },true));
    }

    /**
     * Function to handle passport verification request.
     * Delegates the request to passport APIs.
     */
    public void verifyPassport(String documentNumber, TravelerModel travelerModel, RxRequestListener requestListener) {
        // The outcome comes back through requestListener rather than a return value.
        mPassportVerificationApi.verify(documentNumber, travelerModel, requestListener);
    }
}
