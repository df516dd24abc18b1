/*
 * Shows three support phone numbers chosen for the current user's elite status, plus a link to
 * more numbers and a Twitter feedback page. Each time the screen resumes, it looks up contact info
 * in GlobalData's cache for that status. When nothing is cached, it fetches the info through
 * ContactInfoApi behind a progress spinner, and setupContactInfo then fills the phone fields and
 * enables the more-numbers row. The click handlers read the shared contactInfo field and skip
 * dialing until it is set. Each dial goes through handleDialAttempt, which falls back to a dialog
 * showing the number.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.ContactInfoData;
import com.aa.android.model.GlobalData;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.api.ContactInfoApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;

public class ContactAAActivity extends AActivity {
	private static final String TAG = ContactAAActivity.class.getName();

	@Bind(R.id.contact_aadvantage_desk_phone) TextView mContactAadvantageDeskPhoneTextView;
	@Bind(R.id.contact_mobile_app_issue_phone) TextView mContactMobileAppIssuePhoneTextView;
	@Bind(R.id.flight_bookings_phone) TextView mFlightBookingsPhoneTextView;
	@Bind(R.id.contact_more_numbers_layout) View mContactMoreNumbersLayout;
	@Bind(R.id.contact_twitter_feedback) View mTwitterFeedbackButton;

	/**
	 * Set in onResume from the cache or in the API success callback, and null until then; the
	 * click handlers check it before use.
	 */
	private ContactInfoData contactInfo;

	@OnClick(R.id.context_flight_bookings_layout)
	public void onFlightBookingsClick() {
		AAnalytics.trackAction(this, R.string.action_flightBookings, null);
		// Unlike the other two handlers, this one logs a missing contactInfo. All three record the
		// analytics action before checking.
		if (contactInfo == null) {
			DebugLog.w(TAG, "contactInfo was NULL. Preventing the call to stop the crash.");
		} else {
			handleDialAttempt(contactInfo.getFlightBookingsNum(), getString(R.string.contact_flight_bookings));
		}
	}
	
	@OnClick(R.id.contact_aadvantage_desk_layout)
	public void onContactAAdvantageClick() {
		AAnalytics.trackAction(this, R.string.action_flightAADesk, null);
		if (contactInfo != null) {
			handleDialAttempt(contactInfo.getContactNum(), getString(R.string.aadvantage_desk));
		}
	}

	@OnClick(R.id.contact_mobile_app_issue_layout)
	public void onContactMobileAppClick() {
		AAnalytics.trackAction(this, R.string.action_mobileAppIssue, null);
		if (contactInfo != null) {
			handleDialAttempt(contactInfo.getMobileAppIssueNum(), getString(R.string.mobile_app_issue));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_aa);

		// Must follow setContentView so the binder can find the views, and must precede the
		// listener setup below, which uses the bound fields.
		ButterKnife.bind(this);

		mContactMoreNumbersLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AAnalytics.trackAction(ContactAAActivity.this, R.string.action_moreNumbers, null);
				if(contactInfo != null) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contactInfo.getContactUrl()));
					startActivity(myIntent);
				}
			}
		});

		mTwitterFeedbackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The feedback URL comes from the mobile link holder. With no holder or no value,
				// the click only records analytics and opens nothing.
				MobileLinkHolder holder = getMobileLinkHolder(MobileLink.TWITTER_FEEDBACK);
				String twitterUrl = null;
				if (holder != null) {
					twitterUrl = holder.getStringValue();
				}
				AAnalytics.trackAction(getApplicationContext(), R.string.action_twitterFeedback, null);
				if (twitterUrl != null) {
					final Uri.Builder builder = Uri.parse(twitterUrl).buildUpon();
					builder.appendQueryParameter("aadvantageNumber", getCurrentUser().getAANumber());

					String tier;
					AAdvantageData.EliteStatus status = AAUser.getCurrentUser().getAAData().getStatus();
					// Maps the elite status to a four-letter tier code for the query: for example,
					// GOLD gives tier=GOLD and NONE gives tier=REGU. Any other status also falls
					// back to REGU and logs a warning.
					switch (status) {
						case NONE:
							tier = "REGU";
							break;
						case GOLD:
							tier = "GOLD";
							break;
						case CONCIERGEKEY:
							tier = "CKEY";
							break;
						case EXECUTIVE_PLATINUM:
							tier = "EXEC";
							break;
						case PLATINUM_PRO:
							tier = "PPRO";
							break;
						case PLATINUM:
							tier = "PLAT";
							break;
						default:
							tier = "REGU";
							DebugLog.w(TAG, "No Valid EliteStatus detected. Setting as Regular");
							break;
					}
					builder.appendQueryParameter("tier", tier);
					// The record locator is added only when flight data exists, so the URL carries
					// either two or three query parameters.
					boolean hasTrip = (getFlightData() != null);
					if(hasTrip) {
						builder.appendQueryParameter("recordLocator", getFlightData().getPnr());
					}
					final Intent intent = new Intent(ContactAAActivity.this, WebViewActivity.class);
					intent.putExtra("com.aa.android.uri", builder.build().toString());
					intent.putExtra("com.aa.android.displayaadvantageheader", false);
					startActivity(intent);
				}
			}
		});

	}

	@Override
	protected boolean canRefresh() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(AAUser.getCurrentUser().isTwitterEligible()) {
			mTwitterFeedbackButton.setVisibility(View.VISIBLE);
		} else {
			mTwitterFeedbackButton.setVisibility(View.GONE);
		}
		final AAdvantageData.EliteStatus eliteStatus;
		
		// Disabled until contact info is shown, so the more-numbers row cannot open a URL before
		// data arrives; setupContactInfo re-enables it.
		mContactMoreNumbersLayout.setEnabled(false);

		AAdvantageData aaData = AAUser.getCurrentUser().getAAData();
		// Without AAdvantage data, the cache lookup and the API call both use a null status.
		if (aaData == null) {
			eliteStatus = null;
		} else {
			eliteStatus = aaData.getStatus();
		}

		// try to get the contact info from global data
		contactInfo = GlobalData.getContactInfo(eliteStatus);

		if (contactInfo == null) {
			// there is not a cached contact info for the given eliteStatus.
			// get it from the api.
			getContactInfo(eliteStatus);
		} else {
			setupContactInfo();
		}

		AAnalytics.trackState(this, R.string.screen_contactAA, null);

	}

	private void getContactInfo(final AAdvantageData.EliteStatus eliteStatus) {
		final ProgressDialog spinner = showSpinner(R.string.loading);

		ContactInfoApi.getContactInfo(mSpicy, eliteStatus, new ResponseListener<ContactInfoData>() {
			@Override
			public void onSuccess(ContactInfoData data) {
				spinner.dismiss();

				// A successful response with no data closes the screen rather than showing empty
				// numbers. On both success and error, the spinner is dismissed first.
				if (data== null) {
					finish();
				} else {
					contactInfo = data;
					setupContactInfo();
				}				
			}

			@Override
			public void onError(AAError.ErrorType type, String title, String description, String errorCode, String requestId, String when) {
				spinner.dismiss();
				showDialog(title, description);
			}	
		});
	}

	private void setupContactInfo() {

		mFlightBookingsPhoneTextView.setText(contactInfo.getFlightBookingsNum());
		mContactAadvantageDeskPhoneTextView.setText(contactInfo.getContactNum());
		mContactMobileAppIssuePhoneTextView.setText(contactInfo.getMobileAppIssueNum());
		mContactMoreNumbersLayout.setEnabled(true);
	}

	private void handleDialAttempt(String phoneNum, String title) {
		// If the device cannot dial, a dialog titled with the contact label shows the
		// use-your-phone message with the number appended.
		if(AAUtils.canDialNumber(ContactAAActivity.this, phoneNum)) {
			AAUtils.dialNumber(ContactAAActivity.this, phoneNum);
		} else {
			showDialog(title, getString(R.string.msg_use_phone_to_call) + phoneNum);
		}
	}
}
