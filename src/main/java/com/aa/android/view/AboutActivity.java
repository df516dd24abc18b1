/*
 * Shows the About screen with the app version and links to the privacy policy and terms, which are
 * rebuilt whenever the mobile links update. The QA endpoint card is always hidden. Touch events on
 * the version label go into a static counter: after more than 20 in one visit, testing options are
 * switched on in GlobalData. Any touch at or below that count switches them off. onPause resets
 * the counter.
 */
package com.aa.android.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.GlobalData;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;

public class AboutActivity extends AActivity {

	/**
	 * Static, so the count is shared by all instances of this screen; onPause sets it back to 0.
	 */
	private static int appVersionTouched = 0;

	@SuppressWarnings("unused")
	private static final String TAG = AboutActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		TextView appVersionView = ButterKnife.findById(this, R.id.app_version_view);
		appVersionView.setText(AAUtils.getAppVersionName());

		appVersionView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Counts touch events, not taps: a single tap delivers at least a down and an up
				// event. Once the count passes 20, every further touch keeps testing on.
				appVersionTouched++;
				if (appVersionTouched > 20) {
					GlobalData.setTestingOptionActivated(true);
				} else {
					GlobalData.setTestingOptionActivated(false);
				}
				// Returns false so the label still receives its normal touch handling.
				return false;
			}
		});

		CardView environmentCardView = ButterKnife.findById(this, R.id.qa_endpoint_card);
		TextView environmentUrlTextView = ButterKnife.findById(this, R.id.silo);
		EditText environmentEditText = ButterKnife.findById(this, R.id.silo_edit);

		environmentCardView.setVisibility(View.GONE);

		updateLinks();

	}

	@Override
	protected void afterSettingMWSEndpoint(String type, String endpoint, boolean reboot) {

		super.afterSettingMWSEndpoint(type, endpoint, reboot);
		EditText environmentEditText = ButterKnife.findById(this, R.id.silo_edit);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Resetting here means the touches must all happen within one visit to the screen.
		appVersionTouched = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AAnalytics.trackState(this, R.string.screen_aboutThisApp, null);
	}

	@Override
	protected boolean canRefresh() {
		// No Refresh
		return false;
	}

	@Override
	public void onMobileLinksUpdate(MobileLinks mobileLinks) {
		super.onMobileLinksUpdate(mobileLinks);
		// Rebuilds the link buttons so newly received URLs take effect on the open screen.
		updateLinks();
	}

	private void updateLinks() {
		// Privacy Policy
		MobileLinkHolder privacyPolicyLink = getMobileLinkHolder(MobileLink.PRIVACY_POLICY);

		// The terms link is handled inside this block, so it is wired only when a privacy policy
		// link holder exists.
		if (privacyPolicyLink != null) {

			String privacyPolicyUrl = privacyPolicyLink.getStringValue();
			if (privacyPolicyUrl != null) {

				this.setIntentForButton(R.id.privacy_policy_label_view, new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl)),
						R.string.action_viewPrivacyPolicy);
			}

			// Terms and Conditions
			MobileLinkHolder termsAndCondLink = getMobileLinkHolder(MobileLink.TERMS_AND_CONDITIONS);
			// A missing holder or a missing URL both leave the terms view without an intent.
			String termsAndCondUrl = termsAndCondLink != null ? termsAndCondLink.getStringValue() : null;
			if (termsAndCondUrl != null) {
				this.setIntentForButton(R.id.term_cond_view, new Intent(Intent.ACTION_VIEW, Uri.parse(termsAndCondUrl)), R.string.action_viewTermsConditions);
			}

		}
	}
}
