package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;

import com.aa.android.ui.general.R;
import com.aa.android.util.AATypeface;
import com.aa.android.util.CalendarManager;
import com.aa.android.widget.adapter.MonthDayData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month view composite view container that handles the header, weekday header and
 * the actual days gridview
 */
public class MonthView extends LinearLayout {
	private static final String TAG = MonthView.class.getSimpleName();

	private static final float DAYS_PER_WEEK = 7f;

	/*
	 *  Formatter used by this Month View to generate its title
	 */
	SimpleDateFormat titleSDF = new SimpleDateFormat("MMMM yyyy", Locale.US);

	private GridLayout gridWeekHeaderView;
	private GridLayout gridMonthView;
	private TextView tvTitle;

	/**
	 * Starts at the current time so init can draw the current month before setCalendars runs. Min
	 * and max stay null until then.
	 */
	private Calendar mCalendar 					= Calendar.getInstance();
	private Calendar mMinCalendar;
	private Calendar mMaxCalendar;

	private CalendarManager mCalendarManager = null;

	/**
	 * Constructs a MonthView instance from code with the given Context.
	 *
	 * @see View#View(Context)
	 */
	public MonthView(Context context) {
		super(context);
		init(context, null, 0);
	}

	/**
	 * Constructs a MonthView instance from the Layout Editor with the given Context
	 * and AttributeSet.
	 *
	 * @see View#View(Context, AttributeSet)
	 */
	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	/**
	 * Constructs a MonthView instance from the Layout Editor with the given Context,
	 * AttributeSet, and int defined in attrs.xml.
	 *
	 * @see View#View(Context, AttributeSet, int)
	 */
	public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	/**
	 * Shared initialization code between constructors
	 *
	 * @param context    The Context used
	 * @param attrs      The attributes to set on this View
	 * @param defStyleAttr  Style to apply for this View, if any
	 */
	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		setOrientation(LinearLayout.VERTICAL);
		// The inflated layout must hold month_title, week_header_view and month_view with the view
		// types cast below.
		inflate(getContext(), R.layout.month_view, this);

		tvTitle = (TextView) findViewById(R.id.month_title);
		// Must follow the lookup of tvTitle, since updateTitle dereferences it.
		updateTitle();

		gridWeekHeaderView = (GridLayout) findViewById(R.id.week_header_view);
		gridMonthView = (GridLayout) findViewById(R.id.month_view);

		// No manager is set yet, so these days draw without range styling until setCalendars
		// rebuilds them.
		List<MonthDayData> daysDataList = CalendarManager.buildMonthDayList(mCalendar, mMinCalendar, mMaxCalendar);

