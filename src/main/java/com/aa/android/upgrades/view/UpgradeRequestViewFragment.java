/*
 * Shows a reservation's flight segments that have upgrade info and have not flown, one inflated
 * row per segment, and lets the user tick eligible rows and submit an upgrade request.
 * onCreateView obtains the view model, gives it the fragment arguments, binds the layout, then
 * calls setView for header text and buttons and setFlightSegments to build the rows; subclasses
 * override those two hooks. Each row's checkbox goes into the inherited mCheckBoxes list, which
 * drives the continue button's visibility, selection checks and error clearing, while ticks are
 * recorded in the view model by flight id. Submitting shows a progress dialog, calls the view
 * model, and ends the activity with a result code chosen from the response.
 */
package com.aa.android.upgrades.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.UpgradeStatus;
import com.aa.android.model.reservation.UpgradeType;
import com.aa.android.model.upgrades.InstantUpgrade;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.upgrades.R;
import com.aa.android.upgrades.databinding.Flight500mileUpgradeRowBinding;
import com.aa.android.upgrades.databinding.FragmentUpgradeRequestViewBinding;
import com.aa.android.upgrades.viewModel.UpgradeRequestViewModel;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.widget.textview.AACheckBox;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UpgradeRequestViewFragment extends AbstractUpgradeFragment implements TealeafOptionsOwner {
    private static final String TAG = UpgradeRequestViewFragment.class.getName();

    protected UpgradeRequestViewModel mViewModel;
    protected FragmentUpgradeRequestViewBinding mBinding;

    /**
     * Reports the same page name string that sendRequestAnalytics tracks, so both name this screen
     * alike.
     */
    @NotNull
    @Override
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder().setPageName(R.string.screen_500MileUpgradeViewRequest).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model must exist and hold the parsed arguments before the binding reads
        // getModel and before setFlightSegments reads getSegments; ViewModelProviders.of(this)
        // scopes it to this fragment.
        mViewModel = ViewModelProviders.of(this).get(UpgradeRequestViewModel.class);
        mViewModel.parseExtras(getArguments());
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upgrade_request_view, container, false);
        mBinding.setModel(mViewModel.getModel());
        mBinding.setViewModel(mViewModel);
        // Both hooks use mBinding, so they must follow the inflate; a subclass can replace either
        // one.
        setView();
        setFlightSegments();
        return mBinding.getRoot();
    }

    protected void setView() {
        mBinding.upgradeTitle.setText(R.string.Upgrade_status);
        mBinding.upgradesDisclaimerView.setText(R.string.msg_no_ai24_msg);
        mBinding.aboutUpgrades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the configured link in any app that handles ACTION_VIEW; if there is no
                // holder or no URL value, the tap does nothing.
                MobileLinkHolder holder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES);
                if (holder != null && holder.getStringValue() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(holder.getStringValue()));
                    startActivity(intent);
                }
            }
        });
        mBinding.aboutUpgradingWithMiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the about-upgrades link, using the miles-upgrade link instead.
                MobileLinkHolder holder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES_WITH_MILES);
                if (holder != null && holder.getStringValue() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(holder.getStringValue()));
                    startActivity(intent);
                }
            }
        });
        mBinding.contButton.setText(R.string.request_upgrades);
        // Validation and the network call both happen in submitUpgradeRequest; whether this button
        // is visible is decided later in setFlightSegments.
        mBinding.contButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUpgradeRequest();
            }
        });
    }

    protected void setFlightSegments() {
        // Rows are built only for segments with upgrade info that have not flown; i stays the
        // index into the full list, so tags skip hidden segments, e.g. if segment 0 has flown, the
        // first row is tagged 1:origin.
        List<SegmentData> segments = mViewModel.getSegments();
        for (int i = 0; segments.size() > i; i++) {
            SegmentData segment = segments.get(i);
            if (segment.getUpgradeInfo() != null && !segment.hasFlown()) {
                // Called once per shown row, each time with true.
                mViewModel.segmentShown(true);
                mBinding.segmentsLayout.addView(getSegmentLayout(mBinding.segmentsLayout, segments.get(i), true, i));
            }
        }
        // getSegmentLayout registers one checkbox per row whether or not it is visible, so the
        // button shows whenever at least one row was built, even if no row is requestable.
        if (mCheckBoxes.size() < 1) {
            mBinding.contButton.setVisibility(View.GONE);
        } else {
            mBinding.contButton.setVisibility(View.VISIBLE);
        }
        // Screen analytics go out after the loop, once the view model has received the
        // segmentShown and segmentUpgradeEligible calls for every row.
        sendRequestAnalytics();
    }

    /**
     * Shared by this fragment and UpgradeStatusConfirmationFragment
     *
     * @param layout         container layout to add this segment to
     * @param segmentData    segment data
     * @param canRequest     true if upgrades can still be requested
     * @param accessibleNum  index used to tag this segment's views
     */
    protected View getSegmentLayout(ViewGroup layout, SegmentData segmentData,
        boolean canRequest, int accessibleNum) {
        // Operator code US marks the segment as domestic, which later selects the plain
        // upgrade-type label and suppresses the miles text; isAmerican accepts AA as either
        // operating or marketing carrier.
        boolean isDomestic = "US".equals(segmentData.getOperatorCode());
        boolean isAmerican = "AA".equals(segmentData.getOperatorCode()) || "AA"
            .equals(segmentData.getMarketingCarrierCode());
        // Inflated with the activity's inflater using layout for params but not attached; the
        // caller adds the returned root.
        Flight500mileUpgradeRowBinding binding = DataBindingUtil
            .inflate(getActivity().getLayoutInflater(), R.layout.flight_500mile_upgrade_row, layout, false);

        // Every row's checkbox is registered, including ones hidden below, so mCheckBoxes.size()
        // counts rows, not requestable segments.
        mCheckBoxes.add(binding.requestCheckbox);

        // Test tags join the caller's index and a view name, e.g. accessibleNum 2 gives 2:origin
        // and 2:milesLabel.
        binding.origin.setTag(R.id.espresso, accessibleNum + ":origin");
        binding.destination.setTag(R.id.espresso, accessibleNum + ":destination");
        binding.departingLabel.setTag(R.id.espresso, accessibleNum + ":departingLabel");
        binding.miles.setTag(R.id.espresso, accessibleNum + ":milesLabel");
        binding.upgradeTypeLabel.setTag(R.id.espresso, accessibleNum + ":upgradeTypeLabel");
        binding.requestedConfirmedLabel.setTag(R.id.espresso, accessibleNum + ":requestedConfirmedLabel");
        binding.detailsContainer.upgradeMessage.setTag(R.id.espresso, accessibleNum + ":upgradeMessageLabel");

        binding.origin.setText(segmentData.getOriginAirportCode());
        binding.destination.setText(segmentData.getDestinationAirportCode());

        // A checkbox is offered only when the segment allows a request and the caller passes
        // canRequest true; UpgradeStatusConfirmationFragment always passes false, so its rows take
        // the else branch.
        if (segmentData.getUpgradeInfo().isCanRequestUpgrade() && canRequest) {
            mViewModel.segmentUpgradeEligible(true);
            mViewModel.setCanRequest(true);
            binding.requestCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    requestChecked(buttonView, isChecked);
                }
            });

            // requestChecked reads this flight id back as an Integer to tell the view model which
            // segment changed.
            binding.requestCheckbox.setTag(segmentData.getFlightId());
            binding.requestCheckbox.setVisibility(View.VISIBLE);
            mViewModel.addVisibleCheckbox();
            // clicking the city pair toggles the checkbox
            binding.origin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setChecked fires the checked-change listener set above, so taps on these
                    // labels also reach requestChecked.
                    toggleRequestChecked(binding.requestCheckbox);
                }
            });
            binding.cityToArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleRequestChecked(binding.requestCheckbox);
                }
            });
            binding.destination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleRequestChecked(binding.requestCheckbox);
                }
            });
            // clicking the departing label toggles the checkbox
            binding.departingLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleRequestChecked(binding.requestCheckbox);
                }
            });
            // checkbox is shown, so drop the start margin
            ((ViewGroup.MarginLayoutParams)binding.origin.getLayoutParams()).setMarginStart(0);
            ((ViewGroup.MarginLayoutParams)binding.departingLabel.getLayoutParams()).setMarginStart(0);
        } else {
            // Without a checkbox, origin and departing label get a large start margin instead of
            // the zero margin used beside a checkbox.
            final int margin = getResources().getDimensionPixelSize(R.dimen.padding_large);
            binding.requestCheckbox.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams)binding.origin.getLayoutParams()).setMarginStart(margin);
            ((ViewGroup.MarginLayoutParams)binding.departingLabel.getLayoutParams()).setMarginStart(margin);
        }

        getString(R.string.American);

        // the carrier name looked up here is not used
        if (!isAmerican) {
            if (segmentData.getMarketingCarrierName() != null && segmentData.getMarketingCarrierName().length() > 0) {
                segmentData.getMarketingCarrierName();
            } else {
                segmentData.getOperatorName();
            }
        }

        // The departure date is written only when a raw depart time exists; otherwise the label
        // keeps its layout text.
        if (segmentData.getRawDepartTime() != null) {
            binding.departingLabel.setText(AADateTimeUtils.getAADateFullStr(segmentData.getRawDepartTime().getDateTime()));
        }

        UpgradeType upgradeType = UpgradeType.fromString(segmentData.getUpgradeInfo().getUpgradeType());
        // An ineligible segment shows its reason; a domestic, systemwide or mileage-award segment
        // shows its raw type string; a 500-mile segment shows a count, e.g. 3 required gives count
        // 3 with the plural string, 1 gives the singular string, and 0 hides the count. Other
        // types on non-domestic segments get no label text.
        if (segmentData.getUpgradeInfo().isIneligibile()) {
            doHideUpgradeCount(binding ,segmentData);
            binding.upgradeTypeLabel.setText(segmentData.getUpgradeInfo().getIneligibilityReason());
        } else if (isDomestic || (upgradeType.equals(UpgradeType.SystemwideUpgrade) || upgradeType.equals(UpgradeType.MileageAward))) {
            doHideUpgradeCount(binding, segmentData);
            binding.upgradeTypeLabel.setText(segmentData.getUpgradeInfo().getUpgradeType());
        } else if (upgradeType.equals(UpgradeType.FiveHundredMile)) {
            switch (segmentData.getUpgradeInfo().getUpgradesRequired()){
                case 0:
                    doHideUpgradeCount(binding, segmentData);
                    binding.upgradeTypeLabel.setText(getString(R.string.five_hundred_mile_upgrade));
                    break;
                case 1:
                    binding.upgradeCountLabel.setText(String.valueOf(segmentData.getUpgradeInfo().getUpgradesRequired()));
                    binding.upgradeTypeLabel.setText(getString(R.string.upgrade_segment_required));
                    break;
                default:
                    binding.upgradeCountLabel.setText(String.valueOf(segmentData.getUpgradeInfo().getUpgradesRequired()));
                    binding.upgradeTypeLabel.setText(getString(R.string.upgrades_segment_required));
                    break;
            }
        }

        // Miles appear only for eligible segments that are neither domestic nor systemwide or
        // mileage-award, matching the label branches above; e.g. an eligible 500-mile segment
        // outside the US gets miles_format filled with getMiles().
        if (!segmentData.getUpgradeInfo().isIneligibile()){
            if (!isDomestic && !(upgradeType.equals(UpgradeType.SystemwideUpgrade) || upgradeType.equals(UpgradeType.MileageAward))) {
                binding.miles.setText(getString(R.string.miles_format,
                    segmentData.getUpgradeInfo().getMiles()));
            }

            // The status name is always written, but the banner shows only for Requested (dark
            // blue) or Confirmed (dark green); ineligible segments never show it.
            UpgradeStatus upgradeStatus = segmentData.getUpgradeInfo().getUpgradeStatus();
            binding.requestedConfirmedLabel.setText(upgradeStatus.getUpgradeStatusName());
            if (upgradeStatus.equals(UpgradeStatus.Requested)) {
                binding.requestedConfirmedLabel.setBackgroundResource(R.drawable.flight_status_banner_dark_blue);
                binding.requestedConfirmedLabel.setVisibility(View.VISIBLE);
            } else if (upgradeStatus.equals(UpgradeStatus.Confirmed)) {
                binding.requestedConfirmedLabel.setBackgroundResource(R.drawable.flight_status_banner_dark_green);
                binding.requestedConfirmedLabel.setVisibility(View.VISIBLE);
            } else {
                binding.requestedConfirmedLabel.setVisibility(View.GONE);
            }
        }else {
            binding.requestedConfirmedLabel.setVisibility(View.GONE);
        }

        setUpgradeMessages(segmentData, binding.detailsContainer.detailsButton, binding.detailsContainer.upgradeMessage);

        final ViewGroup infoLayout = binding.detailsContainer.detailsInfoLayout;
        // The details panel's natural height is known only after a layout pass, so it is read
        // there, the panel is collapsed to height 0, and that height goes to setupDetailsContainer
        // with the details button and indicator.
        infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = infoLayout.getHeight(); // get height before collapsing
                // The listener removes itself at once; otherwise the requestLayout below would run
                // it again and it would read the collapsed height of 0.
                infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                infoLayout.getLayoutParams().height = 0; // collapse
                infoLayout.requestLayout();
                setupDetailsContainer(binding.detailsContainer.detailsButton, binding.detailsContainer.detailsInfoLayout,
                    binding.detailsContainer.detailsExpandedIndicator, height);
            }
        });

        return binding.getRoot();
    }

    /**
     * Flipping through setChecked makes the checkbox fire its change listener, the same as a
     * direct tap.
     */
    private void toggleRequestChecked(CompoundButton button) {
        button.setChecked(!button.isChecked());
    }

    private void requestChecked(CompoundButton buttonView, boolean isChecked) {
        // Any tick change clears the error text that hasSelectedUpgrades may have set on every
        // row.
        if (mCheckBoxes.size() > 0) {
            for (AACheckBox checkBox : mCheckBoxes) {
                checkBox.removeErrorMessage();
            }
        }

        // The tag is the flight id set in getSegmentLayout; only requestable rows get this
        // listener, and each of them has that tag.
        mViewModel.segmentRequested((Integer)buttonView.getTag(), isChecked);
    }

    private void submitUpgradeRequest() {
        // When the check fails nothing is sent; hasSelectedUpgrades has already marked the
        // checkboxes with an error.
        if (hasSelectedUpgrades()) {
            getDialogs().showProgressDialog(getActivity(), getActivity().getString(R.string.requesting_upgrade));
            // Analytics records how many segments the view model holds as requested at the moment
            // of submitting.
            sendRequestActionAnalytics(mViewModel.getRequestedCount());

            mViewModel.requestUpgrades(new RxRequestListener<InstantUpgrade>() {
                                           @Override
                                           public void onSuccess(final InstantUpgrade upgrade) {
                                               // The progress dialog is dismissed on each outcome;
                                               // on success the response message is reduced to one
                                               // title and one body.
                                               getDialogs().dismissProgressDialog(getActivity());

                                               Pair<String, String> pair = AAMessage.toSingleTitleAndMessage(upgrade.getMessage());
                                               getDialogs().show(upgrade.getMessage().getIconType(), pair.first, pair.second, new DialogInterface.OnClickListener() {
                                                       @Override
                                                       public void onClick(DialogInterface dialog, int which) {
                                                           // Only a Success status closes the screen with
                                                           // result code 1; any other status just dismisses the
                                                           // dialog, leaving the user on this screen.
                                                           if (upgrade.getMessage().getStatus() == AAMessage.Status.Success) {
                                                               finish(1);
                                                           }
                                                           dialog.dismiss();
                                                       }
                                                   }
                                               );
                                           }

                                           @Override
                                           public void onAARequestFailure(AAError e) {
                                               getDialogs().dismissProgressDialog(getActivity());

                                               // A failed request shows an alert and, once it is
                                               // acknowledged, ends the activity with result code
                                               // 2.
                                               getDialogs().show(MwsIconType.ALERT, e.getTitle(), e.getMessage(), new DialogInterface.OnClickListener() {
                                                   @Override
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       finish(2);
                                                   }
                                               });
                                           }

                                           @Override
                                           public void onLoginRequired(AAError e) {
                                               // The progress dialog stays up until the login
                                               // dialog's callback runs; a logged-in user then
                                               // reruns submitUpgradeRequest from the start,
                                               // revalidating and showing a new progress dialog,
                                               // while a still logged-out user ends with result
                                               // code 2.
                                               getDialogs().showLoginDialog(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       getDialogs().dismissProgressDialog(getActivity());
                                                       if (AAUser.getCurrentUser().isLoggedIn()) {
                                                           submitUpgradeRequest();
                                                       } else {
                                                           finish(2);
                                                       }
                                                   }
                                               });
                                           }
                                       }

            );


        }

    }

    private void sendRequestAnalytics() {
        // Uses the application context from AALibUtils rather than the activity.
        AAnalytics.trackState(AALibUtils.get().getContext(),
            R.string.screen_500MileUpgradeViewRequest,
            mViewModel.getRequestAnalyticsData());
    }

    private void sendRequestActionAnalytics(int segmentsRequested) {
        AAnalytics.trackAction(getActivity(), R.string.action_ancillaryProductOffers,
            mViewModel.getRequestActionAnalyticsData(segmentsRequested));
    }

    /**
     * Codes passed here are 1 after a successful request and 2 after a failure or an abandoned
     * login.
     */
    private void finish(int resultCode) {
        getActivity().setResult(resultCode);
        getActivity().finish();
    }

    /**
     * Checks whether any visible checkbox is selected (true when none are visible)
     * and flags the checkboxes with an error otherwise
     */
    protected boolean hasSelectedUpgrades() {
        // Example: three boxes, two visible and none ticked, gives isVisibleChecked true and
        // isCheckBoxChecked false, so found stays false and all three get the error; if every box
        // is hidden, found is true and errors are cleared. An empty list returns false and touches
        // no box.
        boolean found = false;
        if (mCheckBoxes.size() > 0) {
            boolean isVisibleChecked = false;
            boolean isCheckBoxChecked = false;
            // check to see if any visible boxes are checked
            for (AACheckBox checkBox : mCheckBoxes) {
                // The loop stops at the first visible ticked box; hidden boxes never count.
                if (checkBox.getVisibility() == View.VISIBLE) {
                    isVisibleChecked = true;
                    if (checkBox.isChecked()) {
                        isCheckBoxChecked = true;
                        break;
                    }
                }
            }
            if (!isVisibleChecked || isCheckBoxChecked) {
                found = true;
            }
            for (AACheckBox checkBox : mCheckBoxes) {
                // Errors go to every box, hidden ones included, so a passing check also clears
                // earlier messages.
                checkBox.setErrorMessage(found ? null : "No upgrades selected");
            }
        }
        return found;
    }

}
