/*
 * Builds the general hazardous-materials list and adds a powders entry when any flight segment is
 * inbound to the US or its territories. All entries go into the first card. The footer gets a
 * clickable span that opens the policy URL in a webview activity, but only when a value for the
 * mobile link exists. isUSInbound reads mFlightData, which the base class sets in onAttach before
 * onCreateView calls getEntries.
 */
package com.aa.android.view.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.checkinbase.R;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class HazmatFragment extends HazmatFragmentBase {

    private Entry[] mEntries;

    @Override
    protected Entry[] getEntries() {

        // The inbound check runs only on the first call. A later change to the flight data does
        // not rebuild the cached list.
        if (mEntries == null) {
            // The two arrays are identical except that the inbound one ends with an extra powders
            // entry, giving 10 entries instead of 9.
            if (isUSInbound()) {
                // Inbound to US (includes territories)
                mEntries = new Entry[]{
                        new Entry(R.string.hazmat_lithium_title, R.string.hazmat_lithium_description, R.drawable.ic_lithium_battery_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_explosives_title, R.string.hazmat_explosives_description, R.drawable.ic_explosives_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_aerosol_title, R.string.hazmat_aerosol_description, R.drawable.ic_aerosol_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_flammables_title, R.string.hazmat_flammables_description, R.drawable.ic_flammables_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_oxidizers_title, R.string.hazmat_oxidizers_description, R.drawable.ic_oxidizers_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_toxins_title, R.string.hazmat_toxins_description, R.drawable.ic_toxins_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_radioactive_title, R.string.hazmat_radioactive_description, R.drawable.ic_radioactive_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_corrosives_title, R.string.hazmat_corrosives_description, R.drawable.ic_corrosives_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_eCigarettes_title, R.string.hazmat_eCigarettes_description, R.drawable.ic_electronic_cigarette_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_powders_title, R.string.hazmat_powders_description, R.drawable.ic_powder_blue, R.layout.fragment_hazmat_entry)};
            } else {
                // general
                mEntries = new Entry[]{
                        new Entry(R.string.hazmat_lithium_title, R.string.hazmat_lithium_description, R.drawable.ic_lithium_battery_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_explosives_title, R.string.hazmat_explosives_description, R.drawable.ic_explosives_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_aerosol_title, R.string.hazmat_aerosol_description, R.drawable.ic_aerosol_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_flammables_title, R.string.hazmat_flammables_description, R.drawable.ic_flammables_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_oxidizers_title, R.string.hazmat_oxidizers_description, R.drawable.ic_oxidizers_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_toxins_title, R.string.hazmat_toxins_description, R.drawable.ic_toxins_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_radioactive_title, R.string.hazmat_radioactive_description, R.drawable.ic_radioactive_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_corrosives_title, R.string.hazmat_corrosives_description, R.drawable.ic_corrosives_blue, R.layout.fragment_hazmat_entry),
                        new Entry(R.string.hazmat_eCigarettes_title, R.string.hazmat_eCigarettes_description, R.drawable.ic_electronic_cigarette_blue, R.layout.fragment_hazmat_entry)};
            }
        }


        return mEntries;

    }

    @Override
    protected ViewGroup getLayoutParent(Entry entry) {
        // This screen uses a single card, so every entry, whatever its title, is added to
        // entries1.
        return mBinding.entries1;
    }

    @Override
    protected void setupMobileLink() {
        // The span offsets below assume this string has at least 153 characters; for a shorter
        // string they are clamped to its length.
        SpannableString hazmatPolicyText = new SpannableString(getResources().getString(R.string.hazmat_footer_text));
        // The clamping keeps the span offsets inside the string. For a 200-character string the
        // span is 127 to 153. For 140 characters it is 127 to 140. For 100 characters both offsets
        // are 100, which gives an empty span.
        final int linkEnd = Math.min(153, hazmatPolicyText.length());
        final int linkStart = Math.min(127, linkEnd);
        // If the holder is missing or its value is null, uri stays null. In that case the footer
        // is set as unstyled text, although the movement method is still installed.
        final MobileLinkHolder link = MobileLinksManager.getMobileLinkHolder(MobileLink.HAZMAT_POLICY);
        String uri = null;
        if (link != null) {
            uri = link.getStringValue();
        }
        if (uri != null) {
            // style the policy link text
            hazmatPolicyText.setSpan(new StyleSpan(Typeface.NORMAL), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hazmatPolicyText.setSpan(new ForegroundColorSpan(Color.rgb(0, 120, 210)), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The anonymous span needs an effectively final copy to capture, because uri is
            // reassigned above.
            final String uriString = uri;
            ClickableSpan clickableHazmatPolicy = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Context context = widget.getContext();
                    // The parsed URI is rebuilt and passed as a string extra, together with a flag
                    // and a localized title for the webview header.
                    Uri.Builder uri = Uri.parse(uriString).buildUpon();
                    Bundle extras = new Bundle();
                    extras.putString("com.aa.android.uri", uri.build().toString());
                    extras.putBoolean("com.aa.android.display_webview_header", true);
                    String header = context.getString(R.string.hazmat_webview_header);
                    extras.putString("com.aa.android.webview_header", header);
                    // The target activity is resolved by this action string through EventsUtils
                    // rather than by class.
                    EventsUtils.get().startActivity("com.aa.android.action.webview", extras);
                }

                // An empty override stops ClickableSpan from applying its default link colour and
                // underline. The look therefore comes only from the style and colour spans set
                // above.
                @Override
                public void updateDrawState(TextPaint ds) {
                    //Do nothing. Don't modify anything.
                }
            };

            hazmatPolicyText.setSpan(clickableHazmatPolicy, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mBinding.hazmatFooter.setText(hazmatPolicyText);
        // LinkMovementMethod is needed for the TextView to send taps to the ClickableSpan.
        mBinding.hazmatFooter.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * A segment counts as inbound when it departs before this time tomorrow, its origin is not in
     * the list, and its destination is in the list. Example: MX to PR departing in 5 hours gives
     * true, and US to PR gives false because the origin is listed. A departure 30 hours away gives
     * false. There is no lower bound, so past departures also pass the time test.
     */
    private boolean isUSInbound(final SegmentData segment) {

        List<String> aaCountryCodes = Arrays.asList("US", "GU", "PC", "AS", "VI", "PR");

        AADateTime aaDateTime = segment.getRawDepartTime();

        // plusDays adds one calendar day to the current time in the default time zone.
        DateTime tomorrow = new DateTime().plusDays(1);

        return (aaDateTime.getDateTime().isBefore(tomorrow)
                && !aaCountryCodes.contains(segment.getOriginCountryCode())
                && aaCountryCodes.contains(segment.getDestinationCountryCode()));

    }

    /**
     * Returns true at the first matching segment. It returns false when mFlightData is null or
     * when no segment matches.
     */
    private boolean isUSInbound() {

        if (mFlightData != null) {
            for (SegmentData segment : mFlightData.getSegments()) {
                if (isUSInbound(segment)) {
                    return true;
                }
            }
        }

        return false;

    }

}
