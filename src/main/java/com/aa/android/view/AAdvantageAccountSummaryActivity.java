/*
 * Shows the member's account summary: membership dates, program and qualifying totals, upgrade and
 * expiring miles, and award balances. onCreate wires the mileage retention policy view to open a
 * mobile link's URL. onAccountDataLoaded fills the fields once the base class delivers account
 * data; a null result leaves the screen untouched.
 */
package com.aa.android.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.aa.android.R;
import com.aa.android.StringUtils;
import com.aa.android.network.model.user.AAdvantageData;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.MileageRetentionLinkListener;
import com.aa.android.webservices.AAWebServiceClient.MobileLink;
import com.aa.android.webservices.MobileLinkHolder;

public class AAdvantageAccountSummaryActivity extends AAdvantageBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setScreenTitle(R.string.gaa_category_myAccountSummary);
		setContentLayout(R.layout.aadvantage_account_summary, true);

		// The link is attached only when both the mobile link and its URL are present; otherwise
		// this screen gives the policy view no click handling.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		MobileLinkHolder milesExpirationLink = getMobileLink(MobileLink.AA_MILEAGE_RETENTION);

		if (milesExpirationLink != null) {
			String milesExpirationUrl = milesExpirationLink.getStringValue();

			if (milesExpirationUrl != null) {
				intent.setData(Uri.parse(milesExpirationUrl));
				View view = findViewById(R.id.aadvantage_mileage_retention_policy);
				MileageRetentionLinkListener linkListener = new MileageRetentionLinkListener(this, getScreenName(),R.string.gaa_viewAadvantageMileRetention);
				openLinkOnClick(view, intent, linkListener);
			}
		}
	}

	@Override
	protected void onAccountDataLoaded(AAdvantageData data) {
		if (data != null) {
			setText(R.id.aadvantage_member_since, data.getMemberSince());
			setText(R.id.aadvantage_last_activity, data.getLastActivity());
			// The period label comes from a fixed string resource, not from the account data.
			setTextResource(R.id.aadvantage_period, R.string.aadvantage_current_period);
			setText(R.id.aadvantage_program_miles, CommonUtils.formatNumber(data.getProgToDateMiles()));
			setText(R.id.aadvantage_qualifying_points, CommonUtils.formatNumber(data.getYtdQualPoints()));
			setText(R.id.aadvantage_qualifying_miles, CommonUtils.formatNumber(data.getYtdQualMiles()));
			setText(R.id.aadvantage_qualifying_segments, CommonUtils.formatNumber(data.getYtdQualSegs()));

			// When the member does not qualify, the value's parent is set INVISIBLE rather than
			// GONE, so the row disappears but keeps its space in the layout.
			if (data.isUpgradeQualify()) {
				setText(R.id.aadvantage_miles_up, CommonUtils.formatNumber(data.getMilesTowardUpgrade()));
			} else {
				View view = (View) findViewById(R.id.aadvantage_miles_up).getParent();
				view.setVisibility(View.INVISIBLE);
			}

			setText(R.id.aadvantage_miles_expiration, CommonUtils.formatNumber(data.getMilesWithExpiration()));

			// The date row is hidden the same way when the date is null or empty, while the
			// expiring-miles count is still shown.
			if (!StringUtils.isNullOrEmpty(data.getMilesExpirationDate())) {
				setText(R.id.aadvantage_miles_expiration_date, data.getMilesExpirationDate());
			} else {
				View view = (View) findViewById(R.id.aadvantage_miles_expiration_date).getParent();
				view.setVisibility(View.INVISIBLE);
			}

			setText(R.id.aadvantage_500_mile_balance, CommonUtils.formatNumber(data.getMile500UpgradeBalance()));
			setText(R.id.aadvantage_million_miles, CommonUtils.formatNumber(data.getMillionMilerMileage()));
			setText(R.id.aadvantage_total_award_mileage, CommonUtils.formatNumber(data.getTotalAwardMileage()));
		}
	}
}
