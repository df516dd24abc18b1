/*
 * Shows a grid of shortcut buttons, each starting another screen of the app, and tracks each
 * launch under the More analytics category. ButtonAdapter owns a fixed array of HomeButton entries
 * that pair an icon, a label and the intent to start. getView renders each entry as a TextView
 * with the icon above the label and stores the entry in the view's tag. The click listener reads
 * that tag back rather than going through getItem, which returns null. Closing the screen through
 * finish plays a zoom-out transition.
 */
package com.aa.android.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.Analytics;
import com.aa.android.view.sudoku.SudokuTitleActivity;
import com.aa.android.webservices.AAWebServiceClient;

public class MoreActivity extends AActivity
{
	/**
	 * Immutable description of one grid entry. The constructor adds the label's text to the intent
	 * as an extra, so the started screen receives the button's label; a null intent is kept and
	 * makes the cell disabled.
	 */
	private static class HomeButton
	{
		public final int resourceId;
		public final int labelId;
		public final Intent intent;
		public final String analyticsDescription;
		public HomeButton(int resourceId, int labelId, Intent intent, String analyticsDescription, Resources res)
		{
			this.resourceId = resourceId;
			this.labelId = labelId;
			this.intent = intent;
			if(this.intent != null)
				intent.putExtra("com.aa.android.buttoncategory", res.getString(labelId));
			this.analyticsDescription = analyticsDescription;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setAnalyticsCategory("More");
		setContentView(R.layout.more);
		
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ButtonAdapter());

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				HomeButton button = (HomeButton) v.getTag();
				// A missing tag or intent ends the click with nothing tracked or started.
				if(button != null && button.intent != null)
				{
					Analytics.track(analyticsCategory, button.analyticsDescription);
					startActivity(button.intent);
				}
			}
		});
	}
	
	@Override
	public void finish()
	{
		super.finish();
		// Runs after super.finish, so every close that goes through finish gets the zoom-out
		// transition.
		doZoomOutTransition();
	}
	
	@Override
	protected boolean canRefresh()
	{
		return false;
	}

	private class ButtonAdapter extends BaseAdapter
	{
		/**
		 * Built as the adapter is created in onCreate, because the inline intents and getResources
		 * need the activity. Array order is grid order. Several entries share a target activity
		 * and differ only by extras. The last entry's URI is read from
		 * AAWebServiceClient.getMessageUrl once, at construction.
		 */
		private final HomeButton[] buttons = {
				
				new HomeButton(R.drawable.icon_my_flights_white,	R.string.function_my_flights_short,			new Intent(MoreActivity.this, AAdvantageAccountFlightsActivity.class),	"My Flights", getResources()),
				new HomeButton(R.drawable.icon_account_white,		R.string.function_my_account_short,			new Intent(MoreActivity.this, AAdvantageAccountMenuActivity.class),		"My Account", getResources()),
				
				new HomeButton(R.drawable.icon_gates_and_times_white,	 R.string.function_flight_status_short,			new Intent(MoreActivity.this, FlightSchedulePickerActivity.class).putExtra("com.aa.android.flight_status", true),	"Flight Status",	getResources()),
				
				new HomeButton(R.drawable.icon_schedules_white,		R.string.function_flight_schedules_short,	new Intent(MoreActivity.this, FlightSchedulePickerActivity.class),										"Schedules", getResources()),
				new HomeButton(R.drawable.icon_notifications_white,	 R.string.function_fsn_short,				new Intent(MoreActivity.this, FlightSchedulePickerActivity.class),										"Notifications", getResources()),
				new HomeButton(R.drawable.icon_trip_locator_white,	 R.string.function_trip_locator_short,		new Intent(MoreActivity.this, ReservationSearchActivity.class),										"Trip Locator", getResources()),
				new HomeButton(R.drawable.icon_boarding_pass_white,  R.string.function_boarding_pass_short,		new Intent(MoreActivity.this, FlightBoardingPassListActivity.class),									"Boarding Pass", getResources()),
				new HomeButton(R.drawable.icon_checkin_white,        R.string.function_checkin_short,				new Intent(MoreActivity.this, AAdvantageAccountFlightsActivity.class),									"Check in", getResources()),
				
				new HomeButton(R.drawable.icon_book_flights_white,   R.string.function_book_flights_short,		new Intent(MoreActivity.this, WebViewActivity.class).putExtra("com.aa.android.mobilelink", AAWebServiceClient.MobileLink.BOOK_FLIGHT),						"Book Flights", getResources()),
				
				new HomeButton(R.drawable.icon_maps_white,		  R.string.function_terminal_maps_short,		new Intent(MoreActivity.this, TerminalMapListActivity.class),												"Terminal Maps", getResources()),
				new HomeButton(R.drawable.icon_games_white,        R.string.function_sudoku_short,				new Intent(MoreActivity.this, SudokuTitleActivity.class),										"AA Sudoku", getResources()),
				
				new HomeButton(R.drawable.icon_enroll_white,       R.string.function_enroll_short,				new Intent(MoreActivity.this, AAdvantageEnrollActivity.class),											"Join Program", getResources()),
				
				new HomeButton(R.drawable.icon_admirals_club_white,R.string.function_admirals_club_short,		new Intent(MoreActivity.this, WebViewActivity.class).putExtra("com.aa.android.mobilelink", AAWebServiceClient.MobileLink.ADMIRALS_CLUB),					"Admirals Club", getResources()),
				new HomeButton(R.drawable.icon_contact_white,         R.string.function_contact_aa_short,		new Intent(MoreActivity.this, ContactAAActivity.class),													"Contact AA", getResources()),
				
				new HomeButton(R.drawable.icon_mobile_white,         R.string.function_visit_aa_com_short,			new Intent(MoreActivity.this, WebViewActivity.class).putExtra("com.aa.android.mobilelink", AAWebServiceClient.MobileLink.AA_DOT_COM),						"AA.com", getResources()),

				new HomeButton(R.drawable.icon_sweepstakes,		  R.string.function_promotion_short,			new Intent(MoreActivity.this, WebViewActivity.class).putExtra("com.aa.android.uri", AAWebServiceClient.getMessageUrl()),					"AA.com", getResources()),
		};
		
		@Override
		public int getCount()
		{
			// Counts every entry, including the promotion entry even when its cell is hidden.
			return buttons.length;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView textView = null;
			// A recycled view from the grid is reused, and only new views get the fixed styling
			// below. Text, icon, tag, enabled state and visibility are set on every call, because
			// a reused view may still carry another entry's values.
			if (convertView instanceof TextView)
			{
				textView = (TextView) convertView;
			}
			else
			{
				// Cell size is scaled by getUIScale: at a scale of 1.5 the cell is 120 by 117,
				// with the int cast dropping any fraction.
				final int imageViewWidth = (int) (80 * getUIScale());
				final int imageViewHeight = (int) (78 * getUIScale());
	
				textView = new TextView(MoreActivity.this);
				textView.setLayoutParams(new AbsListView.LayoutParams(imageViewWidth, imageViewHeight));
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(12);
				textView.setTypeface(getHelvetica());
				textView.setGravity(Gravity.CENTER_HORIZONTAL);
				textView.setPadding(0, 0, 0, 0);
				textView.setBackgroundResource(R.drawable.more_button);
				textView.setCompoundDrawablePadding(2);
			}
			
			textView.setText(buttons[position].labelId);
			// Placing the icon in the top slot puts it above the label; zero in the other slots
			// means no drawable.
			textView.setCompoundDrawablesWithIntrinsicBounds(0, buttons[position].resourceId, 0, 0);
			// The click listener reads this tag to find the entry.
			textView.setTag(buttons[position]);
			
			// An entry without an intent renders disabled.
			textView.setEnabled(buttons[position].intent != null);
			// hide the promotion button when no promotion is running
			if (!AAWebServiceClient.isPromoActive() && buttons[position].labelId == R.string.function_promotion_short)
			{
				textView.setVisibility(View.GONE);
			}
			else
			{
				// Set explicitly because a reused view may have been hidden while it showed the
				// promotion entry.
				textView.setVisibility(View.VISIBLE);
			}
			
			return textView;
		}
	}
}
