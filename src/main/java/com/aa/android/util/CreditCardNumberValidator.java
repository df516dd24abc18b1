/*
 * Validates a card number. The base checks run on the value with whitespace already stripped, and
 * after setUseLuhn(true) the digits must also pass the Luhn checksum. Empty or non-numeric input
 * fails that checksum.
 */
package com.aa.android.util;

import android.view.View;

public class CreditCardNumberValidator extends ValidatorBase {
    private boolean mUseLuhn = false;

    public CreditCardNumberValidator(View inputControl, Boolean isRequired) {
        super(inputControl, isRequired, true);
    }

    @Override
    public boolean isValid() {
        boolean standardValidationResult = super.isValid();

        if (standardValidationResult && mUseLuhn) {
            standardValidationResult = isLuhnValid(getValue());
        }

        return standardValidationResult;
    }

    public void setUseLuhn(Boolean useLuhn) {
        mUseLuhn = useLuhn;
    }

    private boolean isLuhnValid(String validCcStr) {
        boolean isGoodLuhn = true;
        String noSpaceStr = removeWhitespace(validCcStr);

        if (isNumeric(noSpaceStr)) {

            // The Luhn algorithm.
            int nCheck = 0;
            int nDigit = 0;
            boolean bEven = false;

            // Walks from the rightmost digit and doubles every second one; a doubled digit above 9
            // becomes (d % 10) + 1, so 8 gives 16, then 7. "79927398713" sums to 70 and passes.
            for (int n = noSpaceStr.length() - 1; n >= 0; n--) {
                int cDigit = Integer.parseInt(noSpaceStr.substring(n, n + 1));
                nDigit = cDigit;

                if (bEven) {
                    if ((nDigit *= 2) > 9) { nDigit = (nDigit % 10) + 1; }
                }
                nCheck += nDigit;
                bEven = !bEven;
            }

            if ((nCheck % 10) != 0) {
                isGoodLuhn = false;
            }

        }
        else {
            isGoodLuhn = false;
        }

        return isGoodLuhn;
    }
}
