/*
 * A push notification debug screen that shows the device's GCM registration token and lets the
 * user ask for a new one, edits four retry and purge settings kept in PushDebugPreferences, and,
 * for each push API action, turns a mocked response on or off and picks the status code it
 * returns. onCreateView binds the views, and each onResume reloads every control from the
 * preferences. Text watchers and click listeners write user changes straight back to the
 * preferences. A token refresh shows a progress dialog, and onEventMainThread closes it when a
 * PushDebugEvent arrives, reloading the token display after a successful refresh.
 */
package com.aa.android.view.push;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.eventbus.Events;
import com.aa.android.network.api.push.ApiBuilder;
import com.aa.android.network.api.push.model.BaseResponse;
import com.aa.android.push.PushDebugPreferences;
import com.aa.android.push.gcm.GcmHelper;
import com.aa.android.services.push.PushRegistrationService;
import com.aa.android.util.AAExecutors;
import com.aa.android.view.fragments.AAFragment;
import com.aa.android.view.fragments.FragmentFactory;
import com.aa.android.view.widget.textview.AAEditText;
import com.aa.android.view.widget.textview.AATextView;

public class PushDebugSettingsFragment extends AAFragment {

	/**
	 * Filled in by the generated ViewBinder during ButterKnife.bind in onCreateView; the layout
	 * must contain every one of these ids or binding fails.
	 */
	@Bind(R.id.device_token_status_view) AATextView device_token_status_view;
	@Bind(R.id.new_token_request_button) ImageView new_token_request_button;
	@Bind(R.id.device_token_view) AATextView device_token_view;
	@Bind(R.id.mock_account_register_layout) LinearLayout mock_account_register_layout;
	@Bind(R.id.mock_account_unregister_layout) LinearLayout mock_account_unregister_layout;
	@Bind(R.id.mock_account_device_update_layout) LinearLayout mock_account_device_update_layout;
	@Bind(R.id.mock_res_register_layout) LinearLayout mock_res_register_layout;
	@Bind(R.id.mock_res_unregister_layout) LinearLayout mock_res_unregister_layout;
	@Bind(R.id.mock_res_device_update_layout) LinearLayout mock_res_device_update_layout;
	@Bind(R.id.mock_res_travel_date_update_layout) LinearLayout mock_res_travel_date_update_layout;
	@Bind(R.id.retry_limit) AAEditText retry_limit;
	@Bind(R.id.retry_time_span) AAEditText retry_time_span;
	@Bind(R.id.request_item) AAEditText request_item;
	@Bind(R.id.push_purge_age) AAEditText push_purge_age;

