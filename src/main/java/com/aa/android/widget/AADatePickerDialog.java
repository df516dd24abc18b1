/*
 * Builds a date-picker dialog with a custom title bar that shows the chosen date, limits the
 * selectable range, and reports the result to an OnDateSetListener. The class extends AlertDialog,
 * but what appears on screen is a second AlertDialog built with a Builder and kept in
 * mAlertDialog, and show() forwards to it. mCalendar holds the chosen day: the constructor seeds
 * it, the picker's change callback updates it, the header reads it, and the OK button hands its
 * fields to the listener. Cancel calls the listener's onCancel instead.
 */
package com.aa.android.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.aa.android.model.enums.DatePickerType;
import com.aa.android.ui.general.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AADatePickerDialog extends AlertDialog {
    TextView mHeader;
    /**
     * Only year, month and day are ever set on this calendar, so its time of day stays at the
     * moment the dialog was created.
     */
    final Calendar mCalendar = Calendar.getInstance();
    DatePicker mPicker;
    DatePickerType mDateType;
    OnDateSetListener mDateListener;
    Context mCtx;
    AlertDialog mAlertDialog;

    //This interface implements the default DateSetListener plus an extra method to listen for the cancel button of the alert dialog
    public interface OnDateSetListener extends DatePickerDialog.OnDateSetListener {
        /**
         * Called by the negative button with the interface of the dialog that is showing, in place
         * of onDateSet.
         */
        public void onCancel(DialogInterface dialog);
    }

    public AADatePickerDialog(@NonNull Context context, @NonNull OnDateSetListener dateSetListener,
                              @NonNull int year, @NonNull int monthOfYear, @NonNull int dayOfMonth,
                              @NonNull DatePickerType dateType, final Long startDateInMillis, final Long endDateInMillis) {

        super(context);
        mDateType = dateType;
        mCtx = context;
        mDateListener = dateSetListener;
        // The month is passed straight to Calendar.MONTH, so callers must use Calendar's
        // zero-based months (0 is January, 11 is December).
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mCtx);

        LayoutInflater inflater = getLayoutInflater();

        // Setup custom title bar
        View dialogTitle = inflater.inflate(R.layout.aa_datepicker_dialog_titlebar, null);
        alertDialogBuilder.setCustomTitle(dialogTitle);
        mHeader = (TextView) dialogTitle.findViewById(R.id.aa_datepicker_dialog_titlebar_text);

        // Setup custom content layout
        View dialogLayout = inflater.inflate(R.layout.aa_datepicker_dialog_content, null);
        alertDialogBuilder.setView(dialogLayout);
        mPicker = (DatePicker) dialogLayout.findViewById(R.id.aa_datepicker_widget);

        // Both calls need mPicker, set just above, and initDatePicker's updateHeader needs
        // mHeader, so this order must follow the two findViewById calls.
        setDatePickerColors();
        initDatePicker(startDateInMillis, endDateInMillis);

        alertDialogBuilder.setPositiveButton(mCtx.getResources().getString(android.R.string.ok).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The DatePicker argument is null, so the listener must rely only on the year,
                // zero-based month and day values.
                mDateListener.onDateSet(null, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(mCtx.getResources().getString(android.R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDateListener.onCancel(dialogInterface);
                dismiss();
            }
        });

        // The button listeners and styling only reach the dialog created here, which is why show()
        // is overridden to display it.
        mAlertDialog = alertDialogBuilder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface anInterface) {
                // getButton returns the buttons only once the dialog has been shown, so they are
                // recoloured in the show callback rather than right after create().
                mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mCtx, R.color.american_blue));
                mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mCtx, R.color.american_blue));
            }
        });
    }

    private void initDatePicker(Long startDateInMillis, final Long endDateInMillis) {

        // An explicit range is used only when both bounds are given; if either is null, both are
        // ignored and the range comes from the date type.
        if (startDateInMillis != null && endDateInMillis != null) {
            mPicker.setMinDate(startDateInMillis);
            mPicker.setMaxDate(endDateInMillis);
        } else {
            // 943488000000 ms divided by 86400000 ms per day is 10920 days, about 29.9 years,
            // which is the "roughly 30 years" used below. DOB gets no minimum and a maximum of
            // now, passport expiry runs from 10000 ms before now to that limit, and every other
            // type only gets the upper limit.
            if (mDateType == DatePickerType.DOB) {
                mPicker.setMaxDate(System.currentTimeMillis());
            } else if (mDateType == DatePickerType.PASSPORT_EXPIRY) {
                mPicker.setMinDate(System.currentTimeMillis() - 10000);
                // roughly 30 years ahead
                mPicker.setMaxDate(System.currentTimeMillis() + 943488000000L);
            } else {
                // roughly 30 years ahead
                mPicker.setMaxDate(System.currentTimeMillis() + 943488000000L);
            }
        }

        // Shows the seeded date in the header before the picker reports any change.
        updateHeader();
        mPicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                // Keeps mCalendar in step with each scroll, so the OK button reports the last date
                // shown and the header follows it.
                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, month);
                mCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateHeader();
            }
        });
    }

    private void setDatePickerColors() {
        Resources system = Resources.getSystem();
        // These are the platform ids of the day, month and year spinners. If a layout lacks them,
        // the lookup can give null, and both styling methods return early on null.
        int dayPickerId = system.getIdentifier("day", "id", "android");
        NumberPicker dayPicker = (NumberPicker) mPicker.findViewById(dayPickerId);
        setNumberPickerDividerColor(dayPicker);
        setNumberPickerTextColor(dayPicker);

        int monthPickerId = system.getIdentifier("month", "id", "android");
        NumberPicker monthPicker = (NumberPicker) mPicker.findViewById(monthPickerId);
        setNumberPickerDividerColor(monthPicker);
        setNumberPickerTextColor(monthPicker);

        int yearPickerId = system.getIdentifier("year", "id", "android");
        NumberPicker yearPicker = (NumberPicker) mPicker.findViewById(yearPickerId);
        setNumberPickerDividerColor(yearPicker);
        setNumberPickerTextColor(yearPicker);
    }

    private void setNumberPickerDividerColor(NumberPicker picker) {
        if (picker == null) {
            return;
        }

        // A transparent drawable in place of the selection divider hides the lines around the
        // selected value.
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mCtx, android.R.color.transparent));

        final int count = picker.getChildCount();

        // This reflectively replaces NumberPicker's private mSelectionDivider. Any exception is
        // swallowed, so where the field is missing the default divider stays.
        for (int i = 0; i < count; i++) {
            try {
                Field selectionDividerField = picker.getClass().getDeclaredField("mSelectionDivider");
                selectionDividerField.setAccessible(true);
                selectionDividerField.set(picker, colorDrawable);
                picker.invalidate();
            } catch (Exception e) {
                //Do nothing here
            }
        }
    }

    private void setNumberPickerTextColor(NumberPicker numberPicker) {
        if (numberPicker == null) {
            return;
        }
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            // Only the EditText child, which shows the selected value, is recoloured directly. The
            // reflected mSelectorWheelPaint colours the values drawn on the rest of the wheel.
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(ContextCompat.getColor(mCtx, R.color.american_blue));
                    ((EditText) child).setTextColor((ContextCompat.getColor(mCtx, R.color.american_blue)));
                    numberPicker.invalidate();
                } catch (NoSuchFieldException e) {
                    //Do nothing here
                } catch (IllegalAccessException e) {
                    //Do nothing here
                } catch (IllegalArgumentException e) {
                    //Do nothing here
                }
            }
        }
    }

    /**
     * Calendar.set(year, month, day) keeps the current time of day and uses a zero-based month, so
     * toDate(y, 0, 15) gives the 15th of January of year y at the current clock time.
     */
    public static Date toDate(int year, int monthOfYear, int dayOfMonth) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        return calendar.getTime();
    }

    /**
     * This creates a new formatter on each call, in the default locale, producing the full month
     * name, a two-digit day and a four-digit year.
     */
    private SimpleDateFormat getFormat() {
        return new SimpleDateFormat("MMMM dd, yyyy");
    }

    private void updateHeader() {
        final SimpleDateFormat dateTimeFormat = getFormat();
        mHeader.setText(dateTimeFormat.format(mCalendar.getTime()));
    }

    @Override
    public void show() {
        // Only the built inner dialog is displayed. This outer instance is never shown itself.
        mAlertDialog.show();
    }
}
