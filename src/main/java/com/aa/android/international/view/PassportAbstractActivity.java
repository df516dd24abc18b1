/*
 * Base activity that opens date picker dialogs only while the activity is neither finishing nor
 * paused, and forwards saved-state save and restore to an optional view-model contract. Subclasses
 * register the contract through the setter; while it is null, state forwarding is skipped. The
 * pause flag is cleared in onResume and set in onPause, and it gates the dialog.
 */
package com.aa.android.international.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.international.viewModel.contract.ViewModelBaseContract;
import com.aa.android.model.enums.DatePickerType;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.widget.AADatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

public abstract class PassportAbstractActivity extends AmericanActivity {

    private ViewModelBaseContract viewModelBaseContract = null;
    private Calendar calendarToday = Calendar.getInstance();
    /**
     * True between onPause and the next onResume; while true, no date picker is shown.
     */
    private boolean isPausing = false;

    protected void setViewModelBaseContract(ViewModelBaseContract viewModelBaseContract) {
        this.viewModelBaseContract = viewModelBaseContract;
    }

    protected void showDatePickerDialog(AADatePickerDialog.OnDateSetListener dateSetListener, DatePickerType datePickerType, @Nullable DateTime initialDate){
        // Skips the dialog entirely when finishing or paused, so it is not shown over an activity
        // that is going away.
        if(!isFinishing() && !isPausing) {
            DateTime initialDateTime = initialDate == null ? DateTime.now() : initialDate;
            Calendar initialCal = initialDateTime.toCalendar(Locale.US);
            //Create the new date picker dialog
            AADatePickerDialog dialog = new AADatePickerDialog(this, dateSetListener,
                    initialCal.get(Calendar.YEAR), initialCal.get(Calendar.MONTH),
                    initialCal.get(Calendar.DAY_OF_MONTH), datePickerType);
            dialog.show();
        }
    }

    /**
     * Overrides
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Contract state is restored before the superclass restores its own view state.
        if (viewModelBaseContract != null) {
            viewModelBaseContract.restoreState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (viewModelBaseContract != null) {
            viewModelBaseContract.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPausing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPausing = true;
    }
}
