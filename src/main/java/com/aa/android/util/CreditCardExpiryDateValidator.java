/*
 * Validates a card expiry typed as MM/YY. The base checks run first, with a minimum length of
 * five. Only if they pass and setMinMaxDateRange has been called must the date also fall strictly
 * between the stored bounds. Before that comparison, the two-digit year is placed in the current
 * century and the date is pinned to the first of its month.
 */
package com.aa.android.util;

import android.util.Pair;
import android.view.View;

import com.aa.android.util.DebugLog;

import java.util.Calendar;

import org.apache.commons.lang3.NotImplementedException;

public class CreditCardExpiryDateValidator extends ValidatorBase {

    private static final String TAG = CreditCardExpiryDateValidator.class.getName();
    /**
     * Offsets into "MM/YY": the month is at 0-1, the slash at 2 and the year at 3-4, and
     * REQUIRED_LENGTH adds the three lengths to get 5.
     */
    public static final int DATE_MONTH_START_POS = 0;
    public static final int DATE_SLASH_START_POS = 2;
    public static final int DATE_YEAR_START_POS = 3;

    public static final int DATE_MONTH_LENGTH = 2;
    public static final int DATE_SLASH_LENGTH = 1;
    public static final int DATE_YEAR_LENGTH = 2;

    public static final int REQUIRED_LENGTH = DATE_MONTH_LENGTH + DATE_SLASH_LENGTH + DATE_YEAR_LENGTH;
    /**
     * Null until setMinMaxDateRange runs, and the range check is skipped while it is null; first
     * is the lower bound, second the upper.
     */
    private Pair<Calendar, Calendar> mMinMaxDateRange = null;

    public CreditCardExpiryDateValidator(View inputControl, Boolean isRequired) {
        super(inputControl, isRequired, REQUIRED_LENGTH, false);
    }

    @Override
    public boolean isValid() {
        boolean standardValidationResult = super.isValid();

        if (standardValidationResult && mMinMaxDateRange != null) {
            standardValidationResult = isDateBetweenMinMaxDateRange(getValue());
        }

        return standardValidationResult;
    }

    // Expects the date as MM/YY.
    protected boolean isDateBetweenMinMaxDateRange(String expDate) {

        Boolean isValid = false;
        Calendar enteredDate = Calendar.getInstance();

        Calendar nowCal = Calendar.getInstance();
        int centuryPlusYear = nowCal.get(Calendar.YEAR);
        // Relies on the base length check so both substrings exist; for "08/27" the year parses to
        // 27 and the month to 8.
        int enteredYear = Integer.parseInt(expDate.substring(DATE_YEAR_START_POS,
                                                             DATE_YEAR_START_POS + DATE_YEAR_LENGTH));
        int enteredMonth = Integer.parseInt(expDate.substring(DATE_MONTH_START_POS,
                                                              DATE_MONTH_START_POS + DATE_MONTH_LENGTH));

        enteredYear = toFourDigitYear(enteredYear, centuryPlusYear);

        enteredDate = removeTime(enteredDate);
        // Calendar months are zero-based, so month 8 is stored as 7; the day is fixed at 1 and the
        // time fields are cleared, so only month and year decide the comparison.
        enteredDate.set(enteredYear, enteredMonth - 1, 1);
        // Both tests are strict, so a date equal to either bound is rejected.
        if (enteredDate.after(mMinMaxDateRange.first) && enteredDate.before(mMinMaxDateRange.second)) {
            isValid = true;
        }

        DebugLog.d(TAG, "Result is " + isValid + " Is this date: " + (enteredDate.get(Calendar.MONTH) + 1) + "/" +
                        enteredDate.get(Calendar.YEAR) + " After: " + (mMinMaxDateRange.first.get(Calendar.MONTH) + 1) +
                        "/" + mMinMaxDateRange.first.get(Calendar.YEAR) + " and Before: " +
                        (mMinMaxDateRange.second.get(Calendar.MONTH) + 1) + "/" +
                        mMinMaxDateRange.second.get(Calendar.YEAR)
                  );

        return isValid;
    }

    // Places the two-digit year in the century of the given full year.
    private int toFourDigitYear(int year, int centuryPlusYear) {

        // With a current year of 2031, (2031 / 100) * 100 + 27 gives 2027.
        int candidateYear = (centuryPlusYear / 100) * 100 + year;

        return candidateYear;

    }

    private Calendar removeTime(Calendar date) {

        date.clear(Calendar.HOUR);
        date.clear(Calendar.HOUR_OF_DAY);
        date.clear(Calendar.MINUTE);
        date.clear(Calendar.SECOND);
        date.clear(Calendar.MILLISECOND);

        return date;
    }

    /**
     * removeTime changes the given Calendars in place, so the caller's bound objects lose their
     * time of day as well.
     */
    public void setMinMaxDateRange(Pair<Calendar, Calendar> mMinMaxDateRange, Boolean autoAddOneMonth) {

        Calendar mMinDate = mMinMaxDateRange.first;
        Calendar mMaxDate = mMinMaxDateRange.second;

        if (!autoAddOneMonth) {

            throw new NotImplementedException("Add this functionality");

        }

        mMinDate = removeTime(mMinDate);
        mMaxDate = removeTime(mMaxDate);

        this.mMinMaxDateRange = new Pair<>(mMinDate, mMaxDate);

    }
}
