/*
 * Shows the baggage-tracking screen for a reservation passed in the launch intent's extras, while
 * the view model holds the reservation, the bag list and the delayed-bag phone number. onCreate
 * hands the extras to the view model, and only if the reservation sets up does completeStartUp
 * start the contact-number loader, wire the buttons and render one expandable entry per bag tag.
 * Each resume and each pull-to-refresh sends a bag-track request, and a successful response
 * replaces the list, rebuilds the entries and redraws the status banner. The banner picks delayed,
 * early or hidden, and for delayed bags it shows an incident file number, a one-time delivery
 * popup or button, or a phone link.
 */
package com.aa.android.trackyourbags.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAShareUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.ContactNumbers;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.BagScanPoint;
import com.aa.android.model.reservation.BaggageInfo;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.model.util.LastUpdatedTimeManager;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.appconfig.ContactNumbersApi;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.network.store.StoreLoaderCallbacks2;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.trackyourbags.R;
import com.aa.android.trackyourbags.databinding.TrackYourBagsEntryBinding;
import com.aa.android.trackyourbags.databinding.TrackYourBagsScreenBinding;
import com.aa.android.trackyourbags.databinding.TrackYourBagsStatusRowBinding;
import com.aa.android.trackyourbags.viewmodel.TrackYourBagsViewModel;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.widget.CheckableEntryView;
import com.aa.android.widget.textview.AACheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for bag entries, its own swipe-refresh listener, and the listener
 * for the delivery dialog's buttons.
 */
public class TrackYourBagsActivity extends AmericanActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BagDeliveryDialogFragment.DeliveryDialogListener {

    /**
     * Log tag used when the contact-number load fails.
     */
    private static final String TAG = TrackYourBagsActivity.class.getSimpleName();
    /**
     * Prefix of the preference key that records whether the delivery popup was shown; the PNR is
     * appended, so the flag is kept separately per reservation.
     */
    private static final String SHOWN_MBO_POPUP = "shownMboPopup";

    // UI
    private TrackYourBagsScreenBinding mBinding;
    /**
     * Rebuilt in updateBagTags with one entry per bag tag, in the view model's sorted order.
     */
    private List<CheckableEntryView> mEntryViews; // List of view to open or close

    /**
     * Drives the last-updated label; it is configured at the end of onCreate and follows the
     * activity's pause and resume.
     */
    private LastUpdatedTimeManager mLastUpdatedTimeManager = new LastUpdatedTimeManager();
    /**
     * Obtained through ViewModelProviders, so the instance is kept across configuration changes
     * and holds the screen's data.
     */
    private TrackYourBagsViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before parseExtras and setupReservation below.
        mViewModel = ViewModelProviders.of(this).get(TrackYourBagsViewModel.class);

