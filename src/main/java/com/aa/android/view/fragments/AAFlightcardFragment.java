/*
 * Shows one flight segment of a reservation as a card within a paged set, and hands navigation,
 * check-in, seat, upgrade and home-screen toggle actions to the host activity through
 * AAFlightcardFragmentListener. newInstance packs the flight, the position and the guest flag into
 * arguments, and onCreate reads them back; onAttach requires the host to implement the listener.
 * onCreateView wires the click handlers and the show-on-home-screen switch. updateViewInfo, which
 * refresh also reaches, recomputes button text, enablement and visibility from mFlight and
 * mSegment. The toggle state is kept by the host, so every card reads the same value from it.
 */
package com.aa.android.view.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aa.android.R;
import com.aa.android.intents.IntentFactory;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.user.AAUser;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.ParkingReminderActivity;
import com.aa.android.view.StandbyUpgradeTabActivity;

import java.util.List;

/**
 * The check-in, change-seats and upgrades buttons share this class as their click listener, and
 * onClick tells them apart by view id.
 */
public class AAFlightcardFragment extends AbstractFlightcardFragment implements View.OnClickListener {
    private static final String TAG = AAFlightcardFragment.class.getSimpleName();

    /**
     * mPosition is this card's index. It is passed back to the host so the host can decide arrow
     * navigation, and refresh can change it.
     */
    private int mPosition;
    private AAFlightcardFragmentListener mListener;
    private FlightData mFlight;
    /**
     * mGuestReservation is true when the reservation was opened as a guest. Only then is the
     * show-on-home-screen section offered.
     */
    private boolean mGuestReservation;

    @Bind(R.id.left_arrow)
    ImageView mLeftArrow;
    @Bind(R.id.right_arrow)
    ImageView mRightArrow;
    @Bind(R.id.shares_pnr_disclaimer)
    LinearLayout mSharesDisclaimerView;
    @Bind(R.id.left_button)
    TextView mCheckInButton;
    @Bind(R.id.right_button)
    TextView mChangeSeatsButton;
    @Bind(R.id.standby_upgrade_button)
    TextView mStandbyUpgradeButton;
    @Bind(R.id.middle_button)
    TextView mUpgradesButton;
    @Bind(R.id.upgrades_required_banner)
    LinearLayout mUpgradesRequiredBanner;
    @Bind(R.id.upgrades_required_banner_textview)
    TextView mUpgradesRequiredTextView;
    @Bind(R.id.parking_button)
    ImageView mParkingIcon;
    @Bind(R.id.remove_from_homescreen)
    View mShowReservationSection;
    @Bind(R.id.show_on_home_screen_switch)
    SwitchCompat mShowReservationSwitch;

    /**
     * The keys used here must match the keys onCreate reads. The names and the segment go through
     * the superclass's setArguments overload rather than into this bundle.
     */
    public static AAFlightcardFragment newInstance(FlightData flight, SegmentData segment, String firstName,
                                                   String lastName, int position, boolean guestReservation) {
        Bundle args = new Bundle();
        args.putInt("aa:position", position);
        args.putParcelable("com.aa.android.flight", flight);
        args.putBoolean("com.aa.android.guestReservation", guestReservation);

        AAFlightcardFragment fragment = new AAFlightcardFragment();
        fragment.setArguments(args, firstName, lastName, segment);
        return fragment;
    }

