/*
 * Builds a screen that lists upgrade details for each flight segment of a reservation.
 * onCreateView gets the view model from the injected factory, hands it the fragment arguments,
 * inflates and binds the layout, then calls setFlightSegments and then setView. setFlightSegments
 * adds one row per qualifying segment to segmentsLayout, each built by getSegmentLayout, and then
 * sends one screen-view analytics event. setView sets the title and the link rows. Subclasses
 * override these two hooks, which read the shared mBinding and mViewModel, so both fields must be
 * assigned before either hook runs.
 */
package com.aa.android.upgrades.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.databinding.Flight500mileUpgradeRowBinding;
import com.aa.android.databinding.FlightUpgradePassengerDetailsBinding;
import com.aa.android.databinding.FragmentUpgradeRequestViewBinding;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.UpgradeStatus;
import com.aa.android.model.reservation.UpgradeType;
import com.aa.android.upgrades.ui.viewmodel.UpgradeRequestViewModel;
import com.aa.android.upgrades.view.AbstractUpgradeFragment;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.webview.WebViewActivity;

import java.util.List;

import javax.inject.Inject;

@Deprecated
public class UpgradeRequestViewFragment extends AbstractUpgradeFragment implements Injectable {

    private static final String TAG = UpgradeRequestViewFragment.class.getName();

    /**
     * Assigned in onCreateView and null before it; both overridable hooks and subclasses write
     * into this binding.
     */
    protected FragmentUpgradeRequestViewBinding mBinding;

    protected UpgradeRequestViewModel mViewModel;