        // Inflated with no parent and not attached; the root is then given to setContentView.
        mBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.track_your_bags_screen,
                null,
                false
        );

        setContentView(mBinding.getRoot());

        // Turns on pull-to-refresh and routes it to onRefresh.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);

        FeatureActionsManager.hide();

        Bundle extras = getIntent().getExtras();
        // Without extras there is no reservation to show, so a toast is shown and the activity
        // finishes; the return skips the rest of setup, including the last-updated manager.
        if (extras == null) {
            Toast.makeText(TrackYourBagsActivity.this, R.string.error_showing_baggage_info, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mViewModel.parseExtras(extras);

        // Bag entries and buttons are built only when setupReservation returns true; otherwise the
        // screen stays as inflated.
        if (mViewModel.setupReservation()) {
            completeStartUp();
        }

        mLastUpdatedTimeManager.setSpicy(AASpicyUtils.getSpicy(this));
        mLastUpdatedTimeManager.setIsUsingLastUpdatedLabel(true);
        mLastUpdatedTimeManager.setLastUpdatedLabel(mBinding.lastUpdated);
        mLastUpdatedTimeManager.setLastUpdatedDataClass(BaggageInfoList.class);
        // The cache key comes from the view model, so this must run after parseExtras.
        mLastUpdatedTimeManager.setLastUpdatedCacheKey(mViewModel.getLastUpdatedCacheKey());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the manager stops and restarts with the activity.
        mLastUpdatedTimeManager.onPause();
    }

    /**
     * Order matters: initialize prepares headers and request data, then the list is set up and
     * sorted by bag tag before the entries are drawn.
     */
    private void completeStartUp() {
        initialize();
        mViewModel.setupBaggageInfoList();
        mViewModel.sortByBagTags();
        updateBagTags();
    }

    @Override
    public void doRefresh() {
        // A new listener is made for every request.
        mViewModel.bagTrack(new BagTrackRxResponseListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastUpdatedTimeManager.onResume();
        // Sends a bag-track request on every resume, including the first one after onCreate, so
        // the data is refreshed whenever the user returns.
        mViewModel.bagTrack(new BagTrackRxResponseListener());
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Passes true so buildMBOUrl knows the form was opened from the popup; the doDelivery
        // button passes false.
        goToMBOForm(true);
    }

    private void goToMBOForm(boolean startedFromDialog) {

        // If the form link or its value is missing, a generic error dialog is shown; otherwise the
        // URL from buildMBOUrl is opened with ACTION_VIEW. The sub-text below is hidden in both
        // cases.
        MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_MBO_FORM);
        if (linkHolder == null || linkHolder.getStringValue() == null) {
            AAError aaError = new AAError(getString(R.string.error_accessing_mobile_site));
            getDialogs().show(aaError.getTitle(), aaError.getMessage());
        } else {
            Uri deliveryUrl = Uri.parse(mViewModel.buildMBOUrl(linkHolder.getStringValue(), startedFromDialog));
            Intent intent = new Intent(Intent.ACTION_VIEW, deliveryUrl);
            startActivity(intent);
        }


        // hide the sub-text once the form has been requested
        mBinding.bagStatusSubtext.setVisibility(View.GONE);
    }


    /**
     * Starts loader 5001 for contact numbers. On success with non-null numbers it stores the
     * "delayedBag" entry and redraws the banner so the phone link can use it. On failure it stores
     * an empty string and does not redraw.
     */
    private void initialize() {
        // get the contact number for the customer service for bags
        getLoaderManager().initLoader(5001, null, new StoreLoaderCallbacks2<ContactNumbers>(getApplicationContext(), ContactNumbersApi.create().withStore(getApplicationContext())) {
            @Override
            public void onLoadSuccess(@Nullable ContactNumbers contactNumbers) {
                if (contactNumbers != null) {
                    mViewModel.setBagsDelayedPhone(contactNumbers.getContactNumbersMap().get("delayedBag"));
                    updateBagStatusViews();
                }
            }

            @Override
            public void onLoadFailure(@NonNull AAErrorException error) {
                mViewModel.setBagsDelayedPhone("");
                DebugLog.e(TAG, "Failure in loading contact number");
            }
        });

        mBinding.btnTrackYourBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link value an error dialog is shown; otherwise napp=trackbags is added
                // to the link's query and a bridged web view is started with the URL and a header
                // title as extras.
                MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.TRACK_YOUR_BAGS);
                if (linkHolder == null || linkHolder.getStringValue() == null) {
                    AAError aaError = new AAError(getString(R.string.error_accessing_mobile_site));
                    getDialogs().show(aaError.getTitle(), aaError.getMessage());
                } else {
                    Uri trackYourBagsUri = Uri.parse(linkHolder.getStringValue());
                    Uri.Builder builder = trackYourBagsUri.buildUpon();
                    // add custom parameter napp=trackbags
                    builder.appendQueryParameter("napp", "trackbags");
                    Bundle bundle = new Bundle();
                    bundle.putString("com.aa.android.uri", builder.build().toString());
                    bundle.putString("com.aa.android.webview_header", AALibUtils.get().getString(R.string.Track_your_bags));
                    EventsUtils.get().startActivity("com.aa.android.action.bridged_webview", bundle);
                }
            }
        });

        mBinding.doDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to MBO form without showing dialog
                goToMBOForm(false);
            }
        });


        // The active slice list has to be set up before hasFirstSegmentOfSlice is asked; without a
        // first segment the header and date keep their layout text.
        mViewModel.setupActiveSliceInfoList();
        //display trip header and date if the first segment of the slice is available
        if (mViewModel.hasFirstSegmentOfSlice()) {
            mBinding.tripHeader.setText(mViewModel.getTripHeaderText());
            mBinding.tripDate.setText(mViewModel.getTripDateText());
        }

        mViewModel.initializeScreenHeaderInfo();

        mViewModel.createBagTagsRequestData();
    }


    /**
     * Clears and rebuilds every bag entry from the view model's list, so each call fully replaces
     * the previous entries instead of adding to them.
     */
    private void updateBagTags() {
        // One listener is shared by all expanded views; returning true consumes the touch.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //Do this to prevent the click event from passing through
                return true;
            }
        };

        int bagTagsCount = mViewModel.getNumBagTags();
        // With zero bag tags the entry container is hidden and the no-data view is shown instead.
        if (bagTagsCount > 0) {
            //clean up first
            mBinding.bagTagsEntries.removeAllViews();

            mEntryViews = new ArrayList<>(bagTagsCount);

            for (int i = 0; i < bagTagsCount; i++) {
                CheckableEntryView v;
                BagScanPoint bagScanPoint;
                BaggageInfo baggageInfo;

                baggageInfo = mViewModel.getBaggageInfo(i);

                TrackYourBagsEntryBinding entryBinding = DataBindingUtil.inflate(
                        getLayoutInflater(),
                        R.layout.track_your_bags_entry,
                        mBinding.bagTagsEntries,
                        false
                );

                // Entries send clicks to this activity's onClick, which toggles them open or
                // closed.
                v = (CheckableEntryView)entryBinding.getRoot();
                v.setOnClickListener(this);

                // The resource text is joined directly to the bag tag, with no separator added
                // here.
                String text = getString(R.string.bag_tag_number) + baggageInfo.getBagTag();
                entryBinding.bagTag.setText(text);

                //set up the initial drawable for the tag
                Drawable collapsed = getDrawable(R.drawable.collapsed_indicator);
                entryBinding.bagTag.setCompoundDrawablesWithIntrinsicBounds(collapsed, null, null, null);

                // Four leading spaces indent the status text.
                text = "    " + baggageInfo.getLatestBagStatus();
                entryBinding.bagStatus.setText(text);

                // consume touches on the expanded view so they don't reach the entry
                entryBinding.expandedView.setOnTouchListener(listener);

                List<BagScanPoint> bagScans = baggageInfo.getBaggageScans();

                //if there are scans to display
                if (bagScans != null && bagScans.size() > 0) {

                    int numberOfBagScan = bagScans.size();
                    // Only the first scan decides the arrived header, and it is shown only when
                    // that scan is an arrival and the view model has the slice's last segment.
                    bagScanPoint = bagScans.get(0);

                    //show "arrived" label at top if the first scan is an arrival
                    if (bagScanPoint.getScanType().isArrived()) {
                        //last segment
                        if(mViewModel.hasLastSegmentOfSlice()) {
                            text = mViewModel.getArrivedHeaderText(bagScanPoint);
                            entryBinding.arrivedHeader.setText(text);
                            entryBinding.arrivedHeader.setVisibility(View.VISIBLE);
                        } else {
                            entryBinding.arrivedHeader.setVisibility(View.GONE);
                        }
                    } else {
                        entryBinding.arrivedHeader.setVisibility(View.GONE);
                    }

                    // Adds one status row per scan, in list order.
                    for (int j = 0; j < numberOfBagScan; j++) {
                        bagScanPoint = bagScans.get(j);

                        TrackYourBagsStatusRowBinding rowBinding = DataBindingUtil.inflate(
                                getLayoutInflater(),
                                R.layout.track_your_bags_status_row,
                                entryBinding.bagStatusLayout,
                                false
                        );

                        // Scan types that hide the flight number get an empty flight-details text.
                        if (bagScanPoint.getScanType().shouldHideFlightNumber()) {
                            //empty the text so it is no longer displayed
                            rowBinding.flightDetails.setText("");
                        } else {
                            text = mViewModel.getFlightDetails(bagScanPoint);
                            rowBinding.flightDetails.setText(text);
                        }

                        //set up the UI elements to convey the direction flow of the baggage movement
                        if (j == 0) {//first scan
                            //First and last
                            if (numberOfBagScan == 1) {
                                rowBinding.connectionImage.setImageDrawable(
                                        getResources().getDrawable(R.drawable.track_bags_dot));
                            } else {
                                rowBinding.connectionImage.setImageDrawable(
                                        getResources().getDrawable(R.drawable.track_bags_end));
                            }
                        } else if (j == (numberOfBagScan - 1)) {//last scan

                            rowBinding.connectionImage.setImageDrawable(
                                    getResources().getDrawable(R.drawable.track_bags_start));
                        } else {//middle scans
                            rowBinding.connectionImage.setImageDrawable(
                                    getResources().getDrawable(R.drawable.track_bags_joint));
                        }

                        rowBinding.scanAirportCode.setText(bagScanPoint.getScanCity());

                        text = mViewModel.getBagScanTime(bagScanPoint);
                        rowBinding.bagScanTime.setText(text);

                        text = mViewModel.getBagScanDate(bagScanPoint);
                        rowBinding.bagScanDate.setText(text);

                        String textScanType = bagScanPoint.getScanType().getDisplayString();
                        rowBinding.bagScanStatus.setText(textScanType);

                        // Inflated without attaching, so each row is added here explicitly.
                        entryBinding.bagStatusLayout.addView(rowBinding.getRoot());
                    }

                    //display the scans with default scans view after all scans added
                    entryBinding.noScanDataText.setVisibility(View.GONE);
                    entryBinding.bagStatusLayout.setVisibility(View.VISIBLE);

                } else {
                    //if no scan, show "no scans" text and hide the scan views, arrivedHeader
                    entryBinding.noScanDataText.setVisibility(View.VISIBLE);
                    entryBinding.bagStatusLayout.setVisibility(View.GONE);
                    entryBinding.arrivedHeader.setVisibility(View.GONE);
                }

                mBinding.bagTagsEntries.addView(v);

                // Everything except the last one.
                if (i < bagTagsCount - 1) {
                    View divider = new View(this);
                    divider.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
                    mBinding.bagTagsEntries.addView(divider);
                }
                mEntryViews.add(v);
            }

            mBinding.noScanData.setVisibility(View.GONE);
            mBinding.bagTagsEntries.setVisibility(View.VISIBLE);
        } else {
            mBinding.bagTagsEntries.setVisibility(View.GONE);
            mBinding.noScanData.setVisibility(View.VISIBLE);
        }
    }


    //handle bag status list item to expand/collapse the bag's scans view
    @Override
    public void onClick(View view) {
        // Only bag entries register this listener, so the view is always a CheckableEntryView. The
        // checked state is flipped and the bag tag's left indicator is swapped to match.
        CheckableEntryView cv = (CheckableEntryView)view;
        boolean isChecked = !cv.isChecked();
        cv.setChecked(isChecked);

        //also change the drawable of the bag tag row depending on checked status
        AACheckedTextView checkedTextView = (AACheckedTextView) view.findViewById(R.id.bag_tag);

        Drawable myDrawable;
        if (!isChecked) {
            myDrawable = getDrawable(R.drawable.collapsed_indicator);
        } else {
            myDrawable = getDrawable(R.drawable.expanded_indicator);
        }

        checkedTextView.setCompoundDrawablesWithIntrinsicBounds(
                myDrawable, null, null, null);
    }


    /**
     * Used for delayed bags with no incident and no delivery option. It hides the delivery button
     * and shows a sub-text with the delayed-bag number, which is empty if the contact load failed.
     * Tapping it dials the number if the device can, and otherwise shows a dialog with the number.
     */
    private void setBaggagePhone() {
        final String buttonLabel = mViewModel.getBagsDelayedPhone();

        mBinding.doDelivery.setVisibility(View.GONE);

        mBinding.bagStatusSubtext.setVisibility(View.VISIBLE);
        mBinding.bagStatusSubtext.setText(
                getResources().getString(R.string.track_your_bags_phone_help, buttonLabel));
        mBinding.bagStatusSubtext.setTextColor(getResources().getColor(R.color.primary));

        mBinding.bagStatusSubtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AAShareUtils.canDialNumber(buttonLabel)) {
                    //Dialer can handle the tel uri
                    AAShareUtils.dialNumber(buttonLabel);
                } else {
                    //Dialer cannot handle the tel uri, alert user about it.
                    getDialogs()
                            .show(getString(R.string.Delayed_Bags_title),
                                    getString(R.string.msg_use_phone_to_call) + buttonLabel);
                }
            }
        });
    }


    /**
     * Shows the incident file number text only when a baggage list is present.
     */
    private void setFileNumberSubTextView() {
        if (mViewModel.hasBaggageInfoList()) {
            mBinding.bagStatusSubtext.setText(mViewModel.getBagIncidentIdText());
            mBinding.bagStatusSubtext.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With an incident ID present, the banner turns into a green completed message and the
     * delivery button is hidden.
     */
    private void updateDeliveryStatusViews() {
        if (mViewModel.hasIncidentId()) {
            mBinding.bagStatusText.setText(getResources().getString(R.string.track_your_bags_setup_complete));
            mBinding.bagStatusText.setTextColor(getResources().getColor(R.color.american_green));
            mBinding.alertIcon.setImageResource(R.drawable.icon_info_green);

            mBinding.doDelivery.setVisibility(View.GONE);
        }
    }


    /**
     * The popup appears only the first time for a PNR. Later calls show the doDelivery button
     * instead, so the first call never shows the button.
     */
    private void showDeliveryPopup() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String mboPopupKey = SHOWN_MBO_POPUP + mViewModel.getFlightPNR();

        // show dialog only the first time; after that show just the button
        if (!preferences.getBoolean(mboPopupKey, false)) {
            // pop up Delivery Dialog
            DialogFragment deliveryDialog = new BagDeliveryDialogFragment();
            deliveryDialog.show(getSupportFragmentManager(), "bags");

            // remember that the popup has been shown for this PNR
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(mboPopupKey, true);
            // apply writes the flag in the background, so the dialog does not wait for the disk.
            editor.apply();
        } else {
            mBinding.doDelivery.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Redraws the status banner from the view model. It runs after the contact numbers load and
     * after each bag-track success, so it can run more than once. Banner and icon are visible only
     * for delayed or early bags. For delayed bags it picks a non-empty incident ID first, then an
     * available delivery option, then the phone link.
     */
    private void updateBagStatusViews() {
        mLastUpdatedTimeManager.updateLastTimeUpdatedLabel();
        mBinding.bagStatusText.setVisibility(View.VISIBLE);
        mBinding.alertIcon.setVisibility(View.VISIBLE);

        if (mViewModel.hasBaggageInfoList()) {

            // The label is set again on each redraw so the manager keeps pointing at this screen's
            // view.
            mLastUpdatedTimeManager.setLastUpdatedLabel(mBinding.lastUpdated);
            if (mViewModel.hasDelayedBags()) {
                mBinding.bagStatusText.setText(mViewModel.getDelayedBagsText());

                if (mViewModel.hasNonEmptyIncidentId()) {
                    updateDeliveryStatusViews();
                    setFileNumberSubTextView();
                } else if (mViewModel.isDeliveryAvailable()) {
                    showDeliveryPopup();
                } else {
                    setBaggagePhone();
                }
            } else if (mViewModel.hasEarlyBags()) {
                mBinding.bagStatusText.setText(mViewModel.getEarlyBagsText());

                mBinding.bagStatusSubtext.setText(getResources().getString(R.string.track_your_bags_pickup));
                mBinding.bagStatusSubtext.setVisibility(View.VISIBLE);
            } else {
                mBinding.bagStatusText.setVisibility(View.GONE);
                mBinding.alertIcon.setVisibility(View.GONE);
            }

        } else {
            mBinding.bagStatusText.setVisibility(View.GONE);
            mBinding.alertIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Dismissing the popup changes nothing; the delivery button shows only on a later banner
     * redraw for the same PNR.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }


    /**
     * The spinner is stopped right after the request is sent, without waiting for the response.
     */
    @Override
    public void onRefresh() {
        doRefresh();
        mSwipeLayout.setRefreshing(false);
    }


    //private class for handling the bag track response
    private class BagTrackRxResponseListener extends RxRequestListener<BaggageInfoList> {

        /**
         * Handles bag-track responses for this activity. On success the new list is stored,
         * sorted, drawn as entries and timestamped before analytics are sent and the banner is
         * redrawn, so the banner reads the updated list.
         */
        public void onSuccess(BaggageInfoList baggageInfoList) {
            mViewModel.setBaggageInfoList(baggageInfoList);
            mViewModel.sortByBagTags();
            updateBagTags();
            mLastUpdatedTimeManager.updateLastTimeUpdatedLabel();

            mViewModel.sendBagTrackAnalytics();
            updateBagStatusViews();
        }

        @Override
        public void onAARequestFailure(AAError e) {
            // A failed refresh only shows the error dialog; the entries and banner already shown
            // stay as they were.
            getDialogs().show(e);
        }
    }
}
