/*
 * Lists a trip's segments that carry upgrade info and have not yet flown, one row each, lets the
 * user tick the segments that may be requested, and sends an upgrade request for the ticked flight
 * ids and their travelers. onCreate reads the FlightData argument and restores the selection, and
 * onCreateView binds the views and then calls setView and setFlightSegments, which a subclass can
 * override. getSegmentLayout both builds a row and changes shared state: it sets canRequest and
 * the eligible count, which setFlightSegments reads after its loop. It also installs checkbox
 * listeners that update requestedCount and segmentIds, which the continue button reads when it
 * submits. A successful request closes the host activity with result code 1, and an error closes
 * it with 2.
 */
package com.aa.android.view.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.Passenger;
import com.aa.android.model.analytics.PurchaseAncillaryProduct;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.upgrades.InstantUpgrade;
import com.aa.android.model.upgrades.UpgradeRequest;
import com.aa.android.network.api.UpgradeApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UpgradeRequestViewFragment extends AAFragment {

    private static final String TAG = UpgradeRequestViewFragment.class.getName();
    /**
     * Bundle keys under which the tick count and the ticked flight ids survive recreation.
     */
    private static final String requestedCountKey = "requestedCount";
    private static final String segmentsIdsSelectedKey = "segmentIdsSelected";
    /**
     * These four fields are filled by the generated view binder on ButterKnife.bind and nulled on
     * unbind, so they are only usable between onCreateView and onDestroyView.
     */
    @Bind(R.id.upgrade_title) TextView upgrade_title;
    @Bind(R.id.segments_layout) LinearLayout segments_layout;
    @Bind(R.id.upgrades_disclaimer_view) TextView upgrades_disclaimer_view;
    @Bind(R.id.cont_button) Button continue_button;

    /**
     * Protected so the subclass can read the segments; it is set in onCreate from the fragment
     * arguments.
     */
    protected FlightData flightData = null;
    /**
     * Flight ids of the ticked segments. Each id is added at most once when a box is checked and
     * removed when it is unchecked.
     */
    private List<Integer> segmentIds = new ArrayList<>();
    /**
     * Count of checked boxes, kept apart from segmentIds; the continue button is enabled only
     * while it is above zero.
     */
    private int requestedCount = 0;
    /**
     * Set to true by getSegmentLayout as soon as any row can be requested, and never set back to
     * false in this class; it decides whether the continue button is shown.
     */
    private boolean canRequest = false;
    private int numberOfSegmentsShown = 0; // For Analytics
    private int numberOfSegmentsUpgradeEligible = 0; // For Analytics

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with a FlightData parcelable under
        // FlightData.getExtraKey(), because setFlightSegments reads its segments without a null
        // check.
        flightData = getArguments().getParcelable(FlightData.getExtraKey());

        // Restore state
        if (savedInstanceState != null) {
            requestedCount = savedInstanceState.getInt(requestedCountKey);
            segmentIds = savedInstanceState.getIntegerArrayList(segmentsIdsSelectedKey);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save UI state changes
        outState.putInt(requestedCountKey, requestedCount);
        // The cast holds because segmentIds starts as an ArrayList and is otherwise replaced by
        // the list from getIntegerArrayList.
        outState.putIntegerArrayList(segmentsIdsSelectedKey, (ArrayList)segmentIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade_request_view, container, false);
        // Binding must come before setView and setFlightSegments, since both write to the bound
        // fields.
        ButterKnife.bind(this, view);
        setView();
        setFlightSegments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void setView() {
        upgrade_title.setText(R.string.request_and_view);

        String disclaimerText = getString(R.string.upgrades_disclaimer);
        SpannableString string = new SpannableString(getString(R.string.upgrades_disclaimer));
        // Colours the disclaimer from character 63 to its end, so the string resource must be at
        // least 63 characters long or setSpan throws.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.american_blue)), 63, disclaimerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        upgrades_disclaimer_view.setText(string);
        upgrades_disclaimer_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the disclaimer opens the ELITE_UPGRADES link in a viewer; if there is no
                // holder or no link value, the tap does nothing.
                MobileLinkHolder mobileLinkHolder = getMobileLinkHolder(MobileLink.ELITE_UPGRADES);
                if (mobileLinkHolder != null && mobileLinkHolder.getStringValue() != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(mobileLinkHolder.getStringValue()));
                    startActivity(i);
                }
            }
        });

        continue_button.setText(R.string.request_upgrade);
        continue_button.setOnClickListener(new View.OnClickListener() {
            // This list is reused across clicks and cleared at the start of each one, so
            // passengers from an earlier click are never carried over.
            List<Passenger> passengers = new ArrayList<Passenger>();

            public void onClick(View view) {
                passengers.clear();
                List<String> addedTravelerIds = new ArrayList<String>();
                // For each ticked flight id, every segment with that flight id contributes its
                // travelers, and each traveler id is taken once. For example, ticked ids 10 and 20
                // both carrying travelers A and B give the passengers A and B. A traveler is found
                // by indexOf with a TravelerData built from the id alone, so the match depends on
                // TravelerData.equals; ids with no match are skipped.
                for (Integer segmentId : UpgradeRequestViewFragment.this.segmentIds) {
                    for (SegmentData segmentData : UpgradeRequestViewFragment.this.flightData.getSegments()) {
                        if (segmentData.getFlightId() == segmentId) {
                            for (String travelerId : segmentData.getTravelerIds()) {
                                if (!addedTravelerIds.contains(travelerId)) {
                                    addedTravelerIds.add(travelerId);
                                    if (UpgradeRequestViewFragment.this.flightData.getTravelers().indexOf(new TravelerData(travelerId)) != -1) {
                                        TravelerData traveler = UpgradeRequestViewFragment.this.flightData.getTravelers().get(UpgradeRequestViewFragment.this.flightData.getTravelers().indexOf(new TravelerData(travelerId)));
                                        if (traveler != null)
                                            passengers.add(new Passenger(traveler.getFirstName(), traveler.getLastName(), traveler.getTravelerID()));
                                    }
                                }
                            }
                        }
                    }
                }

                // Passes the fragment's own segmentIds list, not a copy.
                submitUpgradeRequest(UpgradeRequestViewFragment.this.flightData, UpgradeRequestViewFragment.this.segmentIds, passengers);
            }
        });
    }

    protected void setFlightSegments() {
        // Only segments that have upgrade info and are not yet flown get a row. The loop index i,
        // which is the position in the full segment list, becomes the row's tag prefix, so shown
        // rows may be numbered with gaps.
        List<SegmentData> segments = flightData.getSegments();
        // The counters are reset here so that repeated view creation does not add to old totals
        // sent to analytics.
        numberOfSegmentsShown = 0;
        numberOfSegmentsUpgradeEligible = 0;
        for (int i = 0; segments.size() > i; i++) {
            SegmentData segment = segments.get(i);
            if (segment.getUpgradeInfo() != null && !segment.hasFlown()) {
                numberOfSegmentsShown++;
                segments_layout.addView(getSegmentLayout(segments.get(i), true, i));
            }
        }
        // This runs after every row is built, because canRequest is only set inside
        // getSegmentLayout.
        continue_button.setVisibility(canRequest ? View.VISIBLE : View.GONE);

        // Analytics are sent last so they carry the final shown and eligible counts.
        sendRequestAnalytics();
    }

    /**
     * isRequestMode false builds a read-only row with no checkbox, and checkInView is only used as
     * the prefix of the test tags. The caller must ensure getUpgradeInfo() is non-null, since it
     * is dereferenced here without a check.
     */
    protected View getSegmentLayout(SegmentData segmentData, boolean isRequestMode, int checkInView) {
        boolean isUs = "US".equals(segmentData.getOperatorCode());
        // A segment counts as the carrier's own if either the operating or the marketing carrier
        // code matches, whereas the US check looks only at the operator.
        boolean isAa = "AA".equals(segmentData.getOperatorCode()) || "AA".equals(segmentData.getMarketingCarrierCode());

        // The row is inflated without a parent, so it is attached only when the caller adds it to
        // segments_layout.
        View myView = getActivity().getLayoutInflater().inflate(R.layout.flight_upgrade_request_view_row, null);

        CheckBox requestChkBox = (CheckBox) ButterKnife.findById(myView, R.id.request_checkbox);
        TextView flight_number_label = (TextView) ButterKnife.findById(myView, R.id.flight_number_label);
        TextView departing_label = (TextView) ButterKnife.findById(myView, R.id.departing_label);
        TextView miles = (TextView) ButterKnife.findById(myView, R.id.miles);
        TextView upgrade_count_label = (TextView) ButterKnife.findById(myView, R.id.upgrade_count_label);
        TextView upgrade_type_label = (TextView) ButterKnife.findById(myView, R.id.upgrade_type_label);
        TextView requested_confirmed_label = (TextView) ButterKnife.findById(myView, R.id.requested_confirmed_label);
        TextView upgrade_message_label = (TextView) ButterKnife.findById(myView, R.id.upgrade_message);

        // Set view tags for Espresso
        flight_number_label.setTag(R.id.espresso, String.format(checkInView + ":flightNumberLabel"));
        departing_label.setTag(R.id.espresso, String.format(checkInView + ":departingLabel"));
        miles.setTag(R.id.espresso, String.format(checkInView + ":milesLabel"));
        upgrade_type_label.setTag(R.id.espresso, String.format(checkInView + ":upgradeTypeLabel"));
        requested_confirmed_label.setTag(R.id.espresso, String.format(checkInView + ":requestedConfirmedLabel"));
        upgrade_message_label.setTag(R.id.espresso, String.format(checkInView + ":upgradeMessageLabel"));

        // setup checkbox
        if (segmentData.getUpgradeInfo().isCanRequestUpgrade() && isRequestMode) {
            numberOfSegmentsUpgradeEligible++;
            canRequest = true;
            requestChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        requestedCount++;
                        // The tag holds the segment's flight id and is set just below, before any
                        // user can tick the box. The indexOf check keeps duplicates out of
                        // segmentIds, while requestedCount still rises on every check.
                        if (buttonView.getTag() != null && segmentIds.indexOf(buttonView.getTag()) == -1) {
                            segmentIds.add((Integer) buttonView.getTag());
                        }
                    } else {
                        requestedCount--;
                        if (buttonView.getTag() != null) {
                            // getTag() returns Object, so this calls List.remove(Object) and
                            // removes the flight id by value, not the element at that index.
                            segmentIds.remove(buttonView.getTag());
                        }
                    }
                    continue_button.setEnabled(requestedCount > 0);
                }
            });
            // set tag for future checkbox changes
            requestChkBox.setTag(segmentData.getFlightId());
            requestChkBox.setVisibility(View.VISIBLE);
        } else {
            requestChkBox.setVisibility(View.GONE);
        }
        // find carrier
        String carrier = getString(R.string.American);
        if (!isAa) {
            // For other carriers the label uses the marketing carrier name when it is non-empty,
            // and otherwise falls back to the operator name.
            carrier = segmentData.getMarketingCarrierName() != null && segmentData.getMarketingCarrierName().length() > 0 ? segmentData.getMarketingCarrierName() : segmentData.getOperatorName();
        }
        // set flight label
        flight_number_label.setText(carrier + " " + getString(R.string.flight) + " " + segmentData.getFlight() + " (" + segmentData.getOandD() + ")");
        if (segmentData.getRawDepartTime() != null) {
            departing_label.setText(getString(R.string.depart) + ": " + (DateTimeUtils.getAADateStr(segmentData.getRawDepartTime().getDateTime())));
        }


        SegmentData.UpgradeType upgradeType = SegmentData.UpgradeType.fromString(segmentData.getUpgradeInfo().getUpgradeType());

        // If the segment is ineligible, the type label shows the reason. For US-operated,
        // systemwide or mileage-award segments it shows the raw type text. For 500-mile upgrades
        // it shows a count from upgradesRequired: 0 shows only the upgrade name, 1 shows "1" with
        // the singular text, and 3 shows "3" with the plural text. Any other type leaves both
        // labels as inflated.
        if (segmentData.getUpgradeInfo().isIneligibile()) {
            upgrade_count_label.setVisibility(View.GONE);
            upgrade_type_label.setText(segmentData.getUpgradeInfo().getIneligibilityReason());
        } else if (isUs || upgradeType.equals(SegmentData.UpgradeType.SystemwideUpgrade) || upgradeType.equals(SegmentData.UpgradeType.MileageAward)) {
            upgrade_count_label.setVisibility(View.GONE);
            upgrade_type_label.setText(segmentData.getUpgradeInfo().getUpgradeType());
        } else if (upgradeType.equals(SegmentData.UpgradeType.FiveHundredMile)) {
            switch (segmentData.getUpgradeInfo().getUpgradesRequired()) {
                case 0:
                    upgrade_count_label.setVisibility(View.GONE);
                    upgrade_type_label.setText(getString(R.string.five_hundred_mile_upgrade));
                    break;
                case 1:
                    upgrade_count_label.setText(String.valueOf(segmentData.getUpgradeInfo().getUpgradesRequired()));
                    upgrade_type_label.setText(getString(R.string.upgrade_segment_required));
                    break;
                default:
                    upgrade_count_label.setText(String.valueOf(segmentData.getUpgradeInfo().getUpgradesRequired()));
                    upgrade_type_label.setText(getString(R.string.upgrades_segment_required));
                    break;
            }
        }

        if (!segmentData.getUpgradeInfo().isIneligibile()) {
            // Miles are shown for the same cases that can get a 500-mile count, that is, not
            // US-operated and not systemwide or mileage award.
            if (!isUs && !upgradeType.equals(SegmentData.UpgradeType.SystemwideUpgrade) && !upgradeType.equals(SegmentData.UpgradeType.MileageAward)) {
                miles.setText(String.valueOf(segmentData.getUpgradeInfo().getMiles()) + " miles");
            }

            // Requested and Confirmed get different text colours, and a None status leaves the
            // status label empty.
            if (segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Requested)) {
                requested_confirmed_label.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
            } else if (segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Confirmed)) {
                requested_confirmed_label.setTextColor(getResources().getColor(R.color.american_dark_blue_grey_transparent));
            }
            if (!segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.None))
                requested_confirmed_label.setText(segmentData.getUpgradeInfo().getUpgradeStatus().getUpgradeStatusName());
        }

        setUpgradeMessages(segmentData, upgrade_type_label, upgrade_message_label);

        return myView;
    }

    /**
     * Messages containing "Complimentary" are shown first in medium grey, and the rest follow on a
     * new line in dark grey. When the upgrade type text is empty, the message label is hidden but
     * keeps its space, and the messages go into the type label instead, replacing whatever
     * getSegmentLayout wrote there.
     */
    private void setUpgradeMessages(SegmentData segmentData, TextView upgrade_type_label, TextView upgrade_message_label) {
        List<String> complimentary = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (String message : segmentData.getUpgradeInfo().getUpgradeMessages()) {
            if (message.contains("Complimentary"))
                complimentary.add(message);
            else
                others.add(message);
        }

        TextView label = upgrade_type_label;
        if (segmentData.getUpgradeInfo().getUpgradeType().length() == 0) {
            upgrade_message_label.setVisibility(View.INVISIBLE);
        } else {
            label = upgrade_message_label;
        }

        // StringUtils.join gives an empty string for an empty list, so a segment with no messages
        // clears the chosen label.
        String othersStr = StringUtils.join(others, "\n");

        if (complimentary.isEmpty()) {
            label.setText(othersStr);
        } else {
            String complimentaryStr = StringUtils.join(complimentary, "\n");
            SpannableString complimentarySpanStr = new SpannableString(complimentaryStr);
            complimentarySpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.american_medium_grey)), 0, complimentaryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setText(complimentarySpanStr);
            SpannableString othersSpanStr = new SpannableString(othersStr);
            othersSpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.american_dark_grey_black)), 0, othersStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The newline is appended even when there are no other messages, so the complimentary
            // text is then followed by an empty line.
            label.append("\n");
            label.append(othersSpanStr);
        }
    }

    private void submitUpgradeRequest(FlightData flightData, List<Integer> segmentIds, List<Passenger> passengers) {

        // The progress dialog is shown before the call and dismissed in both callbacks.
        FragmentFactory.showProgressDialog(getActivity(), getActivity().getString(R.string.requesting_upgrade));

        // The selection count sent is requestedCount, the number of checked boxes, not the size of
        // segmentIds.
        sendRequestActionAnalytics(requestedCount);

        UpgradeRequest request = new UpgradeRequest(flightData.getPnr(), segmentIds, passengers);
        UpgradeApi.request(getSpicy(), request, new ResponseListener<InstantUpgrade>() {
            @Override
            public void onSuccess(final InstantUpgrade response) {
                FragmentFactory.dismissProgressDialog(getActivity());
                Pair<String, String> messages = AAMessage.toSingleTitleAndMessage(response.getMessage());
                FragmentFactory.showModalDialog(getActivity(), messages.first, messages.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a response with status Success closes the activity; any other
                        // status just closes the dialog and leaves the user on this screen.
                        if (response.getMessage().getStatus() == AAMessage.Status.Success)
                            finish(1);
                    }
                });
            }

            @Override
            public void onError(final AAError.ErrorType errorType, final String title, final String message, final String detailsTitle, final String details, final String serviceName) {
                FragmentFactory.dismissProgressDialog(getActivity());
                FragmentFactory.showModalDialog(getActivity(), title, message, R.string.ok, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Any error closes the activity with result code 2 once the dialog is
                        // acknowledged.
                        finish(2);
                    }
                });
            }
        });

    }

    private void sendRequestAnalytics() {
        Map<String, Object> states = new HashMap<String, Object>();
        states.put("anc_product_name_offered", PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN);
        states.put("req_upg_seglisted", numberOfSegmentsShown);
        states.put("req_upg_segeligible", numberOfSegmentsUpgradeEligible);
        AAnalytics.trackState(AApplication.getAppContext(), R.string.screen_500MileUpgradeViewRequest, states);
    }

    private void sendRequestActionAnalytics(int numberOfSegments) {
        Map<String, Object> states = new HashMap<String, Object>();
        states.put("req_upg_requested", 1);
        states.put("req_upg_segselected", numberOfSegments);
        AAnalytics.trackAction(getActivity(), R.string.action_ancillaryProductOffers, states);
    }

    /**
     * The result is set before finish so the calling activity receives it.
     */
    private void finish(int resultCode) {
        getActivity().setResult(resultCode);
        getActivity().finish();
    }
}
