/*
 * Shows a calendar for picking a one-way or round-trip travel date and returns the choice to the
 * caller. onCreate reads the launch extras into TravelCalendarViewModel, which drives every later
 * choice. The trip type decides whether the departure/return header is shown. The change-trip flag
 * decides between an animated entry over a background image and a blurred background with a plain
 * Done button. While dates are picked, the calendar's range listener updates the header tabs.
 * Confirm packs the dates into a result Intent, and Cancel returns RESULT_CANCELED.
 */
package com.aa.android.booking.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.booking.ui.viewmodel.TravelCalendarViewModel;
import com.aa.android.databinding.ActivityTravelCalendarBinding;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.util.CalendarRangeListener;
import com.aa.android.util.DarkModeUtil;
import com.aa.android.util.ViewUtils;
import com.aa.android.util.anim.SimpleAnimatorListener;
import com.aa.android.widget.AACalendarView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

public class TravelCalendarActivity extends AmericanActivity {
    private static final String TAG = TravelCalendarActivity.class.getSimpleName();

    private ViewGroup mContainer;
    private ViewGroup mHeaderContainer;
    private View mConfirm;
    private View mCancel;
    private TextView mDepartureLabel;
    private TextView mReturnLabel;
    private TextView mReturnTitleLabel;
    private View mDepartIndicator;
    private View mReturnIndicator;
    private AACalendarView mCalendarView;
    private ViewGroup mConfirmContainer;
    private TravelCalendarViewModel mViewModel;
    private ActivityTravelCalendarBinding mBinding;

    /**
     * Formats the header tab dates as a two-digit month, a two-digit day and a four-digit year,
     * separated by slashes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_travel_calendar, null, false);
        mViewModel = new ViewModelProvider(this).get(TravelCalendarViewModel.class);
        mBinding.setViewModel(mViewModel);
        setContentView(mBinding.getRoot());

        // Extras must be parsed before any of the view-model reads below, because the title, trip
        // type, mode and initial dates come from them; with no extras the view model keeps its
        // defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mViewModel.parseExtras(extras);
        }

        String title = mViewModel.getTitle();
        if (!Objects.isNullOrEmpty(title)) {
            mBinding.travelDatesHeader.setText(title);
        }

        // Shrinks the confirm button to the width of its text, instead of the layout's width, when
        // the view model asks for it.
        if (mViewModel.needLeftJustifiedButton()) {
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
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // mCalendarView is assigned further down in onCreate; this handler reads it only on a
        // click, after onCreate has returned.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();

                // A round trip reads both ends of the selected range; otherwise only the single
                // one-way date is sent.
                if (mViewModel.isRoundTrip()) {
                    data.putExtra("aa:depart_date", mCalendarView.getDepartureDate());
                    data.putExtra("aa:return_date", mCalendarView.getReturnDate());
                } else {
                    data.putExtra("aa:depart_date", mCalendarView.getOneWayDate());
                    // The cast selects the Serializable overload of putExtra, so the return key is
                    // present with a null value instead of the call being ambiguous.
                    data.putExtra("aa:return_date", (Serializable) null);
                }

                // Multi-city extras are added only for that search, so receivers must treat their
                // absence as not multi-city.
                if (mViewModel.isMultiCitySearch()) {
                    data.putExtra("com.aa.android.is_multi_city_booking_search", true);
                    data.putExtra("com.aa.android.multi_city_booking_position",
                            mViewModel.getMultiCitySearchPosition());
                }

                // The change-trip position is sent on every confirm, whatever the trip type.
                data.putExtra("com.aa.android.change_trip_position", mViewModel.changeTripPosition);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        if (mViewModel.isRoundTrip()) {
            mHeaderContainer.setVisibility(View.VISIBLE);
            mDepartIndicator.setVisibility(View.INVISIBLE);
            mReturnIndicator.setVisibility(View.INVISIBLE);

            // The initial tab state needs the indicators' parent widths, which are known only
            // after layout. It therefore waits for the departure tab's first global layout, and it
            // removes the listener there so it runs once.
            final View departureTab = findViewById(R.id.departure_tab);
            departureTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    departureTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setInitialTabState();
                }
            });
        } else if (mViewModel.isOneWay()) {
            // A trip that is neither round trip nor one way leaves the header visibility
            // untouched.
            mHeaderContainer.setVisibility(View.GONE);
        }

        mCalendarView = (AACalendarView) findViewById(R.id.calendar);
        mCalendarView.setMode(mViewModel.getMode());
        // Only range changes matter here; on a round trip each one refreshes the tab labels and
        // indicators.
        mCalendarView.setCalendarRangeListener(new CalendarRangeListener() {
            @Override
            public void onDateRangeChanged(Calendar departureDate, Calendar returnDate, boolean finalSelection) {
                if (mViewModel.isRoundTrip()) {
                    setTabState(departureDate, returnDate);
                }
            }

            @Override
            public void onDateSelected(Calendar departureDate, Calendar returnDate,
                                       boolean finalSelection) {
                //nothing to do
            }
        });

        mCalendarView.setDateRange(mViewModel.getInitialDepartureDate(), mViewModel.getInitialReturnDate());
        scrollToInitialepartureDate();
        mCalendarView.setMaxDaysAhead(mViewModel.getMaxDaysAhead());

        if (!mViewModel.isChangeTripFlow) {
            ViewUtils.setTranslucentStatusBarColor(this, Color.TRANSPARENT);
            BackgroundManager.setupBackgroundImage(getWindow());

            // The entry animation is set up once, after the container's first layout, so it works
            // from measured sizes; the calendar container and the confirm bar get the same
            // arguments.
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    AAViewAnimationUtils.setupAnimation(getWindow(), mContainer, 1, 500);
                    AAViewAnimationUtils.setupAnimation(getWindow(), mConfirmContainer, 1, 500);
                }
            });
        } else {
            // Change-trip flow: the confirm button becomes a normal-weight, mixed-case Done, and
            // the window gets a blurred background that matches the light or dark theme.
            mBinding.confirm.setText(R.string.Done);
            mBinding.confirm.setTypeface(null, Typeface.NORMAL);
            mBinding.confirm.setAllCaps(false);

            if (DarkModeUtil.INSTANCE.isDarkModeOn(getResources())) {
                getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blurred_dark, null));
            } else {
                getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blurred_light, null));
            }

        }

        // Dark mode applies in both flows, after the flow-specific setup, and recolors the
        // calendar, header and confirm bar.
        if (DarkModeUtil.INSTANCE.isDarkModeOn(getResources())) {
            mCalendarView.setDarkTheme(true);
            mBinding.calendarLayout.setBackgroundColor(getResources().getColor(R.color.system_grey_dark));
            mBinding.travelDatesHeader.setTextColor(getResources().getColor(R.color.white));
            mBinding.headerSeparator.setBackgroundColor(getResources().getColor(R.color.american_blue_gray));
            mBinding.confirmContainer.setBackgroundColor(getResources().getColor(R.color.system_grey_dark));

        }
    }

    @Override
    public boolean needsTranslucentStatusBar() {
        return true;
    }

    /**
     * Scrolls the calendar to the month that holds the initial departure date, counted from the
     * current month; multi-city searches hand the last departure date to the calendar instead.
     */
    private void scrollToInitialepartureDate() {
        DateTime today = new DateTime();
        DateTime departure = new DateTime(mViewModel.getInitialDepartureDate());

        // Both dates are moved to the first of their month, so the count depends only on the
        // months and not on the days.
        DateTime todayFirst = today.withDayOfMonth(1);
        DateTime departureFirst = departure.withDayOfMonth(1);

        int monthDiff = Months.monthsBetween(todayFirst, departureFirst).getMonths();
        // Example: current month March and departure in May give monthsBetween of 2, and the
        // firsts are more than zero days apart, so the position becomes 3. A departure in the
        // current month gives 0. An earlier month gives a negative count with no increment.
        if (Days.daysBetween(todayFirst, departureFirst).getDays() > 0) {
            monthDiff++;
        }
        if (mViewModel.isMultiCitySearch()) {
            mCalendarView.lastMultiCityDepartureDate(mViewModel.getLastDepartDate());
        } else {
            mCalendarView.scrollToPosition(monthDiff);
        }
    }

