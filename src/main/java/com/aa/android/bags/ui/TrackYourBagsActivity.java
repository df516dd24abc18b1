/*
 * Shows bag tracking for one reservation: it checks the launch intent, has TrackYourBagsViewModel
 * load the reservation, and once flight data arrives wires the buttons, binds the last-updated
 * label to that PNR and requests the bag list. Each successful bag response is stored and sorted
 * in the view model, then drawn as one expandable entry per bag tag with a timeline of scan rows,
 * plus a status banner chosen from delayed, early or on-time bags. Resume, swipe-to-refresh and
 * doRefresh each start a fresh request with a new BagTrackRxResponseListener. Delayed bags can
 * lead to a one-time delivery dialog per PNR, an external delivery form or a phone dialer.
 */
package com.aa.android.bags.ui;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.AAShareUtils;
import com.aa.android.bags.data.aaibm.BagsTrackRepository;
import com.aa.android.bags.ui.viewmodel.TrackYourBagsViewModel;
import com.aa.android.databinding.TrackYourBagsEntryBinding;
import com.aa.android.databinding.TrackYourBagsScreenBinding;
import com.aa.android.databinding.TrackYourBagsStatusRowBinding;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.BagScanPoint;
import com.aa.android.model.reservation.BaggageInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.model.util.LastUpdatedTimeManager;
import com.aa.android.model.util.UpdateTimeProvider;
import com.aa.android.nav.NavUtils;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.widget.CheckableEntryView;
import com.aa.android.widget.textview.AACheckedTextView;
import com.aa.cache2.CacheProvider;
import com.google.android.material.datepicker.c;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ComposeLayoutHelpers;

/**
 * This Activity manages the Track your Bags screen
 */