		buildDays(daysDataList);

	}

	/**
	 * For a given list of days data build the UI for the current MonthView
	 *
	 * @param daysDataList The list of MonthDayData grouping all MonthDayData for the current view
	 */
	private void buildDays(List<MonthDayData> daysDataList) {
		// Clearing first makes a rebuild from setCalendars replace the cells rather than append a
		// second month.
		gridWeekHeaderView.removeAllViews();
		gridMonthView.removeAllViews();

		LayoutInflater myInflater = LayoutInflater.from(getContext());
		AppCompatTextView dayView, headerView;
		// Integer division happens before the float conversion: 703/7 gives 100. During init the
		// grid is not laid out yet, so the width is 0 and header cells get width 0. The column
		// count must not be 0.
		float weekHeaderCellWidth = gridWeekHeaderView.getWidth()/gridWeekHeaderView.getColumnCount();
		int dayCellWidth = gridMonthView.getWidth()/gridMonthView.getColumnCount();

		for (int i = 0; i < daysDataList.size(); i++) {
			MonthDayData dayData = daysDataList.get(i);
			// type 0: weekday header, type 1: day of month
			if (dayData.type == 0) {
				headerView = (AppCompatTextView) myInflater.inflate(R.layout.month_header_view, gridWeekHeaderView, false);
				setupHeaderView(dayData, headerView);
				gridWeekHeaderView.addView(headerView);

				// The params are changed after addView with no setLayoutParams call, so the new
				// width relies on the layout pass that addView already requested.
				GridLayout.LayoutParams layoutParams = ((GridLayout.LayoutParams) headerView.getLayoutParams());
				layoutParams.width=(int)weekHeaderCellWidth;
			} else if(dayData.type == 1){
				dayView = (AppCompatTextView) myInflater.inflate(R.layout.month_day_view, gridMonthView, false);
				setupDayView(dayData, dayView);
				gridMonthView.addView(dayView);
			}
		}
	}

	/**
	 * Updates the text of the month view's text view
	 */
	private void updateTitle() {
		tvTitle.setText(titleSDF.format(mCalendar.getTime()));
	}

	/**
	 * Basic styles for month headers
	 * @param dayData -- the data used to create the header view
	 * @param headerView -- the headerView being set up
	 */
	private void setupHeaderView(MonthDayData dayData, AppCompatTextView headerView) {
		headerView.setTextColor(getResources().getColor(R.color.american_blue_gray));
		headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_calendar_header));
		headerView.setGravity(Gravity.CENTER);
		headerView.setTypeface(AATypeface.getAmericanSansRegularFont(getContext()));

		headerView.setText( dayData.header );
	}

	/**
	 * Sets up styles for the day views based on the associated MonthDayData
	 * @param dayData -- the data used to create the day view
	 * @param dayView -- the dayView being setup
	 */
	private void setupDayView(final MonthDayData dayData, AppCompatTextView dayView) {

		// A value of 0 means no override. Both stay 0 for a state outside 0, 1 and 3 with no
		// range, leaving the inflated layout's defaults.
		int style = 0;
		int calendarViewStyle = 0;
		int rangeStatus = 0;
		if (mCalendarManager != null) {
			rangeStatus = mCalendarManager.getRangeStatus(dayData);
		}

		// range status: 0 none, 1 between, 2 start, 3 end; state 0 is an inactive day
		if (rangeStatus != 0
				&& dayData.state != 0) {
			if (rangeStatus == 2) {
				// mCalendarManager is non-null here, because rangeStatus can only leave 0 through
				// it. A start without a full range gets the single-selection look instead of the
				// start cap.
				if (mCalendar != null && mCalendarManager.hasFullRange()) {
					style = R.style.TextAppearance_AA_Calendar_DayOfMonth_SelectedStart;
					calendarViewStyle = R.drawable.calendar_selected_start_bg;
				}
				else {
					style = R.style.TextAppearance_AA_Calendar_DayOfMonth_Selected;
					calendarViewStyle = R.drawable.calendar_selected_bg;
				}
			} else if (rangeStatus == 3) {
				style = R.style.TextAppearance_AA_Calendar_DayOfMonth_SelectedEnd;
				calendarViewStyle = R.drawable.calendar_selected_end_bg;
			} else if (rangeStatus == 1) {
				style = R.style.TextAppearance_AA_Calendar_DayOfMonth_Range;
				calendarViewStyle = R.drawable.calendar_range_bg;
			}
		} else {
			// Inactive days land here even inside a range, so they never show range styling.
			switch (dayData.state) {
				case 1:
					style = R.style.TextAppearance_AA_Calendar_DayOfMonth;
					calendarViewStyle = R.drawable.calendar_normal_bg;
					break;

				case 0:
					style = R.style.TextAppearance_AA_Calendar_DayOfMonth_Inactive;
					calendarViewStyle = R.drawable.calendar_normal_bg;
					break;
				case 3:
					// Without a manager, today is always highlighted.
					if(mCalendarManager == null || mCalendarManager.showToday()) {
						style = R.style.TextAppearance_AA_Calendar_DayOfMonth_Departure;
						calendarViewStyle = R.drawable.calendar_today_bg;
					} else {
						style = R.style.TextAppearance_AA_Calendar_DayOfMonth;
						calendarViewStyle = R.drawable.calendar_normal_bg;
					}
					break;
			}
		}

		dayView.setText(String.format("%d", dayData.calendar.get(java.util.Calendar.DATE)));
		if (style != 0) {
			dayView.setTextAppearance(dayView.getContext(), style);
		}

		if (calendarViewStyle != 0) {
			dayView.setBackgroundResource(calendarViewStyle);
		}

		dayView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks on inactive days, or with no manager set, do nothing.
				if(canSelect(dayData) && mCalendarManager != null){
					mCalendarManager.onDaySelected(dayData);
				}
			}
		});
	}

	/**
	 * used to determine if a month day can be selected
	 * @param dayData -- the data used to create the month day view
	 * @return true when the day is only clickable
     */
	private boolean canSelect(MonthDayData dayData) {
		// Header entries and inactive days are never selectable.
		return dayData.type != 0 && dayData.state != 0;
	}

	/**
	 * Sets initial content for this CalendarView
	 *
	 * @param visibleCalendar The visible calendar of the current month view
	 * @param minCalendar The min calendar
	 * @param maxCalendar The max calendar
	 */
	public void setCalendars(Calendar visibleCalendar, Calendar minCalendar, Calendar maxCalendar, final CalendarManager manager) {
		// The calendars are stored as passed, not copied, and are read again on the next rebuild.
		mCalendar 			= visibleCalendar;
		mMinCalendar 		= minCalendar;
		mMaxCalendar 		= maxCalendar;
		mCalendarManager 	= manager;

		// The title and the days must be rebuilt here, because init drew them from the default
		// calendar with no bounds.
		updateTitle();

		List<MonthDayData> daysDataList = CalendarManager.buildMonthDayList(mCalendar, mMinCalendar, mMaxCalendar);

		buildDays(daysDataList);
	}

}