    /**
     * Turns the view model's initial dates into Calendars for setTabState and keeps a missing date
     * as null, so that tab shows its choose-date state.
     */
    private void setInitialTabState() {
        Date date1 = mViewModel.getInitialDepartureDate();
        Date date2 = mViewModel.getInitialReturnDate();

        Calendar depart = date1 != null ? Calendar.getInstance() : null;
        Calendar ret = date2 != null ? Calendar.getInstance() : null;

        if (date1 != null) {
            depart.setTime(date1);
        }
        if (date2 != null) {
            ret.setTime(date2);
        }

        setTabState(depart, ret);
    }

    /**
     * Does nothing unless the trip is a round trip. With no departure, the return tab is disabled
     * and shows a placeholder, and the departure indicator animates in. With a departure but no
     * return, the return tab is enabled and its indicator animates. With both dates set, both are
     * shown formatted and both indicators are hidden.
     */
    private void setTabState(@Nullable Calendar departureDate,
                             @Nullable Calendar returnDate) {
        if (!mViewModel.isRoundTrip()) {
            return;
        }

        if (departureDate == null) {
            mReturnLabel.setText(R.string.mmddyyyy);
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
            if (returnDate == null) {
                mReturnLabel.setText(R.string.Choose_date);
                startTabAnimation(false);
            } else {
                mReturnLabel.setText(sdf.format(returnDate.getTime()));
                mDepartIndicator.setVisibility(View.INVISIBLE);
                mReturnIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Grows the chosen tab's indicator from zero to its parent's measured width over 600 ms by
     * rewriting its layout width on each frame, and makes it visible when the animation starts.
     * The parent must already be measured, or the target width is zero.
     */
    private void startTabAnimation(boolean departureTab) {
        final View indicator = departureTab ? mDepartIndicator : mReturnIndicator;
        ValueAnimator anim = ValueAnimator.ofInt(0,
                ((ViewGroup) indicator.getParent()).getMeasuredWidth());
        anim.setDuration(600);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                layoutParams.width = val;
                indicator.requestLayout();
            }
        });
        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                indicator.setVisibility(View.VISIBLE);
            }
        });
        anim.start();
    }

    /**
     * Reapplies the window background on every resume, with the same flow and dark-mode choice
     * that onCreate makes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!mViewModel.isChangeTripFlow) {
            BackgroundManager.setupBackgroundImage(getWindow());
        } else {
            if (DarkModeUtil.INSTANCE.isDarkModeOn(getResources())) {
                getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blurred_dark, null));
            } else {
                getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blurred_light, null));
            }
        }
    }
}