public class TrackYourBagsActivity extends AmericanActivity implements View.OnClickListener,
        BagDeliveryDialogFragment.DeliveryDialogListener, Injectable, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = TrackYourBagsActivity.class.getSimpleName();
    /**
     * Prefix of the shared-preferences key that records, per PNR, that the delivery dialog was
     * already shown.
     */
    private static final String SHOWN_MBO_POPUP = "shownMboPopup";
    /**
     * Entry views from the latest bag list; replaced with a new list each time updateBagTags
     * rebuilds the entries.
     */
    private List<CheckableEntryView> mEntryViews;

    private TrackYourBagsScreenBinding mBinding;
    private LastUpdatedTimeManager mLastUpdatedTimeManager;
    @Inject BagsTrackRepository bagsTrackRepository;
    @Inject CacheProvider cacheProvider;

    private TrackYourBagsViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Built from the injected cacheProvider, so injection must have run before onCreate; the
        // rest of its setup waits until flight data arrives.
        mLastUpdatedTimeManager = new LastUpdatedTimeManager(cacheProvider);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(TrackYourBagsViewModel.class);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.track_your_bags_screen, null, false);
        setContentView(mBinding.getRoot());
        // mSwipeLayout comes from the base activity; this screen turns pull-to-refresh on and
        // routes it to onRefresh.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);

        // Hide the Feature Actions panel
        FeatureActionsManager.hide();

        Bundle extras = getIntent().getExtras();
        // A VIEW action counts as a valid launch even when the intent carries no extras.
        boolean isViewAction = getIntent().getAction() != null && Intent.ACTION_VIEW.equals(getIntent().getAction());

        // With no extras and no VIEW action there is nothing to load, so the screen shows an error
        // and closes; the return skips the rest of setup.
        if (extras == null && !isViewAction) {
            Toast.makeText(this, R.string.error_showing_baggage_info, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // When the VIEW data has a recordLocator query parameter, extras is replaced by what c.g
        // returns for that value, so parseExtras gets that instead of the intent's own extras.
        if (isViewAction && getIntent().getData() != null && getIntent().getData().getQueryParameter("recordLocator") != null) {
            extras = c.g("com.aa.android.recordLocator", getIntent().getData().getQueryParameter("recordLocator"));
        }

        viewModel.parseExtras(extras);


        // A null number still resets the phone to empty but skips the redraw; a non-null one
        // redraws the status views so the phone help text uses the new number.
        viewModel.contactNumber.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                if (phone != null) {
                    viewModel.setBagsDelayedPhone(phone);
                    updateBagStatusViews();
                } else {
                    viewModel.setBagsDelayedPhone("");
                }
            }
        });


        // Flight data gates the rest of setup: contact numbers are requested, views are wired, the
        // last-updated manager is bound to this PNR's cache key and update time, and only then is
        // a bag request sent from here.
        viewModel.flightData.observe(this, new Observer<FlightData>() {
            @Override
            public void onChanged(FlightData flightData) {
                viewModel.retrieveContactNumbers();

                initialize();

                mLastUpdatedTimeManager.setIsUsingLastUpdatedLabel(true);
                mLastUpdatedTimeManager.setLastUpdatedLabel(mBinding.lastUpdated);
                mLastUpdatedTimeManager.setLastUpdatedDataClass(BaggageInfoList.class);
                mLastUpdatedTimeManager.setLastUpdatedCacheKey(BagsTrackRepository.Companion.getCacheKey(flightData.getPnr()));
                // Asks the repository for this PNR's update time on every call instead of keeping
                // a fixed value.
                mLastUpdatedTimeManager.setUpdateTimeProvider(new UpdateTimeProvider() {
                    @Override
                    public long getLastUpdateTime() {
                        return bagsTrackRepository.getUpdateTime(flightData.getPnr());
                    }
                });

                viewModel.bagTrack(new BagTrackRxResponseListener());
            }
        });

        // Closes the screen only when retrieval reports failure; false leaves it open.
        viewModel.retrievalFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean failed) {
                if (failed) {
                    finish();
                }
            }
        });

        // Starts the reservation load whose results reach the observers registered above.
        viewModel.retrieveReservation();
    }

    /**
     * Runs on every flightData change, so button listeners, header text and bag tag request data
     * are set again each time.
     */
    private void initialize() {
        mBinding.btnTrackYourBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileLinkHolder link = MobileLinksManager.getMobileLinkHolder(MobileLink.TRACK_YOUR_BAGS);
                if (link != null && link.getStringValue() != null) {
                    // Appends napp=trackbags to the configured link and opens it in the bridged
                    // web view, with the screen title as header.
                    Uri.Builder uriBuilder = Uri.parse(link.getStringValue()).buildUpon();
                    uriBuilder.appendQueryParameter("napp", "trackbags");
                    Bundle extras = new Bundle();
                    extras.putString("com.aa.android.uri", uriBuilder.build().toString());
                    extras.putString("com.aa.android.webview_header", AALibUtils.get().getString(R.string.Track_your_bags));
                    NavUtils.startActivity("com.aa.android.action.bridged_webview", extras);
                } else {
                    AAError error = new AAError(getString(R.string.error_accessing_mobile_site));
                    getDialogs().show(error.getTitle(), error.getMessage());
                }
            }
        });

        mBinding.doDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMBOForm(false);
            }
        });

        viewModel.setupActiveSliceInfoList();
        // Header and date are filled only when the view model reports the first segment of the
        // slice; otherwise only the header is hidden and tripDate keeps its old text.
        if (viewModel.hasFirstSegmentOfSlice()) {
            mBinding.tripHeader.setVisibility(View.VISIBLE);
            mBinding.tripHeader.setText(viewModel.getTripHeaderText());
            mBinding.tripDate.setText(viewModel.getTripDateText());
        } else {
            mBinding.tripHeader.setVisibility(View.GONE);
        }

        viewModel.initializeScreenHeaderInfo();

        viewModel.createBagTagsRequestData();


    }

    /**
     * Opens the delivery form URL, built by the view model from the configured link and the flag,
     * in an external VIEW activity; the dialog's positive button passes true, the doDelivery
     * button false.
     */
    private void goToMBOForm(boolean deliveryRequested) {
        MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_MBO_FORM);
        if (linkHolder != null && linkHolder.getStringValue() != null) {
            Uri uri = Uri.parse(viewModel.buildMBOUrl(linkHolder.getStringValue(), deliveryRequested));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            AAError error = new AAError(getString(R.string.error_accessing_mobile_site));
            getDialogs().show(error.getTitle(), error.getMessage());
        }
        // Runs whether or not the link existed, so the status subtext is hidden even after the
        // error dialog.
        mBinding.bagStatusSubtext.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLastUpdatedTimeManager.onPause();
    }

    @Override
    public void onRefresh() {
        doRefresh();
        // Clears the spinner as soon as the request is sent, without waiting for the response.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastUpdatedTimeManager.onResume();
        // Every resume sends a new bag request, so coming back from the delivery form or dialer
        // refreshes the data.
        viewModel.bagTrack(new BagTrackRxResponseListener());
    }

    @Override
    public void doRefresh() {
        viewModel.bagTrack(new BagTrackRxResponseListener());
    }

    @Override
    public void onClick(View v) {
        // Only bag entries register this activity as their click listener, in updateBagTags, so
        // the cast holds; a tap flips the checked state and sets the tag's left indicator to
        // expanded when checked, collapsed otherwise.
        CheckableEntryView entry = (CheckableEntryView) v;
        boolean checked = !entry.isChecked();
        entry.setChecked(checked);
        AACheckedTextView bagTag = v.findViewById(R.id.bag_tag);
        bagTag.setCompoundDrawablesWithIntrinsicBounds(!checked ? getDrawable(R.drawable.collapsed_indicator) : getDrawable(R.drawable.expanded_indicator), null, null, null);
    }


    /**
     * Picks the banner from view model flags: delayed bags get a message plus either delivery
     * status and file number, a one-time delivery offer or a phone link; early bags get a pickup
     * hint; on-time bags or no data hide banner and icon.
     */
    private void updateBagStatusViews() {
        mLastUpdatedTimeManager.updateLastTimeUpdatedLabel();

        // Both are shown first and hidden again in the branches that have nothing to report.
        mBinding.bagStatusText.setVisibility(View.VISIBLE);
        mBinding.alertIcon.setVisibility(View.VISIBLE);

        if (viewModel.hasBaggageInfoList()) {
            // we have a list of bag scans to display
            mLastUpdatedTimeManager.setLastUpdatedLabel(mBinding.lastUpdated);

            if (viewModel.hasDelayedBags()) {
                // we have delayed bags
                mBinding.bagStatusText.setText(viewModel.getDelayedBagsText());

                // An incident ID already on file means delivery status and the file number are
                // shown instead of a delivery offer.
                if (viewModel.hasNonEmptyIncidentId()) {
                    // non empty incident id
                    updateDeliveryStatusViews();
                    setFileNumberSubTextView();
                } else {
                    if (viewModel.isDeliveryAvailable()) {
                        // offer bag delivery
                        showDeliveryPopup();
                    } else {
                        // With no delivery available, the subtext becomes a tappable help line
                        // with the delayed-bags phone number.
                        setBaggagePhone();
                    }
                }

            } else if (viewModel.hasEarlyBags()) {
                // we have arrived bags
                mBinding.bagStatusText.setText(viewModel.getEarlyBagsText());
                // Visibility is set again here because goToMBOForm and other paths may have hidden
                // the subtext.
                mBinding.bagStatusSubtext.setText(getResources().getString(R.string.track_your_bags_pickup));
                mBinding.bagStatusSubtext.setVisibility(View.VISIBLE);

            } else {
                // we have some bag information but all bags are on time
                // hide status labels all together
                mBinding.bagStatusText.setVisibility(View.GONE);
                mBinding.alertIcon.setVisibility(View.GONE);
            }
        } else {
            // there is no bag information
            mBinding.bagStatusText.setVisibility(View.GONE);
            mBinding.alertIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        goToMBOForm(true);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    /**
     * Shows the dialog only the first time for a PNR, keyed by the SHOWN_MBO_POPUP prefix plus the
     * PNR and stored as true right after showing. Later calls show the doDelivery button instead;
     * on that first call the button's visibility is left as it was.
     */
    private void showDeliveryPopup() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String key = ComposeLayoutHelpers.createKeyBuilder(SHOWN_MBO_POPUP)
                .append(viewModel.getFlightPNR())
                .toString();

        if (!prefs.getBoolean(key, false)) {
            DialogFragment delFragment = new BagDeliveryDialogFragment();
            delFragment.show(getSupportFragmentManager(), "bags");

            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putBoolean(key, true);
            // apply updates the in-memory preferences at once, so a refresh right after reads true
            // and does not show the dialog again.
            prefEditor.apply();
        } else {
            mBinding.doDelivery.setVisibility(View.VISIBLE);
        }
    }

    private void setBaggagePhone() {
        // Read once here; the click listener dials this captured number even if the view model's
        // phone changes later, until this method runs again.
        String phNumber = viewModel.getBagsDelayedPhone();
        mBinding.doDelivery.setVisibility(View.GONE);
        mBinding.bagStatusSubtext.setVisibility(View.VISIBLE);
        mBinding.bagStatusSubtext.setText(getResources().getString(R.string.track_your_bags_phone_help, phNumber));
        mBinding.bagStatusSubtext.setTextColor(getResources().getColor(R.color.primary));
        mBinding.bagStatusSubtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the device cannot dial, a dialog shows the number so the user can call it
                // another way.
                if (AAShareUtils.canDialNumber(phNumber)) {
                    AAShareUtils.dialNumber(phNumber);
                } else {
                    getDialogs().show(getString(R.string.Delayed_Bags_title), getString(R.string.msg_use_phone_to_call) + phNumber);
                }
            }
        });
    }

    /**
     * Leaves the subtext unchanged when there is no bag list.
     */
    private void setFileNumberSubTextView() {
        if (viewModel.hasBaggageInfoList()) {
            mBinding.bagStatusSubtext.setText(viewModel.getBagIncidentIdText());
            mBinding.bagStatusSubtext.setVisibility(View.VISIBLE);
        }
    }

    private void updateDeliveryStatusViews() {
        // Only when hasIncidentId holds do the banner text, colour and icon switch to
        // setup-complete and the delivery button hide; otherwise the delayed-bags text set by the
        // caller stays.
        if (viewModel.hasIncidentId()) {
            mBinding.bagStatusText.setText(getResources().getString(R.string.track_your_bags_setup_complete));
            mBinding.bagStatusText.setTextColor(getResources().getColor(R.color.american_green));
            mBinding.alertIcon.setImageResource(R.drawable.icon_info_green);
            mBinding.doDelivery.setVisibility(View.GONE);
        }
    }

    private void updateBagTags() {
        // Returning true consumes every touch on an entry's expanded view.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };

        int numBagTags = viewModel.getNumBagTags();
        // Entries are rebuilt from scratch on each response; with zero tags the old entries are
        // not removed, only hidden while the no-data view shows.
        if (numBagTags > 0) {
            mBinding.bagTagsEntries.removeAllViews();
            mEntryViews = new ArrayList<>(numBagTags);
            for (int i = 0; i < numBagTags; ++i) {
                BaggageInfo baggageInfo = viewModel.getBaggageInfo(i);
                // Inflated with the container as parent for its layout params but not attached; it
                // is added once its scan rows are filled.
                TrackYourBagsEntryBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.track_your_bags_entry, mBinding.bagTagsEntries, false);
                CheckableEntryView newEntry = (CheckableEntryView) binding.getRoot();
                newEntry.setOnClickListener(this);

                String bagTagEntry = getString(R.string.bag_tag_number) + baggageInfo.getBagTag();

                binding.bagTag.setText(bagTagEntry);
                Drawable img = getDrawable(R.drawable.collapsed_indicator);
                binding.bagTag.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

                // The four leading spaces are part of the shown status text.
                String status = "    " + baggageInfo.getLatestBagStatus();
                binding.bagStatus.setText(status);
                binding.expandedView.setOnTouchListener(listener);

                List<BagScanPoint> scanList = baggageInfo.getBaggageScans();

                if (scanList != null && scanList.size() > 0) {
                    // there is scan information
                    int scanCount = scanList.size();
                    BagScanPoint firstScan = scanList.get(0);

                    // The arrived header uses the first scan and appears only when that scan is an
                    // arrival and the view model reports the last segment of the slice.
                    if (firstScan.getScanType().isArrived()) {
                        // we're at the final destination, so display the scan information
                        // under an "arrived" header
                        if (viewModel.hasLastSegmentOfSlice()) {
                            String arrivedHeaderText = viewModel.getArrivedHeaderText(firstScan);
                            binding.arrivedHeader.setText(arrivedHeaderText);
                            binding.arrivedHeader.setVisibility(View.VISIBLE);
                        } else {
                            binding.arrivedHeader.setVisibility(View.GONE);
                        }
                    } else {
                        binding.arrivedHeader.setVisibility(View.GONE);
                    }


                    for (int scanIndex = 0; scanIndex < scanCount; scanIndex++) {
                        BagScanPoint scanInfo = scanList.get(scanIndex);
                        TrackYourBagsStatusRowBinding statusRowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.track_your_bags_status_row, binding.bagStatusLayout, false);

                        // Scan types that hide the flight number get empty details text.
                        if(scanInfo.getScanType().shouldHideFlightNumber()){
                            statusRowBinding.flightDetails.setText("");
                        }else {
                            statusRowBinding.flightDetails.setText(viewModel.getFlightDetails(scanInfo));
                        }

                        // Connector image by position: a lone scan gets a dot, the first of
                        // several the end piece, the last the start piece and any others a joint;
                        // three scans give end, joint, start.
                        if (scanIndex == 0) {
                            if (scanCount == 1) {
                                statusRowBinding.connectionImage.setImageDrawable(getResources().getDrawable(R.drawable.track_bags_dot));
                            } else {
                                statusRowBinding.connectionImage.setImageDrawable(getResources().getDrawable(R.drawable.track_bags_end));
                            }
                        } else if (scanIndex == scanCount - 1) {
                            statusRowBinding.connectionImage.setImageDrawable(getResources().getDrawable(R.drawable.track_bags_start));
                        } else {
                            statusRowBinding.connectionImage.setImageDrawable(getResources().getDrawable(R.drawable.track_bags_joint));
                        }

                        statusRowBinding.scanAirportCode.setText(scanInfo.getScanCity());
                        statusRowBinding.bagScanTime.setText(viewModel.getBagScanTime(scanInfo));
                        statusRowBinding.bagScanDate.setText(viewModel.getBagScanDate(scanInfo));
                        statusRowBinding.bagScanStatus.setText(scanInfo.getScanType().getDisplayString());

                        binding.bagStatusLayout.addView(statusRowBinding.getRoot());
                    }
                    // With scans, the no-scan text hides and the timeline shows; without them it
                    // is the reverse and the arrived header hides too.
                    binding.noScanDataText.setVisibility(View.GONE);
                    binding.bagStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    // there is no scan information
                    binding.noScanDataText.setVisibility(View.VISIBLE);
                    binding.bagStatusLayout.setVisibility(View.GONE);
                    binding.arrivedHeader.setVisibility(View.GONE);
                }
                mBinding.bagTagsEntries.addView(newEntry);

                // no separator after the last one
                if (i < numBagTags - 1) {
                    // A 1-pixel divider goes between entries, so three bags get two separators.
                    View separator = new View(this);
                    separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    separator.setBackgroundColor(getResources().getColor(R.color.divider_color));
                    mBinding.bagTagsEntries.addView(separator);
                }

                // Only entry views go into mEntryViews; separators go into the layout but not into
                // this list.
                mEntryViews.add(newEntry);
            }
            mBinding.noScanData.setVisibility(View.GONE);
            mBinding.bagTagsEntries.setVisibility(View.VISIBLE);
        } else {
            mBinding.bagTagsEntries.setVisibility(View.GONE);
            mBinding.noScanData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new listener is made per request; its callbacks update this activity's views through the
     * outer instance.
     */
    private class BagTrackRxResponseListener extends RxRequestListener<BaggageInfoList> {
        @Override
        public void onSuccess(BaggageInfoList bagList) {
            // The list is stored and sorted before updateBagTags reads it by index, so entries
            // follow the sorted order; the status banner is drawn last from the same list.
            viewModel.setBaggageInfoList(bagList);
            viewModel.sortByBagTags();
            updateBagTags();
            mLastUpdatedTimeManager.updateLastTimeUpdatedLabel();
            viewModel.sendBagTrackAnalytics();
            updateBagStatusViews();

        }

        @Override
        public void onAARequestFailure(AAError error) {
            // A failure shows an error dialog and leaves the views from the previous response in
            // place.
            getDialogs().show(error);
        }
    }
}
