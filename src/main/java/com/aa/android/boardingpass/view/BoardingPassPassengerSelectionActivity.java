/*
 * Lists each traveler from the view model as a checkbox and, when the button is pressed, collects
 * the checked travelers' IDs, saves that selection under the record locator, and opens the next
 * screen. Exactly one traveler on a one-segment flight opens the boarding pass screen directly and
 * also starts the download service. Any other non-empty selection opens the progress screen. An
 * empty selection marks the screen invalid and tints the unchecked boxes red until a box is
 * checked. Traveler IDs are looked up by checkbox position, so the layout's child order must match
 * the view model's traveler order.
 */
package com.aa.android.boardingpass.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.databinding.ActivityPassengerSelectionBinding;
import com.aa.android.boardingpass.viewmodel.BoardingPassPassengerSelectionViewModel;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.EventsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class shows a set of selectable passengers from which the user can choose which of them
 * they want to download boarding passes for. Each passenger has a checkbox and the user must
 * select at least one in order to move onto the next screen, which is either the boarding pass
 * screen or the progress screen that downloads boarding passes for the selected passengers.
 */
public class BoardingPassPassengerSelectionActivity extends AmericanActivity
{
    private ActivityPassengerSelectionBinding mBinding;
    private BoardingPassPassengerSelectionViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(BoardingPassPassengerSelectionViewModel.class);
        Bundle extras = getIntent().getExtras();
        // Intent extras go to the view model before anything is inflated; the traveler list and
        // every flight value read later come from the view model.
        mViewModel.parseExtras(extras);

