/*
 * Lets the user pick travel dates on a calendar and returns them to the caller through the
 * activity result. The view model reads the intent extras and supplies the title, the calendar
 * mode, the trip type and the starting dates. For round trips a header with departure and return
 * tabs is shown. The calendar's range listener keeps those tabs up to date, and an indicator bar
 * grows under the tab that still needs a date. Confirm returns "aa:depart_date" and
 * "aa:return_date" with RESULT_OK, and Cancel returns RESULT_CANCELED with no data.
 */
package com.aa.android.booking.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.booking.viewModel.TravelCalendarViewModel;
import com.aa.android.databinding.ActivityTravelCalendarBinding;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.CalendarRangeListener;
import com.aa.android.util.ViewUtils;
import com.aa.android.util.anim.SimpleAnimatorListener;
import com.aa.android.widget.AACalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

public class TravelCalendarActivity extends AmericanActivity {

    private static final String TAG = TravelCalendarActivity.class.getSimpleName();

    private ViewGroup mContainer;
    private ViewGroup mConfirmContainer;
    private ViewGroup mHeaderContainer;
    private AACalendarView mCalendarView;
    private View mCancel;
    private View mConfirm;
    private TextView mDepartureLabel;
    private TextView mReturnLabel;
    private TextView mReturnTitleLabel;
    private View mDepartIndicator;
    private View mReturnIndicator;
    private TravelCalendarViewModel mViewModel;
    private ActivityTravelCalendarBinding mBinding;

    /**
     * Formats the dates shown in both tab labels.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_travel_calendar, (ViewGroup) null, false);
        mViewModel = ViewModelProviders.of(this).get(TravelCalendarViewModel.class);
        mBinding.setViewModel(mViewModel);
        setContentView(mBinding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras the view model keeps whatever defaults it starts with.
            mViewModel.parseExtras(extras);
        }

        String title = mViewModel.getTitle();
        if (!Objects.isNullOrEmpty(title)) {
            mBinding.travelDatesHeader.setText(title);
        }

        if (mViewModel.needLeftJustifiedButton()) {
            // Lets the confirm button shrink to its content when the view model asks for a
            // left-justified button.
            mBinding.confirm.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mBinding.confirm.invalidate();
        }

        mContainer = mBinding.fullCalendarContainer;
        mConfirmContainer = mBinding.fullConfirmContainer;
        mHeaderContainer = mBinding.headerContainer;
        mDepartureLabel = mBinding.departDate;
        mReturnLabel = mBinding.returnDate;
        mReturnTitleLabel = mBinding.returnTitle;
        mDepartIndicator = mBinding.departIndicator;
        mReturnIndicator = mBinding.returnIndicator;
        mCancel = mBinding.cancel;
        mConfirm = mBinding.confirm;
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // A round trip returns both calendar dates; any other mode returns the one-way
                // date and an explicit null return date.
                if (mViewModel.isRoundTrip()) {
                    i.putExtra("aa:depart_date", mCalendarView.getDepartureDate());
                    i.putExtra("aa:return_date", mCalendarView.getReturnDate());
                } else {
                    i.putExtra("aa:depart_date", mCalendarView.getOneWayDate());
                    // The Date cast picks the putExtra overload for the null value, so the caller
                    // reads it back as an explicit null.
                    i.putExtra("aa:return_date", (Date) null);
                }
                setResult(RESULT_OK, i);
                finish();
            }
        });

        if (mViewModel.isRoundTrip()) {
            mHeaderContainer.setVisibility(View.VISIBLE);
            // Both indicators start hidden; setInitialTabState decides which one to animate once
            // the tabs have been laid out.
            mDepartIndicator.setVisibility(View.INVISIBLE);
            mReturnIndicator.setVisibility(View.INVISIBLE);

            final View departureTab = findViewById(R.id.departure_tab);
            departureTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs once, after layout, because startTabAnimation needs the measured width
                    // of the indicator's parent, which is zero before layout.
                    departureTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setInitialTabState();
                }
            });
        } else if (mViewModel.isOneWay()) {
            // If the mode is neither round trip nor one way, the header keeps its visibility from
            // the layout.
            mHeaderContainer.setVisibility(View.GONE);
        }
        mCalendarView = (AACalendarView) findViewById(R.id.calendar);
        mCalendarView.setMode(mViewModel.getMode());
        mCalendarView.setCalendarRangeListener(new CalendarRangeListener() {
            @Override
            public void onDateRangeChanged(Calendar departureDate, Calendar returnDate, boolean fromCalendar) {
                // Only round trips have tabs to update; the fromCalendar flag is not used.
                if (mViewModel.isRoundTrip()) {
                    setTabState(departureDate, returnDate);
                }
            }

            @Override
            public void onDateSelected(Calendar departureDate, Calendar returnDate, boolean reset) {
            }
        });
        mCalendarView.setDateRange(mViewModel.getInitialDepartureDate(), mViewModel.getInitialReturnDate());
        // Must follow setDateRange and setMode so the calendar scrolls within the range it was
        // just given.
        scrollToInitialepartureDate();
        ViewUtils.setTranslucentStatusBarColor(this, Color.TRANSPARENT);
        BackgroundManager.setupBackgroundImage(getWindow());

        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removed at once so the entrance animations start only on the first layout pass.
                mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AAViewAnimationUtils.setupAnimation(getWindow(), mContainer, 1, 500);
                AAViewAnimationUtils.setupAnimation(getWindow(), mConfirmContainer, 1, 500);
            }
        });
    }

    /**
     * Turns the view model's starting Dates into Calendars, keeping null as null, so a missing
     * departure date shows the "choose date" state.
     */
    private void setInitialTabState() {
        Date initialDepartureDate = mViewModel.getInitialDepartureDate();
        Date initialReturnDate = mViewModel.getInitialReturnDate();
        Calendar departureDate = null;
        Calendar returnDate = null;
        if (initialDepartureDate != null) {
            departureDate = Calendar.getInstance();
        }
        if (initialReturnDate != null) {
            returnDate = Calendar.getInstance();
        }
        if (initialDepartureDate != null) {
            departureDate.setTime(initialDepartureDate);
        }
        if (initialReturnDate != null) {
            returnDate.setTime(initialReturnDate);
        }
        setTabState(departureDate, returnDate);
    }