    /**
     * The host must implement AAFlightcardFragmentListener. Otherwise the ClassCastException is
     * rethrown with a message naming the host class, so the failure happens at attach time rather
     * than on the first click.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (AAFlightcardFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement " +
                    AAFlightcardFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments set in newInstance are restored here, so the same values come back when
        // the fragment is recreated.
        final Bundle args = getArguments();
        mPosition = args.getInt("aa:position");
        mFlight = args.getParcelable("com.aa.android.flight");
        mGuestReservation = args.getBoolean("com.aa.android.guestReservation");
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_flightcard;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views used below must already be bound when the superclass call returns, because
        // they are dereferenced right away.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.d(TAG, "onCreateView");

        mLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mListener.goLeft(mPosition);
            }
        });
        mRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mListener.goRight(mPosition);
            }
        });

        mCheckInButton.setOnClickListener(this);
        mChangeSeatsButton.setOnClickListener(this);
        mUpgradesButton.setOnClickListener(this);

        // updateViewInfo repeats this visibility rule, so a refresh with a different segment keeps
        // the upgrades button in step.
        mUpgradesButton.setVisibility(mSegment.isManageUpgrades() ? View.VISIBLE : View.GONE);

        Drawable endDrawable = ViewUtils.getTintedDrawable(getActivity(), R.drawable.ic_chevron_right_white_24dp,
                R.color.american_dark_red);
        mUpgradesRequiredTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, endDrawable, null);

        mParkingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ParkingReminderActivity.showParkingReminderDialogOptions(getActivity());
            }
        });

        mShowReservationSection = rootView.findViewById(R.id.remove_from_homescreen);
        mShowReservationSwitch = (SwitchCompat) rootView.findViewById(R.id.show_on_home_screen_switch);
        // The tag under R.id.espresso carries this card's position, for example
        // "SaveReservationSwitch:2". This lets each card's switch be found on its own.
        mShowReservationSwitch.setTag(R.id.espresso, "SaveReservationSwitch:" + mPosition);
        //disables the switch from remember its old state because the view gets reused for other reservations
        mShowReservationSwitch.setSaveEnabled(false);

        // The section is shown only for a guest reservation whose flight has not expired. Its
        // starting state comes from the host, not from the view.
        if (mGuestReservation && !AAUtils.isReservationExpired(mFlight)) {
            mShowReservationSection.setVisibility(View.VISIBLE);
            mShowReservationSwitch.setChecked(mListener.getTogglePosition());
        } else {
            mShowReservationSection.setVisibility(View.GONE);
        }

        // The listener is attached only after the setChecked call above, so setting the starting
        // state does not call back into setShowOnHomeScreenToggle.
        mShowReservationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.setShowOnHomeScreenToggle(isChecked);
            }
        });
        return rootView;
    }

    /**
     * This can run before the fragment is attached or before its view exists, hence the null
     * checks. When a card becomes the visible page, its switch is synced to the host's shared
     * toggle, because another card may have changed it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && mListener != null && mShowReservationSwitch != null) {
            mShowReservationSwitch.setChecked(mListener.getTogglePosition());
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        // Parking icon visibility is computed only here, once per view, and not in updateViewInfo.
        super.onViewCreated(view, savedInstanceState);
        updateParkingIconVisibility();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The shares check comes first because updateCheckInBoardingPassButton returns early
            // for shares reservations without setting the tag. Otherwise the tag is true for
            // check-in and false for boarding pass.
            case R.id.left_button:
                // handle shares reservations
                if (mFlight.isSharesPnr()) {
                    onSharesReservationClick();
                } else if ((Boolean) view.getTag()) {
                    onCheckInClick();
                } else {
                    onBoardingPassClick();
                }
                break;
            case R.id.middle_button:
                onShowUpgradesClick();
                break;
            case R.id.right_button:
                onChangeSeatsClick();
                break;
            default:
                break;
        }
    }

    /**
     * The new values are always stored. The views are updated only when a view exists; otherwise
     * only the fields change.
     */
    public void refresh(FlightData flight, SegmentData segment, String firstName, String lastName, int position) {
        mFlight = flight;
        mSegment = segment;
        mFirstName = firstName;
        mLastName = lastName;
        mPosition = position;

        if (getView() != null) {
            DebugLog.d(TAG, "refresh: updating view info");
            updateViewInfo();
        } else {
            DebugLog.d(TAG, "refresh: view is null so not updating view info");
        }
    }

    /**
     * updateStandbyUpgradeButton runs first because it resets the seat button and the shares
     * disclaimer before deciding their state.
     */
    @Override
    protected void updateViewInfo() {
        super.updateViewInfo();
        updateStandbyUpgradeButton();
        updateCheckInBoardingPassButton();

        // The host decides from the position whether a neighbour card exists, for example
        // disabling the left arrow on the first card.
        mLeftArrow.setEnabled(mListener.canGoLeft(mPosition));
        mRightArrow.setEnabled(mListener.canGoRight(mPosition));

        mDepartureRow.updateInfo(mFlight, mSegment, mFirstName, mLastName);
        mArrivalRow.updateInfo(mFlight, mSegment, mFirstName, mLastName);

        mUpgradesButton.setVisibility(mSegment.isManageUpgrades() ? View.VISIBLE : View.GONE);
    }

