/*
 * Base activity that sends network requests through mSpicy and reflects their state in the UI: a
 * spinning refresh action view, modal progress spinners and a "Last Updated" label. It registers
 * with the EventBus from onStart to onStop, so the onEventMainThread handlers only run while the
 * activity is started. For the label, onResume reads the cached data's date and sets mLastUpdated,
 * then posts LastUpdatedRunnable, which redraws the label every 10 seconds until onPause removes
 * it. DefaultRequestListener links request progress to the refresh icon or spinner, and links
 * success to the label. The activity also adds and removes overlay fragments such as the
 * maintenance-outage overlay, and records which activity launched it.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.eventbus.Events;
import com.aa.android.eventbus.SpicyResult;
import com.aa.android.model.AAError;
import com.aa.android.model.messages.MaintenanceMessages;
import com.aa.android.model.util.LastUpdatedTimeManager;
import com.aa.android.network.api.MaintenanceMessagesApi;
import com.aa.android.network.api.callable.RestCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.util.AsyncGetter;
import com.aa.android.push.gcm.GcmHelper;
import com.aa.android.reservation.StatusEvent;
import com.aa.android.util.DebugLog;
import com.aa.android.view.fragments.alert.MaintenanceOutageFragment;
import com.aa.android.view.fragments.overlay.OverlayFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.listener.RequestStatus;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.MissingResourceException;

import roboguice.util.temp.Ln;

public abstract class AASpicyActivity extends BaseActivity implements OverlayFragment.OverlayFragmentListener {
	/**
	 * Sentinel values for mLastUpdated. Both are negative, so they cannot clash with an
	 * epoch-millisecond time after 1970, and LastUpdatedRunnable hides the label for either one.
	 * NEVER means the cache has no data for the key; UNKNOWN means the lookup has not answered
	 * yet.
	 */
	public final static long LAST_UPDATED_UNKNOWN = -1;
	public final static long LAST_UPDATED_NEVER = -2;

	private static String TAG = AASpicyActivity.class.getSimpleName();

	private static class MyHandler extends Handler {
	}

	/**
	 * The most recently created spinner and its message, kept so that getSpinner can return the
	 * same dialog for a duplicate request.
	 */
	private ProgressDialog lastSpinner;
	private String lastSpinnerMessage = "";

	/**
	 * Holds the activity only weakly, so a post still queued on the handler does not keep a
	 * destroyed activity reachable. It reschedules itself, so it loops until onPause removes it or
	 * the activity has been collected.
	 */
	private static class LastUpdatedRunnable implements Runnable {

		private final WeakReference<AASpicyActivity> mActivity;

		private LastUpdatedRunnable(AASpicyActivity activity) {
			mActivity = new WeakReference<AASpicyActivity>(activity);
		}

		@Override
		public void run() {
			AASpicyActivity activity = mActivity.get();
			if (activity != null) {
				if (activity.mLastUpdated == LAST_UPDATED_UNKNOWN || activity.mLastUpdated == LAST_UPDATED_NEVER) {
					activity.mLastUpdatedLabel.setVisibility(View.GONE);
				} else {
					activity.mLastUpdatedLabel.setVisibility(View.VISIBLE);
					activity.setLastUpdatedTime(activity.mLastUpdated);
				}
				// Reposting every 10000 ms (10 s) keeps the relative text, such as minutes ago,
				// current while the screen stays open.
				activity.mHandler.postDelayed(this, 10000);
			}
		}
	}

	/**
	 * True only when onCreate received a null bundle, meaning a fresh launch rather than a
	 * re-creation after a configuration change.
	 */
	private boolean mFirstCreation;
	private AADatabaseHelper mDatabaseHelper;
	/**
	 * Fully qualified class name of the launching activity, taken from the extra that
	 * startActivity below writes.
	 */
	private String mCameFromActivity;
	private boolean mShowMaintenanceMessages;
	private MyHandler mHandler = new MyHandler();
	/**
	 * A single runnable instance lets removeCallbacks cancel it by identity before each re-post,
	 * so two update loops never run at once.
	 */
	private LastUpdatedRunnable mLastUpdatedRunnable = new LastUpdatedRunnable(this);
	protected Animation mRefreshAnimation;
	/**
	 * Set by DefaultRequestListener progress updates and cleared in onPause; onCreateOptionsMenu
	 * reads it to restore the spinning icon when the menu is rebuilt mid-request.
	 */
	protected boolean mRefreshing;
	protected MenuItem mRefreshItem;
	protected ImageView mRefreshImageView;
	protected TextView mLastUpdatedLabel;
	/**
	 * Epoch milliseconds of the shown data, or one of the two sentinels above.
	 */
	private long mLastUpdated = LAST_UPDATED_UNKNOWN;

	/**
	 * Spinners registered by getSpinner; each one's dismiss listener removes it again.
	 */
	protected ArrayList<Dialog> visibleDialogs = new ArrayList<>();

	@Override
	@SuppressWarnings("unused")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DebugLog.d(TAG, "--Flow: onCreate for:" + this.getClass().getSimpleName());

		// Check to see if we've been called fresh from one or more screen
		// orientation
		// changes, or if we are actually new
		this.mFirstCreation = (savedInstanceState == null);

		// Grab the calling activity
		Intent mIntent = getIntent();
		mCameFromActivity = mIntent.getStringExtra("com.aa.android.came_from_activity");
		if (mCameFromActivity != null) {
			DebugLog.v(TAG, "--Flow: Came From Activity:" + mCameFromActivity);
		}

		this.mRefreshAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise_refresh);
		// Repeats until clearAnimation is called, so the icon keeps spinning for the whole
		// refresh.
		this.mRefreshAnimation.setRepeatCount(Animation.INFINITE);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated once with no parent and reused as the action view of mRefreshItem for every
		// refresh.
		mRefreshImageView = (ImageView) inflater.inflate(R.layout.action_view_refresh, null);

		// Paired with releaseHelper in onDestroy.
		mDatabaseHelper = AADatabaseHelper.getHelper();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Check to see if we've been called fresh. We know this because the
		// bundle is null
		if (this.mFirstCreation) {
			// Runs after onCreate of the subclasses has finished, so their views already exist
			// here.
			onFirstCreation();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		DebugLog.d("48Test", "about to register eventbus");
		EventBus.getDefault().register(this);
		// A subclass must call setShowMaintenanceMessages(true) before onStart for messages to
		// load each time it starts.
		if (mShowMaintenanceMessages) {
			DebugLog.d("48Test", "Show maintenance messages.");
			loadMaintenanceMessages();
		}
	}

	@Override
	protected void onStop() {
		DebugLog.d("48Test", "about to unregister eventbus");
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Subclasses that opt in must have set mLastUpdatedLabel by now, or a
		// MissingResourceException is thrown.
		if (isUsingLastUpdatedLabel()) {
			if (mLastUpdatedLabel != null) {
				if (mLastUpdated == LAST_UPDATED_UNKNOWN) {
					mLastUpdatedLabel.setVisibility(View.GONE);
				}
				try {
					// Asynchronous lookup of the cached data's date. A null date means nothing is
					// cached, so the result is NEVER; otherwise it is the time stored for the key,
					// or the current time if none was stored.
					mSpicy.getDateOfDataInCache(this, getLastUpdatedDataClass(), getLastUpdatedCacheKey(),
							new AsyncGetter.AsyncGetterListener<Date>() {
								@Override
								public void onGet(Date data) {
									Ln.i("Got date of data in cache: %s", data);
									final long lastUpdated;
									if (data == null) {
										lastUpdated = LAST_UPDATED_NEVER;
									} else {
										final Long freeFormLastUpdated = LastUpdatedTimeManager.getLastUpdatedTime(getLastUpdatedCacheKey());
										lastUpdated = freeFormLastUpdated == null ? System.currentTimeMillis() : freeFormLastUpdated;
									}
									mLastUpdated = lastUpdated;
									// Removing before posting restarts the loop at once with the
									// new value instead of adding a second loop.
									mHandler.removeCallbacks(mLastUpdatedRunnable);
									mHandler.post(mLastUpdatedRunnable);
								}
							});
				} catch (CacheCreationException e) {
				}
				// Runs before the async answer arrives, so the label first shows the previous
				// value, or hides if that value is a sentinel.
				mHandler.post(mLastUpdatedRunnable);
			} else {
				throw new MissingResourceException("mLastUpdatedLabel should be set in onCreate()",
						TextView.class.getSimpleName(), "mLastUpdatedLabel");
			}
		} else if (mLastUpdatedLabel != null) {
			mLastUpdatedLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * mRefreshItem must already be set; unlike startRefresh, this method does not check it.
	 */
	protected void startRefreshAnimation() {
		DebugLog.d(TAG, "Starting refresh animation");
		mRefreshImageView.startAnimation(mRefreshAnimation);
		mRefreshItem.setActionView(mRefreshImageView);
	}

	protected void clearAnimation() {
		if (mRefreshItem != null) {
			mRefreshImageView.clearAnimation();
			mRefreshItem.setActionView(null);
		}
	}

	/**
	 * Finished states stop the refresh icon, and loading states start it; any other status leaves
	 * it unchanged.
	 */
	public void handleStatusEvents(StatusEvent event) {
		switch (event) {
			case FINISHED:
			case FINISHED_FROM_CACHE:
				endRefresh();
				break;
			case IN_PROGRESS:
			case STALE_REFRESHING:
			case START_REFRESHING:
				startRefresh();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the label loop while paused; onResume starts it again. Resetting mRefreshing keeps
		// a rebuilt menu from spinning for a request it no longer tracks.
		mHandler.removeCallbacks(mLastUpdatedRunnable);
		if (mRefreshItem != null) {
			mRefreshing = false;
			mRefreshImageView.clearAnimation();
			mRefreshItem.setActionView(null);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (mRefreshItem != null) {
			// Clears first, then reattaches the spinning view only if a refresh is in progress and
			// the view is not already animating.
			mRefreshItem.setActionView(null);
			if (mRefreshing && mRefreshImageView.getAnimation() == null) {
				mRefreshImageView.startAnimation(mRefreshAnimation);
				mRefreshItem.setActionView(mRefreshImageView);
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDatabaseHelper = null;
		// The field is nulled first, so getDatabaseHelper returns null after destroy.
		AADatabaseHelper.releaseHelper();
	}

	@Override
	public void startActivity(Intent intent) {
		// this came from wherever I am
		intent.putExtra("com.aa.android.came_from_activity", this.getClass().getName());
		super.startActivity(intent);
	}

	/**
	 * Called from onPostCreate(), ONLY when the activity is being fresh through
	 * some user flow, not if it's being re-created from orientation change
	 */
	protected void onFirstCreation() {

	}

	/**
	 * Return whether or not onCreate has been called after a fresh start
	 */
	public boolean isFirstCreation() {
		return mFirstCreation;
	}

	/**
	 * Compares fully qualified names. For example, launched from com.aa.android.view.HomeActivity,
	 * cameFromActivity(HomeActivity.class) is true. A missing or empty extra gives false.
	 */
	public boolean cameFromActivity(@NonNull Class<? extends Activity> activityClazz) {
		if (TextUtils.isEmpty(mCameFromActivity)) {
			return false;
		}
		return activityClazz.getName().equals(mCameFromActivity);
	}

	@Nullable
	public AADatabaseHelper getDatabaseHelper() {
		return mDatabaseHelper;
	}

	/**
	 * Reuses a fragment already attached under the tag, or builds a new one. It is placed in the
	 * parent layout from getOverlayFragmentOptions, or in the android.R.id.content frame when that
	 * layout is null. The hidden flag is only applied to a newly built overlay; an existing one
	 * keeps its state.
	 */
	@NonNull
	protected <T extends OverlayFragment> T addOverlayFragment(@NonNull OverlayFragment.Builder<T> builder,
	                                                           @NonNull String tag, boolean isHidden) {
		final T overlay;
		final FragmentManager fm = getSupportFragmentManager();
		//noinspection unchecked
		overlay = (T) fm.findFragmentByTag(tag);

		final FrameLayout container = ButterKnife.findById(this, android.R.id.content);
		final ViewGroup overlayParentLayout = getOverlayFragmentOptions().getParentLayout();
		final int layout = overlayParentLayout == null ? container.getId() : overlayParentLayout.getId();
		final T finalOverlay;
		if (overlay == null) {
			finalOverlay = builder.build(this);
			finalOverlay.setHidden(!isHidden);
		} else {
			finalOverlay = overlay;
		}

		if (!finalOverlay.isAdded()) {
			fm.beginTransaction().add(layout, finalOverlay, tag).commit();
			// Runs the add synchronously, so the returned overlay is attached before the caller
			// uses it, as onShowMaintenanceMessages does with setMessages.
			fm.executePendingTransactions();
		}

		return finalOverlay;
	}

	@Override
	public void dismissOverlayFragment(@NonNull OverlayFragment overlay) {
		removeFragment(overlay);
	}

	@Nullable
	public Fragment findFragmentByTag(@NonNull String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	public void removeFragmentByTag(@NonNull String tag) {
		removeFragment(getSupportFragmentManager().findFragmentByTag(tag));
	}

	/**
	 * A null fragment is a no-op; otherwise the removal takes effect before this method returns.
	 */
	public void removeFragment(@Nullable Fragment fragment) {
		if (fragment != null) {
			final FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().remove(fragment).commit();
			fm.executePendingTransactions();
		}
	}

	/**
	 * Subclasses returning true must also override the two methods below and assign
	 * mLastUpdatedLabel in onCreate.
	 */
	protected boolean isUsingLastUpdatedLabel() {
		return false;
	}

	protected String getLastUpdatedCacheKey() {
		throw new IllegalStateException("Must override getLastUpdatedCacheKey() if using isUsingLastUpdatedLabel() returns true");
	}

	protected Class<?> getLastUpdatedDataClass() {
		throw new IllegalStateException("Must override getLastUpdatedDataClass() if using isUsingLastUpdatedLabel() returns true");
	}

	/**
	 * Minute resolution with a week transition: times within a week are shown relative to now, and
	 * older times as an absolute date.
	 */
	protected void setLastUpdatedTime(long lastUpdated) {
		final String text = DateUtils.getRelativeDateTimeString(this, lastUpdated,
		                                                        DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0).toString();
		mLastUpdatedLabel.setText("Last Updated: " + text);
	}

	/**
	 * A non-static inner class, so it can drive the enclosing activity's refresh fields. The
	 * message constructor shows a modal spinner; the boolean constructor has success also update
	 * the label; the no-argument one does neither.
	 */
	public abstract class DefaultRequestListener<T> implements RequestListener<T>, RequestProgressListener {
		/**
		 * The previous and current progress status. onRequestSuccess reads them to tell a fresh
		 * network load from a cache hit.
		 */
		private RequestStatus mLastStatus = RequestStatus.PENDING;
		private RequestStatus mCurrentStatus = RequestStatus.PENDING;

		private boolean mShowProgressSpinner;

		private boolean mShouldSetLastUpdated;

		private ProgressDialog mSpinner;

		public DefaultRequestListener() {
		}

		public DefaultRequestListener(String message) {
			if (!Objects.isNullOrEmpty(message)) {
				mShowProgressSpinner = true;
				mSpinner = getSpinner(message);
				// Shown as soon as the listener is built, even before the request runs. It is
				// dismissed when progress reports COMPLETE.
				mSpinner.show();
			}
		}

		public DefaultRequestListener(boolean shouldSetLastUpdated) {
			mShouldSetLastUpdated = shouldSetLastUpdated;
		}

		/*
		 * Simple functionality to change the text in the progress dialog or show
		 * the progress dialog for a complicated request
		 */
		protected void onAARequestProgressUpdate(RequestProgress progress) {

		}
		@Override
		public final void onRequestProgressUpdate(RequestProgress progress) {
			// Shifts the history by one step on each update, so mLastStatus always holds the
			// status before the latest one.
			mLastStatus = mCurrentStatus;
			mCurrentStatus = progress.getStatus();
			DebugLog.i(TAG, "progress status: " + mCurrentStatus.name());
			DebugLog.i(TAG, "progress: " + progress.getProgress());

			// Every status except COMPLETE counts as refreshing.
			switch (progress.getStatus()) {
				case COMPLETE:
					mRefreshing = false;
					DebugLog.d(TAG, "DefaultRequestListener.onRequestProgressUpdate(): mRefreshing = false");
					break;
				default:
					mRefreshing = true;
					DebugLog.d(TAG, "DefaultRequestListener.onRequestProgressUpdate(): mRefreshing = true");
			}

			// Spinner mode and refresh-icon mode exclude each other. In spinner mode the dialog is
			// only dismissed here, never shown again.
			if (mShowProgressSpinner) {
				DebugLog.d(TAG, "DefaultRequestListener.onRequestProgressUpdate(): mShowProgressSpinner = true");

				if (!mRefreshing) {
					if (mSpinner != null)
						mSpinner.dismiss();
				}
			} else if (mRefreshItem != null) {
				DebugLog.d(TAG, "DefaultRequestListener.onRequestProgressUpdate(): mRefreshItem != null");
				if (mRefreshing) {
					if (mRefreshImageView.getAnimation() == null) {
						DebugLog.d(TAG, "DefaultRequestListener.onRequestProgressUpdate(): mRefreshing = true; startingAnimation");
						mRefreshImageView.startAnimation(mRefreshAnimation);
						mRefreshItem.setActionView(mRefreshImageView);
					}
				} else {
					DebugLog.d(TAG, "DefaultRequestListener.onRequestProgressUpdate(): mRefreshing = false; endingAnimation");
					mRefreshImageView.clearAnimation();
					mRefreshItem.setActionView(null);
				}
			}

			// The subclass hook runs after the base handling of the icon and spinner.
			onAARequestProgressUpdate(progress);
		}

		@Override
		public final void onRequestSuccess(T data) {
			// Null data is dropped entirely, so onAARequestSuccess never receives null.
			if (data != null) {
				onAARequestSuccess(data);
				if (mShouldSetLastUpdated && mLastUpdatedLabel != null) {
					DebugLog.i(TAG, "onRequestSuccess: mlaststatus: " + mLastStatus.name());
					long lastUpdated;
					// Goes by the last progress status seen. COMPLETE always refreshes the label.
					// WRITING_TO_CACHE refreshes it only right after LOADING_FROM_NETWORK, as in
					// PENDING, LOADING_FROM_NETWORK, WRITING_TO_CACHE. Any other case leaves the
					// label as it was.
					switch (mCurrentStatus) {
						case COMPLETE: //The data was retrieved either from the cache or the network.
							updateLastTimeUpdatedLabel();
							break;
						case WRITING_TO_CACHE: //If the data was loaded from the network, it is now being written to the cache.
							if (mLastStatus == RequestStatus.LOADING_FROM_NETWORK) {
								final Long freeFormLastUpdated = LastUpdatedTimeManager.getLastUpdatedTime(getLastUpdatedCacheKey());
								lastUpdated = freeFormLastUpdated == null ? System.currentTimeMillis() : freeFormLastUpdated;
								mLastUpdated = lastUpdated;
								mHandler.removeCallbacks(mLastUpdatedRunnable);
								mHandler.post(mLastUpdatedRunnable);
							}
							break;
						default:
							break;
					}
				}
			}
		}

		protected abstract void onLoginRequired(AAError error);

		@Override
		public final void onRequestFailure(SpiceException spiceException) {
			// Every failure becomes an AAError. LOGIN_REQUIRED goes to onLoginRequired, and every
			// other type goes to onAARequestFailure.
			AAError error = AAErrorException.wrap(spiceException).getAAError();
			Ln.e("AAError: %s", error);
			switch (error.getErrorType()) {
				case LOGIN_REQUIRED:
					onLoginRequired(error);
					break;
				default:
					onAARequestFailure(error);
			}
		}

		protected abstract void onAARequestFailure(AAError error);

		protected abstract void onAARequestSuccess(T data);
	}

	protected <T> void execute(@NonNull RestCallable<T> callable, @Nullable RequestListener<T> requestListener) {
		// The listener may be null, as loadMaintenanceMessages passes.
		callable.execute(mSpicy, requestListener);
	}

	protected void setShowMaintenanceMessages(boolean value) {
		mShowMaintenanceMessages = value;
	}

	protected void loadMaintenanceMessages() {
		// Fetches from the server when a sync has been flagged; otherwise it accepts cached
		// messages that are still within expiry.
		execute(MaintenanceMessagesApi.create(MaintenanceMessages.doMessagesNeedSync() ? ReturnType.FROM_SERVER : ReturnType.FROM_CACHE_WITHIN_EXPIRY), null);
	}

	protected void onShowMaintenanceMessages(@NonNull MaintenanceMessages messages) {
		// Checked again because a messages event can arrive after the flag was cleared.
		if (mShowMaintenanceMessages) {
			MaintenanceOutageFragment maintenanceOutageFragment = addOverlayFragment(new MaintenanceOutageFragment.Builder().setMessages(
					messages.getMessages()), "com.aa.android.MaintenanceOutageFragment", true);
			// Set again because the builder's messages only reach a newly built overlay, not one
			// reused by tag.
			maintenanceOutageFragment.setMessages(messages.getMessages());
		} else {
			DebugLog.d(TAG, "We have messages, but are not allowed to show on this activity");
		}
	}

	protected void startRefresh() {
		DebugLog.d(TAG, "startRefresh()");
		// Skips restarting an animation that is already running. Unlike startRefreshAnimation,
		// this method tolerates a null mRefreshItem.
		if (mRefreshImageView.getAnimation() == null) {
			mRefreshImageView.startAnimation(mRefreshAnimation);
		}
		if (mRefreshItem != null) {
			mRefreshItem.setActionView(mRefreshImageView);
			DebugLog.d(TAG, "startRefresh(): mRefreshItem.setActionView");
		}

	}

	protected void endRefresh() {
		DebugLog.d(TAG, "endRefresh()");
		if (mRefreshAnimation != null) {
			mRefreshImageView.clearAnimation();
		}

		if (mRefreshItem != null) {
			mRefreshItem.setActionView(null);
			DebugLog.d(TAG, "endRefresh(): mRefreshItem.setActionView(null)");
		}
	}

	private void updateLastTimeUpdatedLabel() {
		final Long freeFormLastUpdated = LastUpdatedTimeManager.getLastUpdatedTime(getLastUpdatedCacheKey());
		// Uses the time stored for the key, or the current time if none exists, so a subclass must
		// override getLastUpdatedCacheKey.
		final long lastUpdated = freeFormLastUpdated == null ? System.currentTimeMillis() : freeFormLastUpdated;

		mLastUpdated = lastUpdated;
		mHandler.removeCallbacks(mLastUpdatedRunnable);
		mHandler.post(mLastUpdatedRunnable);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.ReservationListRefreshEvent event) {
		if (isUsingLastUpdatedLabel()) {
			updateLastTimeUpdatedLabel();
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.ReservationRefreshEvent event) {
		if (isUsingLastUpdatedLabel()) {
			updateLastTimeUpdatedLabel();
		}
	}

	@SuppressWarnings("UnusedParameters")
	public void onEventMainThread(SpicyResult<?> event) {
		//subclasses can override
	}

	/**
	 * create and show a progress dialog for a particular string resource
	 *
	 * @param resId the resource ID of the string resource to be displayed in the progress spinner
	 */
	public ProgressDialog showSpinner(int resId) {
		// The spinner is returned even when it is not shown because the activity is finishing, so
		// callers can still pass it to stopSpinner.
		final ProgressDialog spinner = getSpinner(resId);
		if (isFinishing()) {
			DebugLog.d(TAG, "Request to show spinner IGNORED since isFinishing");
		} else {
			DebugLog.d(TAG, "Request to show spinner honored. Message is: " + getString(resId));
			spinner.show();
		}
		return spinner;
	}

	public void stopSpinner(ProgressDialog spinner) {
		// Dismisses only a showing dialog, so calling this twice is harmless.
		if (spinner.isShowing()) {
			spinner.dismiss();
		}
	}


	protected ProgressDialog getSpinner(int resId) {
		return getSpinner(getString(resId));
	}

	protected ProgressDialog getSpinner(String message) {
		final ProgressDialog spinner;
		// Same message while the previous dialog is still showing returns that dialog. For
		// example, two calls with "Loading" give one spinner, while a different message creates a
		// second one and replaces lastSpinner.
		if (lastSpinner != null && lastSpinner.isShowing() && lastSpinnerMessage.equals(message)) {
			DebugLog.d(TAG, "Request to getSpinner but was duplicate. Returning current one. Message was: " + message);
			spinner = lastSpinner;
		} else {
			DebugLog.d(TAG, "Request to getSpinner honored Message is: " + message);
			spinner = new ProgressDialog(this);
			spinner.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			spinner.setMessage(message);
			lastSpinner = spinner;
			lastSpinnerMessage = message;
			spinner.setCanceledOnTouchOutside(false);
			// Tracked in visibleDialogs only while the activity is not finishing.
			if (!isFinishing()) {
				spinner.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						visibleDialogs.remove(spinner);
					}
				});
				visibleDialogs.add(spinner);
			}
		}
		return spinner;
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.GoogleConnectionEvent event) {
		// A null or successful result is ignored. A failure with a resolution fires its
		// PendingIntent; otherwise the Play Services error dialog is shown if GcmHelper allows it.
		final ConnectionResult result = event.getData();
		if (result != null && !result.isSuccess()) {
			final int errorCode = result.getErrorCode();
			if (result.hasResolution()) {
				PendingIntent pendingIntent = result.getResolution();
				try {
					pendingIntent.send();
				} catch (PendingIntent.CanceledException e) {
					DebugLog.e(TAG, "error sending pending intent from connection result", e);
				}
			} else if (GcmHelper.canAttemptPlayServices(errorCode)) {
				if (GcmHelper.shouldShowErrorDialog(this)) {
					// Request code 0 is passed with the error dialog.
					GooglePlayServicesUtil.getErrorDialog(errorCode, this, 0).show();
				}
			}
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.MbpRegisterPushEvent event) {
		//Stub for subclasses to override or ignore.
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.GcmRegisterPushEvent event) {
		//Stub for subclasses to override or ignore.
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.DebugEtaAlarmEvent event) {
		//Stub for subclasses to override or ignore.
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.ToastEvent event) {
		// A null event or null message shows nothing.
		final String message = event == null ? null : event.getMessage();
		if (message != null) {
			DebugLog.toastLong(this, message);
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.CaptiveNetworkErrorEvent event) {
		showDialog(getString(R.string.error_captive_network_title), getString(R.string.error_captive_network_desc));
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.MaintenanceMessagesEvent event) {
		// Shows the overlay only for a successful event with messages. In every other case it
		// removes the overlay under the same tag used in onShowMaintenanceMessages and resets its
		// collapse state.
		MaintenanceMessages messages = event.getData();
		if (event.isSuccess() && messages != null && messages.hasMessages()) {
			DebugLog.d(TAG, "We have messages to show!");
			onShowMaintenanceMessages(messages);
		} else {
			DebugLog.d(TAG, "We don't have any messages :(. data: %s", event);

			removeFragmentByTag("com.aa.android.MaintenanceOutageFragment");
			MaintenanceOutageFragment.resetFragmentShouldBeOpenOrCollapsed();
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Events.MaintenanceMessagesSyncEvent event) {
		// With messages pending, it reloads them. Otherwise it clears the sync flag and caches a
		// newly constructed MaintenanceMessages under the maintenance key, which later cache reads
		// receive in place of older data.
		if (event.hasMessages()) {
			loadMaintenanceMessages();
		} else {
			MaintenanceMessages.setMessagesNeedSync(false);
			mSpicy.putInCache(MaintenanceMessages.class, "AA:CACHE:MAINTENANCE_MESSAGES", new MaintenanceMessages());
		}
	}
}
