package com.aa.android.international.viewModel.validators;

import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.BaseValidator;
import com.aa.android.model.international.Passport;

import java.util.concurrent.Callable;

/**
 * Validates the passport number field: the base rules (required, format regex), then a number
 * that matches the starts-with-C pattern (a passport card, not a passport) or that holds a run of
 * five consecutive letters or digits is invalid, each with its own message. The number the
 * traveler's passport already holds (shown masked) is accepted as it is.
 */
public class PassportNumberValidator extends BaseValidator {
    private final String startsWithCRegex;
    private final String startsWithCMessage;
    private final String invalidMessage;
    private final String regexMessage;
    private final TravelerModel traveler;

    public PassportNumberValidator(Callable<String> value, boolean required, String regex, String regexMessage,
                                   String startsWithCRegex, String startsWithCMessage, String invalidMessage,
                                   TravelerModel traveler) {
        super(value, required, regex, regexMessage);
        this.regexMessage = regexMessage;
        this.startsWithCRegex = startsWithCRegex;
        this.startsWithCMessage = startsWithCMessage;
        this.invalidMessage = invalidMessage;
        this.traveler = traveler;
    }

    @Override
    public void validate() {
        String current = currentValue();
        Passport passport = traveler != null ? traveler.getPassport() : null;
        if (current != null && !current.isEmpty() && passport != null
                && current.equals(passport.getPassportDocumentNumber())) {
            setValid(true);
            return;
        }
        setMessage(regexMessage);
        super.validate();
        if (!isValid() || current == null || current.isEmpty()) {
            return;
        }
        if (startsWithCRegex != null && !startsWithCRegex.isEmpty() && current.matches(startsWithCRegex)) {
            setValid(false);
            setMessage(startsWithCMessage);
        } else if (!PassportNumberUtil.INSTANCE.startsWithValidChars(current)) {
            setValid(false);
            setMessage(invalidMessage);
        }
    }
}