    /**
     * Decides the label, the tag and the enabled state of the left button. For a non-shares
     * segment that is checked in and can view its boarding pass, the button reads Boarding Pass
     * with tag false. Every other non-shares segment gets Check-in with tag true, for example a
     * checked-in segment without a viewable boarding pass shows Check-in disabled.
     */
    private void updateCheckInBoardingPassButton() {
        // Check to see if we should show "Check-in" or "Boarding Pass"
        final Drawable drawable = mSegment.getButtonIcon().getDrawable(getActivity());
        mCheckInButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // handle check-in for Shares pnrs
        if (mFlight.isSharesPnr()) {
            // A shares reservation with status INELIGIBLE or UNKNOWN reads Manage Reservation; any
            // other status reads Check-in. The button stays enabled either way, because the click
            // opens the shares dialog.
            CheckInStatus status = mSegment.getCheckInInfo().getCheckInStatus();
            if (status == CheckInStatus.INELIGIBLE || status == CheckInStatus.UNKNOWN) {
                mCheckInButton.setText(R.string.manage_reservation);
            } else {
                mCheckInButton.setText(R.string.check_in);
            }
            mCheckInButton.setEnabled(true);
            return;
        }
        if (mSegment.isCheckedIn() && mSegment.canViewBoardingPass()) {
            mCheckInButton.setText(R.string.boarding_pass);
            mCheckInButton.setTag(false);
            mCheckInButton.setEnabled(true);
        } else {
            // When an upgrade purchase is required, the banner opens the purchase review screen.
            // The activity, not this fragment, starts it with request code 801, so the result goes
            // to the activity.
            if (mFlight.requireUpgradePurchase()) {
                mUpgradesRequiredBanner.setVisibility(View.VISIBLE);
                mUpgradesRequiredBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        getActivity().startActivityForResult(
                                IntentFactory.getPurchaseReviewUpgradesIntent(
                                        getActivity(), mFlight, mSegment),
                                801);
                    }
                });
            } else {
                mUpgradesRequiredBanner.setVisibility(View.GONE);
            }
            mCheckInButton.setText(R.string.check_in);
            mCheckInButton.setTag(true);
            // Check-in is enabled only when the segment is not checked in, can be checked in, and
            // does not require an upgrade purchase.
            if (!mSegment.isCheckedIn() && mSegment.canCheckIn() && !mFlight.requireUpgradePurchase()) {
                mCheckInButton.setEnabled(true);
            } else {
                mCheckInButton.setEnabled(false);
            }
        }
    }

    /**
     * Visibility starts as GONE and is applied once at the end. The button shows only if a label
     * was chosen, and it stays hidden for shares and non-operating segments.
     */
    private void updateStandbyUpgradeButton() {
        int standbyUpgradeButtonVisibility = View.GONE;

        // Seat button and disclaimer are reset first so a refresh does not carry over the old state.
        mChangeSeatsButton.setVisibility(View.VISIBLE);
        mChangeSeatsButton.setEnabled(true);
        mSharesDisclaimerView.setVisibility(View.GONE);
        if (mFlight.isSharesPnr()) {
            mChangeSeatsButton.setVisibility(View.GONE);
            mSharesDisclaimerView.setVisibility(View.VISIBLE);
        } else if (mSegment.isNonOperating()) {
            // The seat button is disabled for non-operating segments.
            mChangeSeatsButton.setEnabled(false);
        } else {
            if (!mSegment.getSeatButtonEnabled()) {
                mChangeSeatsButton.setEnabled(false);
            }
            if (mFlight != null) {
                // The previous click listener is cleared so a refresh cannot leave behind a
                // handler built for another flight.
                mStandbyUpgradeButton.setOnClickListener(null);
                Boolean eligibleForStandby = false;
                Boolean eligibleForUpgrade = false;

                String buttonText = null;
                String upgradeFlightNumber = "";
                SegmentData standbySegment = null;
                String standbyFlightNumber = "";

                List<SegmentData> standbySegments = mFlight.getStandbySegments();
                if (standbySegments != null && standbySegments.size() > 0) {
                    // Only the first standby segment is used for the label and passed to the
                    // standby screen.
                    standbySegment = standbySegments.get(0);
                    eligibleForStandby = true;
                    standbyFlightNumber = standbySegment.getFlight();
                }

                eligibleForUpgrade = mSegment.isShowUpgradeStandbyList();
                if (eligibleForUpgrade) {
                    upgradeFlightNumber = mSegment.getFlight();
                }
                if (eligibleForStandby || eligibleForUpgrade) {
                    // For example, standby-only eligibility with first standby flight 123 gives
                    // the standby label followed by " 123". When both kinds apply, the combined
                    // label has no flight number.
                    if (eligibleForStandby && eligibleForUpgrade) {
                        buttonText = getString(R.string.upgrade_standby_desc);
                    } else if (eligibleForStandby && !eligibleForUpgrade) {
                        buttonText = getString(R.string.standby_desc) + " " + standbyFlightNumber;
                    } else if (eligibleForUpgrade && !eligibleForStandby) {
                        buttonText = getString(R.string.upgrade_list_for_flight) + " " +
                                upgradeFlightNumber;
                    }
                    if (buttonText != null) {
                        // Adjust the text of the standby/upgrade button
                        mStandbyUpgradeButton.setText(buttonText);
                        DebugLog.d(TAG, "showing standby or upgrade button");
                        standbyUpgradeButtonVisibility = View.VISIBLE;
                        // Final copies let the click handler capture this update's eligibility and
                        // standby segment. The flight, segment and names are read from the fields
                        // at click time instead.
                        final boolean eligibleForStandbyFlight = eligibleForStandby;
                        final boolean eligibleForUpgradeFlight = eligibleForUpgrade;
                        final SegmentData standbySeg = standbySegment;
                        mStandbyUpgradeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                Intent i = new Intent(getActivity(), StandbyUpgradeTabActivity.class);
                                i.putExtra("com.aa.android.flight", mFlight);
                                i.putExtra("com.aa.android.standby_segment", standbySeg);
                                i.putExtra("com.aa.android.upgrade_segment", mSegment);
                                i.putExtra("com.aa.android.firstName", mFirstName);
                                i.putExtra("com.aa.android.lastName", mLastName);
                                i.putExtra("com.aa.android.eligible_for_upgrade", eligibleForUpgradeFlight);
                                i.putExtra("com.aa.android.eligible_for_standby", eligibleForStandbyFlight);
                                i.putExtra("com.aa.android.came_from_reservation", true);
                                startActivity(i);
                            }
                        });
                    }
                }
            }
        }

        mStandbyUpgradeButton.setVisibility(standbyUpgradeButtonVisibility);
    }

    /**
     * The icon shows only for a logged-in user whose reservation is not a direct PNR pull for
     * these names and this PNR.
     */
    private void updateParkingIconVisibility() {
        AAUser user = getCurrentUser();
        boolean isParkingIconVisible = false;
        if (user.isLoggedIn()) {
            isParkingIconVisible = !AAUtils.isDirectPnrPull(user, mFirstName, mLastName, mFlight.getPnr());
        }
        mParkingIcon.setVisibility(isParkingIconVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The segment's check-in info goes to the host, which shows the shares dialog.
     */
    public void onSharesReservationClick() {
        mListener.showSharesPnrDialog(mSegment.getCheckInInfo());
    }

    public void onCheckInClick() {
        DebugLog.d(TAG, "onCheckInClick: " + mSegment);
        mListener.checkIn(mSegment);
    }

    public void onBoardingPassClick() {
        DebugLog.d(TAG, "onBoardingPassClick: " + mSegment);
        mListener.showBoardingPass(mSegment);
    }

    public void onChangeSeatsClick() {
        mListener.changeSeats(mSegment);
    }

    public void onShowUpgradesClick() {
        mListener.showUpgrades(mFlight);
    }

    /**
     * The host activity implements this interface. getTogglePosition and setShowOnHomeScreenToggle
     * keep one toggle state for all cards, and the position methods let the host drive paging.
     */
    public interface AAFlightcardFragmentListener {
        void goLeft(int position);

        void goRight(int position);

        boolean canGoLeft(int position);

        boolean canGoRight(int position);

        void checkIn(SegmentData segment);

        void showBoardingPass(SegmentData segment);

        void changeSeats(SegmentData segment);

        void showUpgrades(FlightData flight);

        void showSharesPnrDialog(CheckInInfo info);

        void setShowOnHomeScreenToggle(boolean isChecked);

        boolean getTogglePosition();
    }
}
