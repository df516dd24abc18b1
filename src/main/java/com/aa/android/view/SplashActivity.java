/*
 * Shows the splash screen while app configuration loads, then decides where to send the user.
 * onCreate queues a push sync, binds the view model, observes the config status and hands any
 * launch URI to the view model. onResume shows the spinner and starts the config fetch, which also
 * runs again after an endpoint change. On success, gotoNextActivity first tries deep-link routing
 * and otherwise opens home, a landing page or the login screen, depending on login state and
 * feature flags. A failed fetch shows a network error dialog instead.
 */
package com.aa.android.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.feature.airship.AAFeatureAirshipMSLinkAndroid;
import com.aa.android.feature.loyalty.AAFeatureWebSsoLogin;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.nav.NavUtils;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.AppUpdateManager;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.MwsEndpointOwner;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;
import com.aa.android.viewmodel.ConfigRetrievalStatus;
import com.aa.android.viewmodel.SplashViewModel;

public class SplashActivity extends AmericanActivity implements MwsEndpointOwner, Injectable {

	private static final String TAG = SplashActivity.class.getSimpleName();
	public static final String TRANSITION_NAME = "SplashLogo";

	private SplashViewModel mSplashViewModel;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DebugLog.d(TAG, "onConfigurationChanged()");
		// The activity handles this configuration change itself, so it sets the layout again to
		// load resources for the new configuration.
		setContentView(R.layout.activity_splash);
	}

	@Override
	public boolean registerEventBus() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BackgroundManager.setupBackgroundImage(getWindow());

		// Queues background work that syncs push registration for all registration types before
		// any screen is chosen.
		JobIntentServiceHelper.enqueueWork(AALibUtils.get().getContext(), IntentFactory.fromAction("com.aa.android.action.sync_push", new Extras().new ExtraPush(PushRegistration.Type.ALL)));

		setContentView(R.layout.activity_splash);

		mSplashViewModel = new ViewModelProvider(this, viewModelFactory).get(SplashViewModel.class);

		// The observer is bound to this activity's lifecycle, so status updates are delivered only
		// while the activity is at least started and stop once it is destroyed.
		mSplashViewModel.getAppConfigCompleted().observe(this, new Observer<ConfigRetrievalStatus>() {
			@Override
			public void onChanged(ConfigRetrievalStatus configRetrievalStatus) {
				if (ConfigRetrievalStatus.SUCCESS == configRetrievalStatus) {
					if (AAFeatureAirshipMSLinkAndroid.isEnabled()) {
						// With the feature enabled, navigation waits until the reservation details
						// have been sent and this callback runs.
						mSplashViewModel.sendAirshipMSReservationDetails(() -> {
							gotoNextActivity();
							return null;
						});
					} else {
						gotoNextActivity();
					}

				} else if (ConfigRetrievalStatus.FAIL == configRetrievalStatus) {
					getDialogs().show(R.string.error_captive_network_title, R.string.error_captive_network_desc);
				}
			}
		});

		// The launch URI, which may be null, goes to the view model here, before onResume starts
		// the config fetch whose success triggers routing.
		mSplashViewModel.handleIntent(getIntent().getData());

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the new one, both here and in later
		// reads. Without it, the old launch data would be used.
		setIntent(intent);

		mSplashViewModel.handleIntent(getIntent().getData());
	}

	@Override
	public void onResume() {
		super.onResume();

		ProgressBar spinner = (ProgressBar) findViewById(R.id.splash_screen_progress_bar);
		spinner.setVisibility(View.VISIBLE);

		// This runs on every resume, so configuration is fetched again each time the activity
		// returns to the foreground.
		initializeAppConfigurations();
	}

	private void gotoNextActivity() {
		View progressBar = findViewById(R.id.splash_screen_progress_bar);
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// The spinner is hidden even when the activity is already finishing, but navigation is
		// skipped in that case.
		if (!isFinishing()) {
			if (handleDeeplinks()) {
				return;
			}

			Intent nextIntent;
			// Logged-in users, or guests allowed onto the home screen, go to home. Others see the
			// landing page when web sign-in is enabled, or else the login screen with animation
			// type 0.
			if (UserManager.isLoggedIn() || BusinessUtils.get().showGuestHomeScreen(this)) {
				nextIntent = new Intent(this, HomeActivity.class);
			} else {
				if (AAFeatureWebSsoLogin.isEnabled()) {
					nextIntent = new Intent(this, LandingPageActivity.class);
				} else {
					nextIntent = new Intent(this, AAdvantageAccountLoginActivity.class);
					nextIntent.putExtra("extraAnimationType", 0);
				}
			}
			startActivity(nextIntent);
		}
	}

	private boolean handleDeeplinks() {
		if (mSplashViewModel.hasRecordLocatorFromDeeplink()) {
			// If first name, last name and record locator are all present, the flight card opens
			// directly. If any of them is null, home opens with find-trip data instead.
			if (mSplashViewModel.getFirstName() != null && mSplashViewModel.getLastName() != null &&
				mSplashViewModel.getRecordLocator() != null) {

				NavUtils.startActivity("com.aa.android.action.flight_card", mSplashViewModel.getFlightCardDeeplinkBundle());
			} else {
				NavUtils.startActivity("com.aa.android.action.home", mSplashViewModel.getFindTripDeepLinkBundle());
			}

			// Returns true whenever the deep link carried a record locator, even when it routed to
			// home, so the caller does not start a second screen.
			return true;
		}
		return false;
	}

	private void initializeAppConfigurations() {
		// When the stored app version changed since the last run, the saved continue-as-guest
		// choice is cleared before fetching, and the fetch is told about the change.
		boolean appVersionChanged = AppUpdateManager.updateAppVersion(this);

		if (appVersionChanged) {
			BusinessUtils.get().setContinueAsGuestSelectedProperty(getApplicationContext(), false);
		}

		mSplashViewModel.fetchAppConfiguration(appVersionChanged);
	}

	@Override
	public void afterSettingMWSEndpoint(String oldEndpoint, String newEndpoint, boolean endpointChanged) {
		// Configuration is fetched again whatever the value of endpointChanged, so a call with an
		// unchanged endpoint still triggers a fetch.
		initializeAppConfigurations();
	}
}
