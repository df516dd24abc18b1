package com.aa.android.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RemoteViews;

import com.aa.android.R;
import com.aa.android.view.AAdvantageAccountLoginActivity;
import com.aa.android.view.CleanData;
import com.aa.android.webservices.AAWebServiceClient;

/**
 * Configuration activity for the home screen widget. Binds the widget to
 * {@link CleanData} and, if the user is not logged in, opens the login screen.
 */
public class WidgetConfigureActivity extends Activity {

	static final String TAG = "WidgetConfigureActivity";

	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			final Context context = WidgetConfigureActivity.this;

			Intent widgetClkIntent = new Intent(WidgetConfigureActivity.this, CleanData.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, widgetClkIntent, 0);

			RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widgetview);
			rv.setOnClickPendingIntent(R.id.widget_frmlayout, pendingIntent);

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// The host does not send the first update when a configuration activity is used, so
			// this call sets the widget's click target.
			appWidgetManager.updateAppWidget(mAppWidgetId, rv);

			// Make sure we pass back the original appWidgetId
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			// Replaces the RESULT_CANCELED set in onCreate, so the host keeps the widget.
			setResult(RESULT_OK, resultValue);
			finish();

			if (!AAWebServiceClient.isLoggedIn()) {
				// Open the login screen shortly after this activity closes
				Handler h = new Handler();
				// Runs 500 ms later on this thread's looper, so the login screen starts after
				// finish() has been called instead of under this activity.
				h.postDelayed(new Runnable() {

					public void run() {
						Intent loginIntent = new Intent(context, AAdvantageAccountLoginActivity.class);
						startActivity(loginIntent);
					}
				}, 500);
			} else {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				// The checkbox is only visible on this path, because it is hidden when the user is
				// not logged in.
				CheckBox stayLogggedInCheckBox = (CheckBox) findViewById(R.id.stay_logged_in);
				boolean stayLoggedInValue = stayLogggedInCheckBox.isChecked();
				// The choice is stored only when auto login is possible; otherwise the stored
				// value stays as it was.
				if (AAWebServiceClient.canAutoLogin()) {
					sp.edit().putBoolean("stay_logged_in", stayLoggedInValue).commit();
				}
			}

		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Set the result to CANCELED. This will cause the widget host to cancel
		// out of the widget placement if they press the back button.
		setResult(RESULT_CANCELED);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// A missing extra leaves the ID as INVALID_APPWIDGET_ID.
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		if (!AAWebServiceClient.isLoggedIn()) {
			setContentView(R.layout.widget_configure);
			// Hide the stay logged in option when the user is not logged in
			CheckBox stayLogggedInCheckBox = (CheckBox) findViewById(R.id.stay_logged_in);
			stayLogggedInCheckBox.setVisibility(View.GONE);

			findViewById(R.id.ok_button).setOnClickListener(mOnClickListener);
		} else {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

			// Defaults to false, so a logged-in user sees the configuration screen until the
			// option has been saved.
			boolean stayLoggedInValue = sp.getBoolean("stay_logged_in", false);

			// With the option saved, the widget is set up without showing any screen.
			if (stayLoggedInValue) {

				Intent widgetClkIntent = new Intent(this, CleanData.class);
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, widgetClkIntent, 0);

				RemoteViews rv = new RemoteViews(getPackageName(), R.layout.widgetview);
				rv.setOnClickPendingIntent(R.id.widget_frmlayout, pendingIntent);

				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
				appWidgetManager.updateAppWidget(mAppWidgetId, rv);

				// Make sure we pass back the original appWidgetId
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
				setResult(RESULT_OK, resultValue);
				finish();
			} else {
				setContentView(R.layout.widget_configure);
				findViewById(R.id.ok_button).setOnClickListener(mOnClickListener);
			}

		}

	}
}