        // Inflated with no parent and not attached; the binding root then becomes the whole
        // content view.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_passenger_selection,
                null,
                false);
        setContentView(mBinding.getRoot());

        List<TravelerData> travelerList = mViewModel.getTravelerDataList();
        // With no traveler list the layout stays empty and the button gets no click listener, so
        // pressing it does nothing.
        if (travelerList == null)
        {
            return;
        }

        // One listener is shared by every checkbox and only acts when a box becomes checked while
        // the screen is invalid. Unchecking never changes validity. For example, an empty submit
        // turns the unchecked boxes red, and checking any box turns them back to gray.
        CompoundButton.OnCheckedChangeListener checkedDelegate = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked && !mViewModel.isValid())
                {
                    mViewModel.setIsValid(true);
                    setCheckBoxState(true);
                }
            }
        };

        for (TravelerData travelerData : travelerList)
        {
            // inflate the default checkbox
            CheckBox passSelectCheckBox = (CheckBox) getLayoutInflater().inflate(
                    R.layout.passenger_selection_item,
                    mBinding.passengerLayout,
                    false);
            passSelectCheckBox.setText(travelerData.getFullNameProperCase());
            passSelectCheckBox.setOnCheckedChangeListener(checkedDelegate);
            // Tags each box for UI tests; a traveler ID of 7 gives "addPassesForPassenger7".
            passSelectCheckBox.setTag(R.id.espresso, String.format("addPassesForPassenger%s", travelerData.getTravelerID()));
            // Boxes are added in list order, so child i matches traveler index i when IDs are
            // collected.
            mBinding.passengerLayout.addView(passSelectCheckBox);
        }

        mBinding.viewPassesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ArrayList<String> travelerIDsToDownload = buildSelectedPassengerList(mBinding.passengerLayout);

                if (travelerIDsToDownload.size() > 0)   // Only allow continuing if at least one checked
                {
                    String pnrID = mViewModel.getRecordLocator();
                    // Both the seen flag and the chosen IDs are stored under the record locator
                    // before this screen finishes.
                    mViewModel.setHasSeenPassengerSelectionScreen(pnrID, true);
                    mViewModel.setSelectedTravelerIDsOnPNR(pnrID, travelerIDsToDownload);

                    // Only one traveler on a one-segment flight skips the progress screen. Two
                    // travelers on one segment, or one traveler on two segments, take the else
                    // branch.
                    if (travelerIDsToDownload.size() == 1
                        && mViewModel.getNumSegmentsOnFlight() == 1)
                    {
                        // With one passenger on a single segment, go straight to the boarding pass screen
                        mViewModel.setHasAdvancedFromProgressScreen(pnrID, true);
                        Bundle boardingPassBundle = new Bundle();
                        boardingPassBundle.putString("com.aa.android.extra.flight_key", mViewModel.getFlightKey());
                        boardingPassBundle.putString("com.aa.android.extra.traveler.id", travelerIDsToDownload.get(0));
                        boardingPassBundle.putParcelable("com.aa.android.extra.flight_data", mViewModel.getFlightData());
                        boardingPassBundle.putStringArrayList("com.aa.android.extra.travelers", travelerIDsToDownload);

                        EventsUtils.get().startActivity("com.aa.android.action.boarding_pass", boardingPassBundle);
                        // finish() only schedules this activity's teardown, so the download call
                        // below still runs in the same click handler.
                        finish();
                        // Download the boarding passes for this passenger
                        downloadBoardingPasses(mViewModel.getFlightData(), travelerIDsToDownload);
                    }
                    else // go to progress screen
                    {
                        Bundle progressBundle = new Bundle();
                        progressBundle.putParcelable("com.aa.android.extra.flight_data", mViewModel.getFlightData());
                        progressBundle.putStringArrayList("com.aa.android.extra.travelers", travelerIDsToDownload);
                        progressBundle.putString("com.aa.android.extra.flight_key", mViewModel.getFlightKey());
                        EventsUtils.get().startActivity("com.aa.android.action.boarding_pass_progress", progressBundle);
                        finish();
                    }
                }
                else // If none checked, we still want to show screen with unselected btns in RED
                {
                    mViewModel.setIsValid(false);
                    setCheckBoxState(false);
                }
            }
        });
    }

    public void downloadBoardingPasses(FlightData flightData, ArrayList<String> travelersIDList)
    {
        // The view model builds the service bundle; the third argument is passed as null.
        Bundle bundle = mViewModel.getDownloadBoardingPassesBundle(flightData, travelersIDList, null);
        EventsUtils.get().startService("com.aa.android.action.download_service", bundle);
    }

    /**
     * Rebuilds the tint for every child box. Checked boxes are always blue. Unchecked boxes are
     * gray when valid and red when invalid. The cast assumes every child of the passenger layout
     * is a CheckBox.
     */
    private void setCheckBoxState(boolean isValid)
    {
        for (int i = 0; i < mBinding.passengerLayout.getChildCount(); i++)
        {
            CheckBox box = ((CheckBox) mBinding.passengerLayout.getChildAt(i));
            ColorStateList colorList = new ColorStateList(
                    new int[][]{
                            new int[] { -android.R.attr.state_checked }, // unchecked
                            new int[] { android.R.attr.state_checked }  // checked
                    },
                    new int[] {
                            isValid ? mViewModel.getGrayColor() : mViewModel.getRedColor(),
                            mViewModel.getBlueColor()
                    }
            );
            box.setButtonTintList(colorList);
        }
    }

    // Takes in the layout of the passenger checkboxes and collects the traveler IDs
    // of the checked ones by iterating through the UIs
    private ArrayList<String> buildSelectedPassengerList(ViewGroup segmentBoxesLayout)
    {
        // Returns an empty list when nothing is checked, and the click handler treats that as
        // invalid.
        ArrayList<String> selectedTravelerIDs = new ArrayList<>();
        for (int i = 0; i < segmentBoxesLayout.getChildCount(); i++)
        {
            View personOnSegment = segmentBoxesLayout.getChildAt(i);
            CheckBox checkBox = (CheckBox) personOnSegment;
            if (checkBox.isChecked())
            {
                // Maps the child position back to a traveler through the view model. With three
                // boxes where only the second is checked, this returns a single ID taken from
                // index 1.
                selectedTravelerIDs.add(mViewModel.getTravelerID(i));
            }
        }
        return selectedTravelerIDs;
    }

    /**
     * Builds an explicit intent for this activity. Each setter returns the builder so calls can be
     * chained.
     */
    public static class IntentBuilder
    {
        Context context;
        Intent intent;

        public IntentBuilder(Context context)
        {
            this.context = context;
            this.intent = new Intent(context, BoardingPassPassengerSelectionActivity.class);
        }

        public IntentBuilder setFlightData(FlightData flightData)
        {
            intent.putExtra("com.aa.android.flight_data", flightData);
            return this;
        }

        public IntentBuilder setFlightKey(String key)
        {
            intent.putExtra("com.aa.android.extra.flight_key", key);
            return this;
        }

        public Intent build()
        {
            // Returns the same Intent instance on every call, so any setter called afterwards
            // still changes an intent that was already built.
            return intent;
        }
    }
}
