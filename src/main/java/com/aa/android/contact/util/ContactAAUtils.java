/*
 * Builds and opens the Twitter feedback web page for the signed-in member.
 * showTwitterFeedbackActivity reads the feedback URL from the mobile-link settings and records the
 * analytics action. It then appends the AAdvantage number, a tier code from getTierStatus and,
 * when one exists, the record locator of the most relevant flight before passing the URL to the
 * webview action. The helpers read user and flight data at call time.
 */
package com.aa.android.contact.util;

import android.net.Uri;
import android.os.Bundle;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.appinfo.R;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.EliteStatus;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;

public class ContactAAUtils {
    private static final String TAG = ContactAAUtils.class.getCanonicalName();

    public static void showTwitterFeedbackActivity() {
        MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.TWITTER_FEEDBACK);

        // A missing link holder and a holder with no string value both leave uri null, which skips
        // the launch below.
        String uri = mobileLinkHolder == null ? null : mobileLinkHolder.getStringValue();

        // Analytics is sent before the null check, so the tap is tracked even when no feedback URL
        // is set and nothing opens.
        sendTwitterAnalytics();

        if (uri != null) {
            Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();

            /* Append AA#, Tier Status, and most relevant PNR to the query parameters */
            uriBuilder.appendQueryParameter("aadvantageNumber", getAANumber());
            uriBuilder.appendQueryParameter("tier", getTierStatus());

            String pnr = getPNRForMostRelevantSegment();
            // A member with no relevant flight gets no recordLocator parameter at all, not an
            // empty one.
            if (pnr != null) {
                uriBuilder.appendQueryParameter("recordLocator", pnr);
            }

            Bundle data = new Bundle();
            data.putString("com.aa.android.uri", uriBuilder.build().toString());
            // The webview is told not to keep this page in its history and to hide its header.
            data.putBoolean("com.aa.android.history", false);
            data.putBoolean("com.aa.android.display_webview_header", false);
            EventsUtils.get().startActivity("com.aa.android.action.webview", data);
        }
    }

    public static void sendTwitterAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_twitterFeedback, null);
    }

    public static String getTierStatus() {
        AAdvantageData aAdvantageData = AAUser.getCurrentUser().getAAData();
        String tierStatus;

        // Each listed status maps to a four-letter code, e.g. PLATINUM_PRO gives PPRO and
        // EXECUTIVE_PLATINUM gives EXEC.
        switch (aAdvantageData.getStatus()) {
            case GOLD:
                tierStatus = "GOLD";
                break;
            case CONCIERGEKEY:
                tierStatus = "CKEY";
                break;
            case EXECUTIVE_PLATINUM:
                tierStatus = "EXEC";
                break;
            case PLATINUM:
                tierStatus = "PLAT";
                break;
            case PLATINUM_PRO:
                tierStatus = "PPRO";
                break;
            case NONE:
            default:
                /* Default is to set as Regular. */
                tierStatus = "REGU";

                // NONE reaches REGU without logging; only a status outside the listed cases is
                // logged.
                if (aAdvantageData.getStatus() != EliteStatus.NONE) {
                    /* This would mean that there is some other enum type here that needs to be taken care of!!! */
                    DebugLog.w(TAG, "No Valid EliteStatus detected. Setting as Regular");
                }

                break;
        }

        return tierStatus;
    }

    public static String getPNRForMostRelevantSegment() {
        BusinessUtils businessUtils = BusinessUtils.get();
        FlightData flightData = businessUtils.getFlightDataForMostRelevantSegment();
        // Gives null when no segment is found, so the caller omits the record locator.
        return flightData != null ? flightData.getPnr() : null;
    }

    public static String getAANumber() {
        return AAUser.getCurrentUser().getAANumber();
    }

}