    /**
     * Set from outside through UpgradeRequestViewFragment_MembersInjector before onCreateView
     * reads it; it builds the view model scoped to this fragment.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(UpgradeRequestViewModel.class);
        // Arguments are parsed before the binding and the segment hooks read the model, the
        // segments or the five-hundred-mile flag from the view model.
        mViewModel.parseExtras(getArguments());
        // attachToRoot is false because the framework attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upgrade_request_view, container, false);
        mBinding.setModel(mViewModel.getModel());
        mBinding.setViewModel(mViewModel);

        setFlightSegments();
        setView(mViewModel.getContainsFiveHundredMileUpgrades());

        return mBinding.getRoot();
    }

    /**
     * When the flag is true, both link rows are shown and each opens a web view with a header.
     * When it is false, both are hidden. The continue area is hidden in either case.
     */
    protected void setView(boolean containsFiveHundredMileUpgrades) {
        mBinding.upgradeTitle.setText(R.string.Upgrade_status);

        if(containsFiveHundredMileUpgrades) {
            mBinding.aboutUpgrades.setText(R.string.about_complimentary_upgrades);
            mBinding.aboutUpgrades.setVisibility(View.VISIBLE);
            mBinding.aboutUpgrades.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is looked up at click time, not at bind time; if the holder or its
                    // URL is null, the click does nothing.
                    MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES);
                    if (mobileLinkHolder != null && mobileLinkHolder.getStringValue() != null) {
                        WebViewActivity.IntentBuilder intentBuilder = new WebViewActivity.IntentBuilder(getContext());
                        Intent webViewIntent = intentBuilder.setURI(mobileLinkHolder.getStringValue())
                                .setShouldDisplayHeader(true)
                                .build();

                        startActivity(webViewIntent);
                    }
                }
            });

            mBinding.aboutUpgradingWithMiles.setVisibility(View.VISIBLE);
            mBinding.aboutUpgradingWithMiles.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   MobileLinkHolder mileUpgradesLink = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES_WITH_MILES);

                   if (mileUpgradesLink != null && mileUpgradesLink.getStringValue() != null) {
                       WebViewActivity.IntentBuilder intentBuilder = new WebViewActivity.IntentBuilder(getContext());
                       Intent webViewIntent = intentBuilder.setURI(mileUpgradesLink.getStringValue())
                               .setShouldDisplayHeader(true)
                               .build();
                       startActivity(webViewIntent);
                   }
               }
            });
        } else {
            mBinding.aboutUpgrades.setVisibility(View.GONE);
            mBinding.aboutUpgradingWithMiles.setVisibility(View.GONE);
        }
        // UpgradeStatusConfirmationFragment overrides setView without calling super, so this hide
        // applies only to this class.
        mBinding.continueButtonParent.setVisibility(View.GONE);
    }

    /**
     * A row is shown only for a segment that has upgrade info, is not flown and is not cancelled.
     * The index passed on is the position in the full list, so row tags can skip numbers: if
     * segment 0 has flown, the first row gets tags like "1:origin". segmentShown(true) runs once
     * per row added. Analytics is sent once after the loop, even when no row was added.
     */
    protected void setFlightSegments() {
        List<SegmentData> segmentData = mViewModel.getSegments();

        for (int i = 0; segmentData.size() > i; ++i) {
            SegmentData segment = segmentData.get(i);
            if (segment.getUpgradeInfo() != null && !segment.hasFlown() && !segment.getCancelled()) {
                mViewModel.segmentShown(true);

                final ViewGroup infoPanel = mBinding.segmentsLayout;
                final View segmentRow = getSegmentLayout(infoPanel, segmentData.get(i), i);
                infoPanel.addView(segmentRow);
            }
        }
        sendRequestAnalytics();
    }

    /**
     * Inflates a row that is not attached to infoPanel; the panel only supplies layout params, and
     * the caller adds the row. upgradeInfo is read here without a null check, so callers filter on
     * it first. isAa is true only when the operator code equals "US".
     */
    protected View getSegmentLayout(final ViewGroup infoPanel, SegmentData segment, int position) {
        boolean isAa = "US".equals(segment.getOperatorCode());
        final Flight500mileUpgradeRowBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.flight_500mile_upgrade_row, infoPanel, false);
        setEspressoTags(binding, position);

        binding.origin.setText(segment.getOriginAirportCode());
        binding.destination.setText(segment.getDestinationAirportCode());
        // With no raw departure time, the label keeps its layout default.
        if (segment.getRawDepartTime() != null) {
            binding.departingLabel.setText(AADateTimeUtils.getAADateFullStr(segment.getRawDepartTime().getDateTime()));
        }

        // The type label depends on the case. Ineligible rows hide the count and show the reason.
        // Rows with isAa true, or of systemwide, mileage award or complimentary type, hide the
        // count and show the raw type string. Five-hundred-mile rows hide the type layout and the
        // divider. Any other type leaves both as inflated. For example, a non-"US"
        // five-hundred-mile segment keeps its count but loses the type row.
        UpgradeType upgradeType = UpgradeType.fromString(segment.getUpgradeInfo().getUpgradeType());
        if (segment.getUpgradeInfo().isIneligible()) {
            doHideUpgradeCount(binding, segment);
            binding.upgradeTypeLabel.setText(segment.getUpgradeInfo().getIneligibilityReason());
        } else if (isAa || upgradeType.equals(UpgradeType.SYSTEMWIDE_UPGRADE)
                || upgradeType.equals(UpgradeType.MILEAGE_AWARD) || upgradeType.equals(UpgradeType.COMPLIMENTARY)) {
            doHideUpgradeCount(binding, segment);
            binding.upgradeTypeLabel.setText(segment.getUpgradeInfo().getUpgradeType());
        } else if (upgradeType.equals(UpgradeType.FIVE_HUNDRED_MILE)) {
            binding.upgradeTypeLayout.setVisibility(View.GONE);
            binding.detailsDivider.setVisibility(View.GONE);
        }

        // The status chip is hidden for ineligible rows. Otherwise, Requested gets a blue tint and
        // Confirmed a green tint. Any other status is hidden, and so is every status when the
        // fragment has no context.
        if (segment.getUpgradeInfo().isIneligible()) {
            binding.requestedConfirmedLabel.setVisibility(View.GONE);
        } else {
            // The empty branch leaves the miles view as inflated for these cases; every other type
            // hides it.
            if (isAa || upgradeType.equals(UpgradeType.SYSTEMWIDE_UPGRADE) || upgradeType.equals(UpgradeType.MILEAGE_AWARD) || upgradeType.equals(
                    UpgradeType.COMPLIMENTARY)) {
            } else {
                binding.miles.setVisibility(View.GONE);
            }
            UpgradeStatus status = segment.getUpgradeInfo().getUpgradeStatus();
            binding.requestedConfirmedLabel.setText(status.getUpgradeStatusName());
            Context context = getContext();
            if (context != null) {
                if (status.equals(UpgradeStatus.Requested)) {
                    int color = ContextCompat.getColor(context, R.color.american_dark_blue);
                    binding.requestedConfirmedLabel.setBackgroundTintList(ColorStateList.valueOf(color));
                    binding.requestedConfirmedLabel.setVisibility(View.VISIBLE);
                } else if (status.equals(UpgradeStatus.Confirmed)) {
                    int color = ContextCompat.getColor(context, R.color.american_dark_green);
                    binding.requestedConfirmedLabel.setBackgroundTintList(ColorStateList.valueOf(color));
                    binding.requestedConfirmedLabel.setVisibility((View.VISIBLE));
                } else {
                    binding.requestedConfirmedLabel.setVisibility(View.GONE);
                }
            } else {
                binding.requestedConfirmedLabel.setVisibility(View.GONE);
            }

        }

        setUpgradeMessages(segment, binding.detailsContainer.detailsButton,
                binding.detailsContainer.upgradeMessage);

        final ViewGroup infoLayout = binding.detailsContainer.detailsInfoLayout;
        // The details panel is measured at full height on its first layout, then collapsed to
        // height 0. The measured height goes to setupDetailsContainer so the panel can later
        // expand back to it.
        infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measure the expanded height once, then collapse the details panel
                final int collapseHeight = infoLayout.getHeight();
                // The listener removes itself before the height change, so the layout requested
                // below does not trigger it again and record 0 as the expanded height.
                infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                infoLayout.getLayoutParams().height = 0;
                infoLayout.requestLayout();

                setupDetailsContainer(binding.detailsContainer.detailsButton, binding.detailsContainer.detailsInfoLayout,
                        binding.detailsContainer.detailsExpandedIndicator, collapseHeight);
            }
        });

        return binding.getRoot();
    }

    /**
     * Tags are stored under the R.id.espresso key as "position:name"; position 2 gives "2:origin"
     * for the origin view.
     */
    private void setEspressoTags(Flight500mileUpgradeRowBinding binding, int position) {
        binding.origin.setTag(R.id.espresso, position + ":origin");
        binding.destination.setTag(R.id.espresso, position + ":destination");
        binding.departingLabel.setTag(R.id.espresso, position + ":departingLabel");
        binding.miles.setTag(R.id.espresso, position + ":milesLabel");
        binding.upgradeTypeLabel.setTag(R.id.espresso, position + ":upgradeTypeLabel");
        binding.requestedConfirmedLabel.setTag(R.id.espresso, position + ":requestedConfirmedLabel");
        binding.detailsContainer.upgradeMessage.setTag(R.id.espresso, position + ":upgradeMessageLabel");
    }

    /**
     * The screen name and the data both come from the view model; this runs once per
     * setFlightSegments call.
     */
    private void sendRequestAnalytics() {
        Event event = new Event.ScreenView(mViewModel.getAnalyticsScreenView(), mViewModel.getRequestAnalyticsData());
        EventUtils.trackEvent(event);
    }
}
