/*
 * Shows the app version, keeps the two silo views hidden, and binds the privacy policy and terms
 * links to browser intents from the mobile links configuration. Links are bound in onCreate and
 * again in onMobileLinksLoaded, so they appear even when the configuration arrives after the
 * screen is created.
 */
package com.aa.android.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.MileageRetentionLinkListener;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.MobileLinkHolder;

/**
 * Provides information about the app that doesn't fit anywhere else.
 * Currently includes links to the privacy policy and the terms and conditions.
 */
public class InfoActivity extends BaseActivity {
    /**
     * Static, so the count outlives a single instance; onPause resets it to zero whenever the
     * screen leaves the foreground.
     */
    static int siloTapCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnalyticsCategory(R.string.gaa_category_info);
        setContentLayout(R.layout.info, true);

        TextView vs = (TextView) findViewById(R.id.app_version_view);
        vs.setText(CommonUtils.getVersionName());
        vs.setOnTouchListener(new VersionTouchListener(this));
        TextView s = (TextView) findViewById(R.id.silo);
        final EditText e = (EditText) findViewById(R.id.silo_edit);
        s.setVisibility(View.GONE);
        e.setVisibility(View.GONE);

        bindLegalLinks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        siloTapCount = 0;
    }

    @Override
    protected boolean usesToolbar() {
        return false;
    }

    @Override
    public void onMobileLinksLoaded(MobileLinks mobileLinks) {
        super.onMobileLinksLoaded(mobileLinks);
        bindLegalLinks();
    }

    /**
     * Each link is bound only when its URL is present. The terms link is looked up only when the
     * privacy policy holder exists, so a missing privacy entry leaves both links unbound; a holder
     * with a null URL skips only that link.
     */
    private void bindLegalLinks() {
        MobileLinkHolder privacyPolicyLink = getMobileLink(AAWebServiceClient.MobileLink.PRIVACY_POLICY);
        if (privacyPolicyLink != null) {
            String privacyPolicyLocation = privacyPolicyLink.getStringValue();
            if (privacyPolicyLocation != null) {
                bindLinkLayout(R.id.privacy_policy_layout, new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLocation)), new
                        MileageRetentionLinkListener(this, getAnalyticsCategory(), R.string.gaa_privacyPolicy));
            }
            MobileLinkHolder termsAndCondsLink = getMobileLink(AAWebServiceClient.MobileLink.TERMS_AND_CONDITIONS);
            String termsAndCondsLocation = termsAndCondsLink == null ? null : termsAndCondsLink.getStringValue();
            if (termsAndCondsLocation != null) {
                bindLinkLayout(R.id.term_cond_layout, new Intent(Intent.ACTION_VIEW, Uri.parse(termsAndCondsLocation)), new
                        MileageRetentionLinkListener(this, getAnalyticsCategory(), R.string.gaa_termsConditions));
            }
        }
    }
}