    /**
     * Both dates are moved to the first day of their month before comparing. If the departure
     * month is two months after the current one, monthDiff is 2 and daysBetween is positive, so
     * the calendar scrolls to position 3. If it is the same month, both values are 0 and the
     * position is 0. An earlier month gives a negative day count, so no extra month is added.
     */
    private void scrollToInitialepartureDate() {
        DateTime now = new DateTime();
        DateTime depart = new DateTime(mViewModel.getInitialDepartureDate());

        DateTime nowMonth = now.withDayOfMonth(1);
        DateTime departMonth = depart.withDayOfMonth(1);

        int monthDiff = Months.monthsBetween(nowMonth, departMonth).getMonths();
        int finalMonth = monthDiff;
        int day = Days.daysBetween(nowMonth, departMonth).getDays();
        if (day > 0) finalMonth++;
        mCalendarView.scrollToPosition(finalMonth);
    }

    @Override
    public boolean needsTranslucentStatusBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        BackgroundManager.setupBackgroundImage(getWindow());
    }

    private void setTabState(Calendar departureDate, Calendar returnDate) {
        // Repeats the round-trip check because it is also called from setInitialTabState.
        if (!mViewModel.isRoundTrip()) {
            return;
        }

        // No departure date disables the return tab, shows its placeholder and animates the
        // departure indicator to prompt for a departure date.
        if (departureDate == null) {
            // The placeholder text comes from the booking module's resources, while the other
            // labels use the app's resources.
            mReturnLabel.setText(com.aa.android.booking.R.string.mmddyyyy);
            mReturnLabel.setEnabled(false);
            mReturnTitleLabel.setEnabled(false);
            mReturnIndicator.setVisibility(View.INVISIBLE);
            mDepartureLabel.setText(R.string.Choose_date);
            startTabAnimation(true);
        } else {
            mDepartureLabel.setText(sdf.format(departureDate.getTime()));
            mDepartIndicator.setVisibility(View.INVISIBLE);
            mReturnLabel.setEnabled(true);
            mReturnTitleLabel.setEnabled(true);
            // Checks the calendar's own return date, not the returnDate argument, to decide
            // whether to prompt for a return date.
            if (mCalendarView.getReturnDate() == null) {
                mReturnLabel.setText(R.string.Choose_date);
                startTabAnimation(false);
            } else {
                mReturnLabel.setText(sdf.format(returnDate.getTime()));
                // With both dates chosen, neither indicator stays visible.
                mDepartIndicator.setVisibility(View.INVISIBLE);
                mReturnIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void startTabAnimation(boolean departure) {
        final View indicator = departure ? mDepartIndicator : mReturnIndicator;
        // Grows the indicator from zero to its parent's full measured width over 600 ms, so it
        // only shows once the parent has been measured.
        ValueAnimator animator = ValueAnimator.ofInt(0, ((ViewGroup) indicator.getParent()).getMeasuredWidth());
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer width = (Integer) animation.getAnimatedValue();
                indicator.getLayoutParams().width = width;
                indicator.requestLayout();
            }
        });
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The indicator stays hidden until the animation begins, so it never appears at
                // its old width.
                indicator.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }
}