	/**
	 * Kept so that each onResume can detach the watchers added on the previous pass before adding
	 * new ones; on the first pass they are null and the removal finds nothing.
	 */
	private TextWatcher retryLimitWatcher;
	private TextWatcher retryTimeSpanWatcher;
	private TextWatcher requestItemWatcher;
	private TextWatcher pushPurgeAgeWatcher;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_push_debug_settings, container, false);
		// Binding here means every field is set before onResume first reads it.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume rebuilds the display from the stored preferences, so values changed
		// elsewhere show up when the screen returns.
		setDeviceToken();
		setRetriesAndLimits();
		setAccountRegistrationMocks();
		setReservationRegistrationMocks();
	}

	@Override
	public String getTitle() {
		return getString(R.string.push_settings_label);
	}

	private void setDeviceToken() {
		// Until the background lookup answers, the status text is shown and the refresh button is
		// hidden.
		new_token_request_button.setVisibility(View.GONE);
		device_token_status_view.setVisibility(View.VISIBLE);
		// Token lookup runs off the UI thread; the result is shown back on the UI thread
		final Activity activity = getActivity();
		AAExecutors.newBackgroundHandler().post( new Runnable() {
			@Override
			public void run() {
				final String regToken = GcmHelper.getGCMRegistrationToken(activity);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A null or empty token leaves the refresh button hidden and shows the
						// not-found message, so a refresh can only be requested once a token
						// exists.
						if (regToken != null && regToken.length() > 0) {
							new_token_request_button.setVisibility(View.VISIBLE);
							device_token_status_view.setVisibility(View.GONE);
							device_token_view.setText(regToken);
						} else {
							device_token_status_view.setVisibility(View.VISIBLE);
							device_token_status_view.setText(R.string.push_token_not_found_status);
						}
					}
				});
			}
		});
	}

	private void setRetriesAndLimits() {
		// Earlier watchers are removed and text is set before the watchers are added, so filling in
		// the fields does not write the values back.
		retry_limit.removeTextChangedListener(retryLimitWatcher);
		retry_time_span.removeTextChangedListener(retryTimeSpanWatcher);
		request_item.removeTextChangedListener(requestItemWatcher);
		push_purge_age.removeTextChangedListener(pushPurgeAgeWatcher);
		retry_limit.setText(String.valueOf(PushDebugPreferences.getRetryLimit()));
		// Times are stored in milliseconds and shown in whole seconds; integer division drops the
		// remainder, so a stored 90500 ms appears as 90.
		retry_time_span.setText(String.valueOf(PushDebugPreferences.getTimeSpanAllowMilli() / 1000));
		request_item.setText(String.valueOf(PushDebugPreferences.getRequestItemLimit()));
		push_purge_age.setText(String.valueOf(PushDebugPreferences.getPurgeAgeMilli() / 1000));

		// Runs after every edit, so typing 12 stores 1 and then 12. Cleared text is skipped, and
		// text that Integer.valueOf rejects is ignored, leaving the last stored value in place.
		retry_limit.addTextChangedListener(retryLimitWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable editable) {
				if ( editable.length() > 0 ) {
					try {
						PushDebugPreferences.setRetryLimit(Integer.valueOf(editable.toString()));
					} catch (NumberFormatException nfe) {
					}
				}
			}
		});

		retry_time_span.addTextChangedListener(retryTimeSpanWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable editable) {
				if ( editable.length() > 0 ) {
					try {
						// NOTE: we're saving in milliseconds!!!
						PushDebugPreferences.setTimeSpanAllowMilli(Long.valueOf(editable.toString()) * 1000);
					} catch (NumberFormatException nfe) {
					}
				}
			}
		});

		request_item.addTextChangedListener(requestItemWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable editable) {
				if ( editable.length() > 0 ) {
					try {
						// Same rule as the retry limit: empty or unparseable text leaves the
						// stored limit unchanged.
						PushDebugPreferences.setRequestItemLimit(Integer.valueOf(editable.toString()));
					} catch (NumberFormatException nfe) {
					}
				}
			}
		});

		push_purge_age.addTextChangedListener(pushPurgeAgeWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable editable) {
				if ( editable.length() > 0 ) {
					try {
						// NOTE: we're saving in milliseconds!!!
						PushDebugPreferences.setPurgeAgeMilli(Long.valueOf(editable.toString()) * 1000);
					} catch (NumberFormatException nfe) {
					}
				}
			}
		});
	}

	/**
	 * Each call fills one included mock block; the blocks share child ids, so each block is
	 * searched through its own layout.
	 */
	private void setAccountRegistrationMocks() {
		setMockLayout(mock_account_register_layout, ApiBuilder.ApiAction.AccountRegister);
		setMockLayout(mock_account_unregister_layout, ApiBuilder.ApiAction.AccountUnregister);
		setMockLayout(mock_account_device_update_layout, ApiBuilder.ApiAction.AccountDeviceUpdate);
	}

	private void setReservationRegistrationMocks() {
		setMockLayout(mock_res_register_layout, ApiBuilder.ApiAction.ReservationRegister);
		setMockLayout(mock_res_unregister_layout, ApiBuilder.ApiAction.ReservationUnregister);
		setMockLayout(mock_res_device_update_layout, ApiBuilder.ApiAction.ReservationDeviceUpdate);
		setMockLayout(mock_res_travel_date_update_layout, ApiBuilder.ApiAction.ReservationTravelDateUpdate);
	}

	/**
	 * Reads the action's enabled flag and stored result, then sets the switch label and state, the
	 * visibility of the radio group and the checked radio button inside the given block.
	 */
	private void setMockLayout(View mockLayout, ApiBuilder.ApiAction action) {
		final boolean enabled = PushDebugPreferences.isEnabled(action);
		BaseResponse.StatusCode currentCode = PushDebugPreferences.getResult(action).getCode();

		Switch registerMockSwitch = (Switch)mockLayout.findViewById(R.id.enable_mock);
		registerMockSwitch.setText(action.getActionFriendlyName());
		RadioGroup mockResultRadioGroup = (RadioGroup)mockLayout.findViewById(R.id.mock_result);
		RadioButton radioResultSuccess = (RadioButton)mockLayout.findViewById(R.id.result_success);
		RadioButton radioResultFailure = (RadioButton)mockLayout.findViewById(R.id.result_failure);
		RadioButton radioResultFailNoRetry = (RadioButton)mockLayout.findViewById(R.id.result_fail_noretry);
		registerMockSwitch.setChecked(enabled);
		// The tag holds the action's string form so the switch listener can turn it back into the
		// action with fromString.
		registerMockSwitch.setTag(action.toString());

		registerMockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// setChecked in code also fires this listener; the isPressed check makes only a
				// user's touch write the flag. Afterwards every mock block is refilled so this
				// block's radio group shows or hides to match the new state.
				if (compoundButton.isPressed()) {
					PushDebugPreferences.setEnabled(ApiBuilder.ApiAction.fromString(compoundButton.getTag().toString()), isChecked);
					setAccountRegistrationMocks();
					setReservationRegistrationMocks();
				}
			}
		});
		// Result choices are only offered while the mock for this action is enabled.
		mockResultRadioGroup.setVisibility(enabled ? View.VISIBLE : View.GONE);
		OnClickResultListener resultListener = new OnClickResultListener(action);
		radioResultSuccess.setOnClickListener(resultListener);
		radioResultFailure.setOnClickListener(resultListener);
		radioResultFailNoRetry.setOnClickListener(resultListener);

		// A stored code other than these three leaves the radio buttons as they are.
		switch (currentCode) {
			case SUCCESS:
				radioResultSuccess.setChecked(true);
				break;
			case FAILURE:
				radioResultFailure.setChecked(true);
				break;
			case FAILURE_NO_RETRY:
				radioResultFailNoRetry.setChecked(true);
				break;
		}
	}

	/**
	 * One listener per action; it turns the clicked radio button's id into a status code and
	 * stores it as that action's mocked result.
	 */
	private class OnClickResultListener implements View.OnClickListener {
		private final ApiBuilder.ApiAction action;
		public OnClickResultListener(ApiBuilder.ApiAction action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			BaseResponse.StatusCode result;
			switch (v.getId()) {
				case R.id.result_success:
					result = BaseResponse.StatusCode.SUCCESS;
					break;
				case R.id.result_failure:
					result = BaseResponse.StatusCode.FAILURE;
					break;
				case R.id.result_fail_noretry:
					result = BaseResponse.StatusCode.FAILURE_NO_RETRY;
					break;
				// Any view other than the three radio buttons falls back to the preference's
				// default code.
				default:
					result = PushDebugPreferences.DEFAULT_STATUS_CODE;
					break;
			}
			PushDebugPreferences.setResult(action, result);
		}


	}

	@OnClick(R.id.new_token_request_button)
	public void onNewTokenRequest(View v) {
		// Asks for confirmation first; only the positive button starts a refresh, and cancel or
		// dismiss does nothing.
		FragmentFactory.showModalDialog(getActivity(), getString(R.string.push_are_you_sure),
				getString(R.string.push_token_refresh_confirm), android.R.string.ok, 0, android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// The progress dialog stays up until onEventMainThread closes it
								// when the refresh event arrives.
								FragmentFactory.showProgressDialog(getActivity(), getString(R.string.push_token_refresh_status));
								new PushRegistrationService.Builder(getActivity()).toRefreshGCMToken().start();
								break;
						}
					}
				});
	}

	/**
	 * Closes the progress dialog for any PushDebugEvent, then redisplays the token only after a
	 * successful DEVICE_TOKEN_REFRESH; a failed refresh leaves the old display in place.
	 */
	public void onEventMainThread(Events.PushDebugEvent event) {
		FragmentFactory.dismissProgressDialog(getActivity());
		switch (event.getEventType()) {
			case DEVICE_TOKEN_REFRESH:
				if (event.isSuccess()) {
					setDeviceToken();
				}
				break;
		}

	}
}
