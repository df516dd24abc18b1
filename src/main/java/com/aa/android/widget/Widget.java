/*
 * Keeps a home-screen app widget showing the user's next flight segment that has not yet arrived,
 * or a status message when no flight can be shown. A single repeating alarm broadcasts
 * FORCE_WIDGET_UPDATE back to onReceive, which starts AAUpdateService. When updateWithFlight is
 * given reservation data, it picks the segment, renders it, and may re-arm the alarm at a faster
 * cadence as departure nears. The static fields hold the refresh mode and the last segment
 * rendered, and they are shared across broadcasts in the same process, so needUpdate can compare
 * fresh reservation data with what is on screen. Broadcasts for airplane mode, connectivity,
 * logout and the stay-logged-in setting start, stop or redraw this flow.
 */
package com.aa.android.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RemoteViews;

import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.Analytics;
import com.aa.android.util.CachedData;
import com.aa.android.view.PrimeData;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.FlightData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Widget extends AppWidgetProvider {
    private static final String TAG = "Widget";
    static final String PLEASE_LOG_IN = "Please log in and select \"Keep me logged in\" to view your next flight";
    static final String NO_UPCOMING_FLIGHTS = "You have no upcoming flights";
    static final String LOADING = "Loading . . .";
    static final String LOGGING_IN = "Logging in...";

    // Delay before the first alarm fires after the widget is added or re-enabled
    public static final long FIRST_ALARM_TIME = 2 * 1000;

    // Updated once a day regardless of the anticipated completion time of the flight in the widget
    static final long NORMAL_UPDATE_INTERVAL_MS = AlarmManager.INTERVAL_DAY;

    // Various time intervals that are used when the widget is keeping track of a flight

    // Amount of time before the anticipated departure when updates are scheduled more frequently
    static final long SPEEDUP_START_BEFORE_FLIGHT_MS = 4 * AlarmManager.INTERVAL_HOUR;

    // Frequency of update during the period starting in SPEEDUP_START_BEFORE_FLIGHT_MS before scheduled departure
    static final long SPEEDY_UPDATE_INTERVAL_MS = AlarmManager.INTERVAL_FIFTEEN_MINUTES;    

    private static final long INTERVAL_SECOND = 1000;
    private static final long INTERVAL_MINUTE = 60 * INTERVAL_SECOND;

    //Intents received from internal methods
    private static final String CHECK_WIDGET_UPDATE = "com.aa.android.widget.CHECK_WIDGET_UPDATE";
    private static final String USER_LOGGED_OUT = "com.aa.android.widget.USER_LOGGED_OUT";
    private static final String STAY_LOGGED_IN_CHANGE = "com.aa.android.widget.STAY_LOGGED_IN_CHANGE";
    private static final String INITIALIZE_WIDGET = "com.aa.android.widget.INITIALIZE_WIDGET";

    //Intent fired by the repeating alarm
    static final String FORCE_WIDGET_UPDATE = "com.aa.android.widget.FORCE_WIDGET_UPDATE";
    
    /**
     * NORMAL repeats once a day and SPEEDY every fifteen minutes; intervalForMode maps each mode
     * to its interval.
     */
    enum RefreshMode {
    	SPEEDY, NORMAL
    }
    /**
     * Set by both schedule methods and reset to NORMAL by cancelScheduledRepeatingAlarm; it is
     * null until the first alarm is scheduled in this process. updateWithFlight reads it so that
     * it does not re-arm a speedy alarm that is already running.
     */
    static RefreshMode currentRefreshMode;

    //Segment currently shown, compared against fresh data in needUpdate
    static FlightData.SegmentData segmentOnWidget;

    /**
     * These formatters use the device's default locale and time zone; "zzz" yields the short zone
     * name shown next to the refresh time.
     */
    static final SimpleDateFormat formatterTimezone = new SimpleDateFormat("zzz");
    static final SimpleDateFormat fomatterFullDateTime = new SimpleDateFormat("EEE, MMM dd, yyyy hh:mma");
    static final SimpleDateFormat formatterFlightDateTime = new SimpleDateFormat("EEE, MMM d, yyyy, h:mma");
    static final SimpleDateFormat formatterTime = new SimpleDateFormat("hh:mm a");
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every alarm uses an equal PendingIntent, so this replaces any existing alarm instead of
        // adding a second one: the first firing comes 2 s later, then it repeats daily.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        scheduleRepeatingAlarmElapsedBase(context, FIRST_ALARM_TIME, RefreshMode.NORMAL);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // One alarm serves every instance of the widget, so it is cancelled only when no instance
        // remains.
        int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, Widget.class));
        if (remainingIds == null || remainingIds.length == 0) {
            cancelScheduledRepeatingAlarm(context);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance is placed, so the widget shows LOADING instead of staying
        // blank until the alarm fires two seconds later.
        Analytics.track("AA AppWidget", "Installed");
        updateWithMessage(context, LOADING);
        scheduleRepeatingAlarmElapsedBase(context, FIRST_ALARM_TIME, RefreshMode.NORMAL);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Analytics.track("AA AppWidget", "Removed");
        // Runs after the last instance is removed, so the shared alarm is no longer needed.
        cancelScheduledRepeatingAlarm(context);
    }

    /*
     * The widget gets sent messages in onReceive that originate from the alarm, 
     * a notification that connectivity or airplane mode has changed, a change of the 
     * "stay logged in" setting, or a termination of the session when the user logs out. 
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled and onDisabled, so the branches below handle only the custom and system
        // actions.
        super.onReceive(context, intent);
        final String action = intent.getAction();

        if (FORCE_WIDGET_UPDATE.equals(action)) {
            //Intent originates from the AlarmManager and simply tells the widget to update itself
        	context.startService(new Intent(context, AAUpdateService.class));
        } else if (CHECK_WIDGET_UPDATE.equals(action)) {
            //Check if there is a real update to be made
            if (needUpdate(context)) {
            	context.startService(new Intent(context, AAUpdateService.class));
            }
        } else if (INITIALIZE_WIDGET.equals(action)) {
        	// Only sets the message; no alarm is scheduled on this path.
        	if (AAWebServiceClient.isLoggedIn() && isStayLoggedInEnabled(context)) {
        		updateWithMessage(context, LOADING);
        	} else {
        		updateWithMessage(context, PLEASE_LOG_IN);
        	}      	
        } else if (STAY_LOGGED_IN_CHANGE.equals(action)) {
        	sharedPreferenceChanged(context);
        } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)){    
		  	// Reads the global setting rather than an intent extra, so the branch follows the
		  	// mode's current state.
		  	boolean airPlaneModeIsOn = isAirplaneModeOn(context);
		  	if (airPlaneModeIsOn) {
		  		//Cancel any scheduled alarms for widget updates
		  		cancelScheduledRepeatingAlarm(context);	  		
		  	} else {
		  		// Turning airplane mode off restarts in NORMAL mode with a 2 s first firing. Any
		  		// speedy schedule is replaced, and the next updateWithFlight must detect the
		  		// speedup window again.
		  		scheduleRepeatingAlarmElapsedBase(context, Widget.FIRST_ALARM_TIME, RefreshMode.NORMAL);
		  	}
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
        	ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        	NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        	NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    		// A no-connectivity broadcast means no network at all, and a failover one reports a
    		// switch away from a lost network; both are ignored so that the work below runs only
    		// on a settled connection.
    		boolean noConnection = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    		boolean isFailOver = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
    		
        	if (noConnection || isFailOver) {
        		return;
        	}
        	
        	// Only a connected mobile or Wi-Fi network triggers re-initialisation; other network
        	// types are ignored.
        	if ((mobileInfo != null && mobileInfo.isConnected()) || (wifiInfo != null && wifiInfo.isConnected())) {
        		// Re-initialises the cached data and the web service client as on app launch.
        		// Auto-login is then attempted only when the user is logged out, auto-login is
        		// possible and the preference is set, and LOGGING_IN is shown while
        		// AutoLoginService runs.
        		CachedData.onAppLaunch(context);
        		AAWebServiceClient.onAppLaunch(context);
        		if (!AAWebServiceClient.isLoggedIn() && AAWebServiceClient.canAutoLogin() && isStayLoggedInEnabled(context)) {
    	            updateWithMessage(context, LOGGING_IN);
    	            context.startService(new Intent(context, AutoLoginService.class)); 
    	        } else if (AAWebServiceClient.isLoggedIn()) {
    	        	isStayLoggedInEnabled(context);
    	        }
        	}
        } else if (USER_LOGGED_OUT.equals(action)) {
        	// Cancelling also resets the refresh mode to NORMAL, so a later login starts from the
        	// daily cadence.
        	cancelScheduledRepeatingAlarm(context);
        	updateWithMessage(context, PLEASE_LOG_IN);
        }
    }

    /**
     * Updates the widget with a message. Use when the widget cannot display actual flight data to the user
     *
     * @param context
     * @param message
     */
    public static void updateWithMessage(Context context, String message) {
    	RemoteViews updateViews = buildUpdate(context, message);
        updateWidgetViews(context, updateViews);
    }
    
    /**
     * Scans the reservations in order and shows the first segment whose arrival status is not
     * ARRIVED, then adjusts the alarm for it. A null or empty list leaves the widget unchanged,
     * and a reservation with no segments ends the method before anything is drawn.
     */
    public static void updateWithFlight(Context context, List<FlightData> flightsData) {	
		// Captured once, so every comparison below uses the same instant.
		Date currentTime = new Date();      
		FlightData.SegmentData nextNonArrivedSegment = null;
		      
		if (!AAUtils.isNullOrEmpty(flightsData)) {	    	
			//Iterate through the segments to show the NEXT non-arrived segment
			for (FlightData nextFlight : flightsData) {
				List<FlightData.SegmentData> segs = nextFlight.getSegments();
				if (AAUtils.isNullOrEmpty(segs)) {
				  return;
				}
				for (FlightData.SegmentData nextSeg : segs) {
					if (nextSeg.getArriveStatus() != FlightData.FlightStatus.ARRIVED) {
					  nextNonArrivedSegment = nextSeg;
					  break;
					}
				}
				if (nextNonArrivedSegment != null) {
				  break;
				}
			}
			
	        //Build the view 
	        RemoteViews updateViews = buildUpdate(context, nextNonArrivedSegment);
	        
	        if (nextNonArrivedSegment != null) {
		          //Schedule AlarmManager to called the repeating update for this segment
		          Date highestFidelityDepartDate = getHighestFidelityDepartDateTime(nextNonArrivedSegment);
		          Date highestFidelityArrivalDate = getHighestFidelityArriveDateTime(nextNonArrivedSegment);
		          
		          //Handle normal
		          Date flightSpeedupTime = new Date(highestFidelityDepartDate.getTime() - Widget.SPEEDUP_START_BEFORE_FLIGHT_MS); 
		          if (currentTime.before(flightSpeedupTime) || currentTime.equals(flightSpeedupTime)) {
		        	  //If the next normal update would come after the speedup starts, 
		        	  //schedule the frequent polling now
		        	  Date firstNormalUpdateTime = new Date(currentTime.getTime() + NORMAL_UPDATE_INTERVAL_MS);
		        	  if(firstNormalUpdateTime.after(flightSpeedupTime)) {
				          //We are going to schedule the first frequentSpeedup alarm at a random interval within the speedy update interval.
				          double multiplier  = new Random().nextInt(100); 
				          double multiplierPercent = multiplier/100;
				          long speedyUpdateStartTimeMs = (long)(multiplierPercent*SPEEDY_UPDATE_INTERVAL_MS); 
				          long firstAlarmFireTimeMs = speedyUpdateStartTimeMs + flightSpeedupTime.getTime();
				          // An RTC alarm is used because the target is a wall-clock instant
				          // derived from the departure Date, not a delay from now.
				          scheduleRepeatingAlarmRtcBase(context, firstAlarmFireTimeMs, RefreshMode.SPEEDY);
		        	  }
		          }
		          //Handle speedy
		          else if (currentTime.after(flightSpeedupTime) && currentTime.before(highestFidelityDepartDate) && (currentRefreshMode != RefreshMode.SPEEDY)) {
		          	// The first speedy firing is one interval away, because this call has just
		          	// drawn fresh data.
		          	scheduleRepeatingAlarmElapsedBase(context, Widget.SPEEDY_UPDATE_INTERVAL_MS, RefreshMode.SPEEDY);
		          }	       
	        }

	        else if(nextNonArrivedSegment == null){
	        	//There are no segments in the trip that have not arrived
	        	//In this case, changing the view to say "You have no upcoming flights"
	        	updateViews = buildUpdate(context, NO_UPCOMING_FLIGHTS);
	        }
	        // The ComponentName covers the whole provider, so every placed instance receives the
	        // same views.
	        updateWidgetViews(context, updateViews);
		}
    }

	/**
	 * Shows the message layout and fills the hidden status fields with dash placeholders.
	 * segmentOnWidget is left as it was, so needUpdate still compares against the last flight
	 * rendered.
	 */
	private static RemoteViews buildUpdate(Context context, String message) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widgetview);
		updateViews.setViewVisibility(R.id.message_layout, View.VISIBLE);
		updateViews.setViewVisibility(R.id.status_layout, View.GONE);
		updateRefreshedTime(updateViews);   
		//populate widget fields
		updateViews.setTextViewText(R.id.message, message);
		//Adding default placeholder values to the widget
		updateViews.setTextViewText(R.id.carrier, "--");
		updateViews.setTextViewText(R.id.flight_number, "#----");
		updateViews.setTextViewText(R.id.depart_time, "--:-- --");
		updateViews.setTextViewText(R.id.depart_airport, "---");
		updateViews.setTextViewText(R.id.arrival_airport, "---");
		updateViews.setTextViewText(R.id.terminal, "Terminal: --");
		updateViews.setTextViewText(R.id.gate, "Gate: --");
		setClickToLaunchApp(context, updateViews);
		return updateViews;
	}
	
	/* Builds the flight status view for a segment, or the
	 * "no upcoming flights" message when there is none */
	private static RemoteViews buildUpdate(Context context, FlightData.SegmentData nextSegment) {
		RemoteViews updateViews;
		// A null segment falls back to the "no upcoming flights" message view.
		if (nextSegment == null) {
			updateViews = buildUpdate(context, NO_UPCOMING_FLIGHTS);
		} else {		
			updateViews = new RemoteViews(context.getPackageName(), R.layout.widgetview);
			updateViews.setViewVisibility(R.id.message_layout, View.GONE);
			updateViews.setViewVisibility(R.id.status_layout, View.VISIBLE);
			updateRefreshedTime(updateViews);
			
			// Besides filling the text fields, this records the segment as segmentOnWidget for
			// later needUpdate checks.
			updateWidgetFields(updateViews, nextSegment);
	
			if (nextSegment.isWifiAvailable()) {
				updateViews.setViewVisibility(R.id.wifi_info, View.VISIBLE);
			} else {
				updateViews.setViewVisibility(R.id.wifi_info, View.GONE);
			}
	
			//set image view based on status
			FlightData.FlightStatus dStatus = nextSegment.getDepartStatus();
			// Every status label and dot is hidden first, so exactly one label and one dot end up
			// visible whatever the previous state was.
			updateViews.setViewVisibility(R.id.ontime, View.GONE);
			updateViews.setViewVisibility(R.id.cancelled, View.GONE);
			updateViews.setViewVisibility(R.id.diverted, View.GONE);
			updateViews.setViewVisibility(R.id.delayed, View.GONE);
			updateViews.setViewVisibility(R.id.scheduled, View.GONE);
			updateViews.setViewVisibility(R.id.dotgreen, View.GONE);
			updateViews.setViewVisibility(R.id.dotred, View.GONE);
			updateViews.setViewVisibility(R.id.dotorange, View.GONE);
			updateViews.setViewVisibility(R.id.dotblue, View.GONE);
			// CANCELED, DIVERTED and DELAYED share the red dot; any status without its own case,
			// such as ARRIVED, falls through to the scheduled label with the blue dot.
			switch (dStatus) {
				case ON_TIME:
					updateViews.setViewVisibility(R.id.ontime, View.VISIBLE);
					updateViews.setViewVisibility(R.id.dotgreen, View.VISIBLE);
					break;
				
				case CANCELED:
					updateViews.setViewVisibility(R.id.cancelled, View.VISIBLE);
					updateViews.setViewVisibility(R.id.dotred, View.VISIBLE);
					break;
				case DIVERTED:
					updateViews.setViewVisibility(R.id.diverted, View.VISIBLE);
					updateViews.setViewVisibility(R.id.dotred, View.VISIBLE);
					break;
				case DELAYED:
					updateViews.setViewVisibility(R.id.delayed, View.VISIBLE);
					updateViews.setViewVisibility(R.id.dotred, View.VISIBLE);
					break;
				default:
					updateViews.setViewVisibility(R.id.scheduled, View.VISIBLE);
					updateViews.setViewVisibility(R.id.dotblue, View.VISIBLE);
			}
	
			//update departuretime
			String dateDepart = getHighestFidelityDepartDate(nextSegment);
	        String timeDepart = getHighestFidelityDepartTime(nextSegment);
	            
	        String strDepartDate = dateDepart;
	                       
	        // A date longer than five characters loses its first five; a shorter one is shown
	        // whole.
	        if(dateDepart.length() > 5){
	          strDepartDate = dateDepart.substring(5);
	          updateViews.setTextViewText(R.id.depart_date, strDepartDate);
	        }
	        else
	          updateViews.setTextViewText(R.id.depart_date, dateDepart);
	        // This overwrites the depart_time that updateWidgetFields set from the actual time
	        // alone, so the scheduled-time fallback and the lower-casing take effect here.
	        updateViews.setTextViewText(R.id.depart_time, timeDepart.toLowerCase());
			
			setClickToLaunchApp(context, updateViews);
		}

		return updateViews;
	}

	private static void updateRefreshedTime(RemoteViews updateViews) {
		Date nowdate = new Date();

		// hh:mm a is a zero-padded 12-hour time, so 3:07 PM is shown as "03:07 PM".
		String today_time = formatterTime.format(nowdate);
		updateViews.setTextViewText(R.id.refresh_time, today_time);
		        
		String today_timezone = formatterTimezone.format(nowdate);
		updateViews.setTextViewText(R.id.refresh_zone, today_timezone);
	}

	private static void setClickToLaunchApp(Context context, RemoteViews updateViews) {
		// Tapping the widget opens the app
		Intent widgetClkIntent = new Intent(context, PrimeData.class);        
		// Request code 0 with no flags means every build refers to the same PendingIntent for
		// PrimeData.
		PendingIntent widgetPendingIntent = PendingIntent.getActivity(context, 0, widgetClkIntent, 0);
		updateViews.setOnClickPendingIntent(R.id.widget_frmlayout, widgetPendingIntent);
	}

	private static void updateWidgetViews(Context context, RemoteViews updateViews) {
		ComponentName thisWidget = new ComponentName(context, Widget.class);
	    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
	    appWidgetManager.updateAppWidget(thisWidget, updateViews);
	}

	public final static boolean isStayLoggedInEnabled (Context ctx) {
		SharedPreferences Pref = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Reads "stay_logged_in" from the default preferences; a value that was never set counts
		// as false.
		boolean bStayLoggedIn = Pref.getBoolean("stay_logged_in", false);
		return bStayLoggedIn;
	}

	/**
	 * Returns true when the flight on screen should be redrawn. It returns false when the user is
	 * logged out, the stay-logged-in preference is off, the reservation is empty, or a reservation
	 * has no segments. Otherwise it returns true when nothing has been rendered yet, or when no
	 * segment shares the shown flight number. The first segment whose number matches decides the
	 * result: for example, a gate moving from B12 to B14 returns true, and identical details
	 * return false.
	 */
	private boolean needUpdate(Context context){
	  boolean needUpdate = false;
	  
	  if (AAWebServiceClient.isLoggedIn() && isStayLoggedInEnabled(context)) {		      
	      List<FlightData> flightsData = AAWebServiceClient.getNextReservation();
	      if (!AAUtils.isNullOrEmpty(flightsData)) {
	    		for (FlightData nextFlight : flightsData) {
	    			List<FlightData.SegmentData> segs = nextFlight.getSegments();
	    			if (AAUtils.isNullOrEmpty(segs)) {
	    				return false;
	    			}
	    			for (FlightData.SegmentData nextSeg : segs) {
	    				if (segmentOnWidget == null) {
	    					return true;
	    				}
	                	//Find the shown segment by its flight number
	                	if (segmentOnWidget.getFlight().equals(nextSeg.getFlight())) {
	                		//Update only if any of the displayed details changed
	                		if (!segmentOnWidget.getDepartAirportCode().equals(nextSeg.getDepartAirportCode()) ||
	            						!segmentOnWidget.getArriveAirportCode().equals(nextSeg.getArriveAirportCode()) ||
	            						!AAUtils.alt(segmentOnWidget.getDepartTerminal()).equals(AAUtils.alt(nextSeg.getDepartTerminal())) ||
	            						!AAUtils.alt(segmentOnWidget.getDepartGate()).equals(AAUtils.alt(nextSeg.getDepartGate()))||
	            						segmentOnWidget.getDepartStatus() != nextSeg.getDepartStatus()) {
	                			return true;
	                		} else {
	                			return false;
	                		}
	                	}
	    			}
	    		}
	    		//The shown segment is no longer in the reservation
	    		return true;
	      } else {
	          return false;
	      }
	  }
	  
		return needUpdate;
	}
	
	//Change in stay logged in
	public void sharedPreferenceChanged(Context ctx){	
	  // Only redraws and starts the update service; the alarm schedule is not changed here.
	  if (AAWebServiceClient.isLoggedIn() && isStayLoggedInEnabled(ctx)) {		      
		  updateWithMessage(ctx, LOADING);
		  ctx.startService(new Intent(ctx, AAUpdateService.class));	      
	  } else {
	      updateWithMessage(ctx, PLEASE_LOG_IN);
	  }
	}
	
	/**
	 * Marketing carrier values win whenever either marketing field is non-null, and within each
	 * pair the code is preferred over the name. For example, if both marketing fields are null and
	 * the operating code is null, the operating name is shown.
	 */
	static void updateWidgetFields(RemoteViews updateViews, FlightData.SegmentData nextSegment) {
        //update carrier name based on ticketing and operating airlines      
        String strOperatingCarrierCode = nextSegment.getOperatorCode();
        String strOperatingCarrierName = nextSegment.getOperatorName();
        String strMarketingCarrierCode = nextSegment.getMarketingCarrierCode();
        String strMarketingCarrierName = nextSegment.getMarketingCarrierName();
        
        if(strMarketingCarrierCode == null && strMarketingCarrierName == null){
	   		  if(strOperatingCarrierCode != null)
	   		 	updateViews.setTextViewText(R.id.carrier, strOperatingCarrierCode);
	   		  else
	   			updateViews.setTextViewText(R.id.carrier, strOperatingCarrierName);
	   		}
        else{	
        	if(strMarketingCarrierCode != null)
       		  updateViews.setTextViewText(R.id.carrier, strMarketingCarrierCode);
        	else
        	  updateViews.setTextViewText(R.id.carrier, strMarketingCarrierName);
        }
        
        updateViews.setTextViewText(R.id.flight_number, "#" + nextSegment.getFlight());
        // buildUpdate later overwrites this field with the time that falls back to the scheduled
        // value.
        updateViews.setTextViewText(R.id.depart_time, nextSegment.getDepartTime());
        updateViews.setTextViewText(R.id.depart_airport, nextSegment.getDepartAirportCode());
        updateViews.setTextViewText(R.id.arrival_airport, nextSegment.getArriveAirportCode());
        updateViews.setTextViewText(R.id.terminal, "Terminal: " + AAUtils.alt(nextSegment.getDepartTerminal()));
        updateViews.setTextViewText(R.id.gate, "Gate: " + AAUtils.alt(nextSegment.getDepartGate()));
        // Stored last so that needUpdate compares later data with this segment. As a static field
        // it is null again after the process restarts, and the next needUpdate then returns true.
        segmentOnWidget = nextSegment;
	}

	private static PendingIntent getAlarmPendingIntent(Context ctx){
		Intent forceAlarmFireIntent = new Intent(FORCE_WIDGET_UPDATE); 
	    // Each call builds an equal intent with the same action, request code 0 and no flags, so
	    // it matches earlier ones. That match is what lets cancel and reschedule act on the single
	    // existing alarm.
	    PendingIntent alarmFirePendingIntent = PendingIntent.getBroadcast(ctx, 0, forceAlarmFireIntent, 0);
	    return alarmFirePendingIntent;
	}
	
	private static AlarmManager getAlarmManager(Context ctx){
		return (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	}

	static void scheduleRepeatingAlarmElapsedBase(Context ctx, long delayUntilFirstFiringMs, RefreshMode mode){
		long repeatIntervalMs = intervalForMode(mode);
		// ELAPSED_REALTIME counts from boot, so wall-clock changes do not move the alarm. For
		// example, a delay of 2000 ms in NORMAL mode fires two seconds from now, then every 24
		// hours.
		getAlarmManager(ctx).setRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + delayUntilFirstFiringMs, repeatIntervalMs, getAlarmPendingIntent(ctx));
		showQAToast(ctx, delayUntilFirstFiringMs, repeatIntervalMs);
		currentRefreshMode = mode;
	}

	static void scheduleRepeatingAlarmRtcBase(Context ctx, long firstTimeMs, RefreshMode mode) {
		long repeatIntervalMs = intervalForMode(mode);
		// firstTimeMs is an absolute epoch time in milliseconds, not a delay.
		getAlarmManager(ctx).setRepeating(AlarmManager.RTC, firstTimeMs, repeatIntervalMs, getAlarmPendingIntent(ctx));
		showQAToast(ctx, firstTimeMs, repeatIntervalMs);
		currentRefreshMode = mode;
	}

	private static void showQAToast(Context ctx, long delayUntilFirstFiringMs, long repeatIntervalMs) {
	}
	
	private static long intervalForMode(RefreshMode mode){
		long delay = 0;
		switch (mode) {
		case SPEEDY:
			delay = SPEEDY_UPDATE_INTERVAL_MS;
			break;
		case NORMAL:
			delay = NORMAL_UPDATE_INTERVAL_MS;
			break;
		default:
			// Reached only if a new enum constant is added without a matching case here.
			throw new IllegalArgumentException("unknown update interval: " + mode);
		}
		return delay;
	}
	
	private void cancelScheduledRepeatingAlarm(Context ctx){
		// Resetting to NORMAL lets updateWithFlight arm a fresh speedy alarm when the next speedup
		// window arrives.
		getAlarmManager(ctx).cancel(getAlarmPendingIntent(ctx));
		currentRefreshMode = RefreshMode.NORMAL;
	}

	private boolean isAirplaneModeOn(Context ctx) {
		// Defaults to 0, which is read as off when the setting is absent.
		return Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}
	
	private static Date getHighestFidelityDepartDateTime(FlightData.SegmentData segment){
		
		// The actual departure instant is preferred, and the scheduled one is used when the actual
		// one is null.
		if(segment.getRawDepartTimeWithTimezone() != null){
			return segment.getRawDepartTimeWithTimezone();	
		}else{
			return segment.getRawDepartScheduledTimeWithTimezone();
		}
	}
	
	private static Date getHighestFidelityArriveDateTime(FlightData.SegmentData segment){
		
		// The same preference as for departure: the actual arrival instant, else the scheduled
		// one.
		if(segment.getRawArriveTimeWithTimezone() != null){
			return segment.getRawArriveTimeWithTimezone();	
		}else{
			return segment.getRawArriveScheduledTimeWithTimezone();
		}
	}
	private static String getHighestFidelityDepartDate(FlightData.SegmentData segment){
		
		String strDateDepart = segment.getDepartDate();
		// Null and empty strings both fall back to the scheduled date.
		if(strDateDepart != null && !"".equals(strDateDepart))
			return strDateDepart;
		else
			return segment.getDepartScheduledDate();
	}
	private static String getHighestFidelityDepartTime(FlightData.SegmentData segment){
		
		String strTimeDepart = segment.getDepartTime();
		// Null and empty strings both fall back to the scheduled time.
		if(strTimeDepart != null && !"".equals(strTimeDepart))
			return strTimeDepart;
		else
			return segment.getDepartScheduledTime();
	}
}
