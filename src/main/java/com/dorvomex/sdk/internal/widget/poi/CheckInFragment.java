/*
 * Lets the user choose how many guests come along, from 0 up to a configured maximum, and sends a
 * check-in for the set POI through the shared Configuration's POICheckin service. On success it
 * replaces itself with a CheckInConfirmationFragment carrying the reply data, the config, the
 * POI's gate and the theme; on failure it shows an alert whose OK also closes this dialog. The
 * caller sets the POI, config and theme before showing it, and the button listeners and checkIn
 * share guestCount and maxGuests.
 */
package com.dorvomex.sdk.internal.widget.poi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvomex.sdk.R;
import com.dorvomex.sdk.configuration.Configuration;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.POICheckin;
import com.dorvomex.sdk.maps.model.Theme;

import java.util.Map;

public class CheckInFragment extends DialogFragment {

    private Theme mTheme;
    private POI poi;
    /**
     * Keys read: checkinTitle, checkinMessage, guestMessage and maxGuests; the same map is passed
     * on to the confirmation.
     */
    private Map<String, String> checkinConfig;

    /**
     * Kept between 0 and maxGuests by the buttons and sent with the request; it is not written to
     * the saved state.
     */
    private int guestCount = 0;
    /**
     * Stays 2 unless setCheckinConfig parses another number.
     */
    private int maxGuests = 2;

    private RelativeLayout rootView;
    private TextView headerText;
    private TextView titleText;
    private TextView descriptionText;
    private TextView locationText;
    private TextView terminalText;
    private TextView gateText;
    private TextView guestText;
    private TextView guestCountText;
    private ImageButton minusButton;
    private ImageButton plusButton;
    private Button checkInButton;
    private FrameLayout headerView;
    /**
     * Overlay that is visible only while a check-in request is running.
     */
    private RelativeLayout loadingView;

    public CheckInFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        final RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.ll_poi_view_checkin, container, false);

        this.rootView = rootView;

        headerView = rootView.findViewById(R.id.frameLayout);
        headerText = rootView.findViewById(R.id.checkInHeader);
        titleText = rootView.findViewById(R.id.titleText);
        descriptionText = rootView.findViewById(R.id.descriptionText);
        locationText = rootView.findViewById(R.id.locationText);
        terminalText = rootView.findViewById(R.id.terminalText);
        gateText = rootView.findViewById(R.id.gateText);
        guestText = rootView.findViewById(R.id.guestText);
        guestCountText = rootView.findViewById(R.id.guestCountText);
        checkInButton = rootView.findViewById(R.id.checkInButton);
        loadingView = rootView.findViewById(R.id.loadingView);

        loadingView.setVisibility(View.INVISIBLE);

        // Fills the counter right after lookup, before any click.
        updateGuestCountText();
        minusButton = rootView.findViewById(R.id.minusButton);
        plusButton = rootView.findViewById(R.id.plusButton);
        Button checkInButton = rootView.findViewById(R.id.checkInButton);

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is the floor: a click at 0 only redraws the same number.
                if (guestCount > 0) {
                    guestCount--;
                }
                updateGuestCountText();
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxGuests is the ceiling: with the default 2 the count goes 0, 1, 2 and then
                // stays; a maximum of 0 or below keeps it at 0.
                if (guestCount < maxGuests) {
                    guestCount++;
                }
                updateGuestCountText();
            }
        });

        checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIn();
            }
        });

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // checkIn and showConfirmation require the POI the map set. A dialog recreated with its
        // activity (rotation) has lost it, so it closes; the map's check-in opens it again.
        if (poi != null) {
            terminalText.setText(poi.getBuilding());
            gateText.setText(poi.getGate());
        } else {
            dismiss();
            return;
        }

        // Each text falls back on its own to a built-in string; a null config leaves all three as
        // the layout defines them.
        if (checkinConfig != null)
        {
            if (checkinConfig.get("checkinTitle") != null) {
                titleText.setText(checkinConfig.get("checkinTitle"));
            } else {
                titleText.setText("Skyview Lounge Mobile Entry");
            }

            if (checkinConfig.get("checkinMessage") != null) {
                descriptionText.setText(checkinConfig.get("checkinMessage"));
            } else {
                descriptionText.setText("Skip the line and breeze through the Skyview Lounge by using the Mobile Entry feature. Now available at most of our U.S. Skyview Lounges.");
            }

            if (checkinConfig.get("guestMessage") != null) {
                guestText.setText(checkinConfig.get("guestMessage"));
            } else {
                guestText.setText("Guests with you:");
            }
        }

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full-screen window with a transparent background, as in the confirmation dialog.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Applied after the texts and on every onStart, so the styling is set again whenever the
        // dialog becomes visible.
        applyTheme();
    }

    private void applyTheme() {

        if (mTheme == null) {
            return;
        }

        // Each view takes color, typeface and sp size from keys under view.poi.checkin; the guest
        // label reuses the location font keys with the detail color.
        rootView.setBackgroundColor(mTheme.getPropertyAsColor("view.poi.checkin.color.background"));

        headerView.setBackgroundColor(mTheme.getPropertyAsColor("view.poi.checkin.header.color.background"));

        headerText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.header.color.text"));
        headerText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.header.font.name"));
        headerText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.header.font.size"));

        titleText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.title.color.text"));
        titleText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.title.font.name"));
        titleText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.title.font.size"));

        descriptionText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.detail.color.text"));
        descriptionText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.detail.font.name"));
        descriptionText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.detail.font.size"));

        locationText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.detail.color.text"));
        locationText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.location.font.name"));
        locationText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.location.font.size"));

        terminalText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.detail.color.text"));
        terminalText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.terminal.font.name"));
        terminalText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.terminal.font.size"));

        gateText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.detail.color.text"));
        gateText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.gate.font.name"));
        gateText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.gate.font.size"));

        guestText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.detail.color.text"));
        guestText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.location.font.name"));
        guestText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.location.font.size"));

        guestCountText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.guestcount.color.text"));
        guestCountText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.guestcount.font.name"));
        guestCountText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.guestcount.font.size"));

        checkInButton.setBackgroundColor(mTheme.getPropertyAsColor("view.poi.checkin.button.color.background"));

        checkInButton.setTextColor(mTheme.getPropertyAsColor("view.poi.checkin.button.color.text"));
        checkInButton.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkin.button.font.name"));
        checkInButton.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkin.button.font.size"));

        // Apply color changes to Image Buttons
        minusButton.getDrawable().setColorFilter(new PorterDuffColorFilter(mTheme.getPropertyAsColor("view.poi.checkin.guestcount.color.text"), PorterDuff.Mode.SRC_ATOP));
        // SRC_ATOP paints the theme color over the icon's opaque pixels while keeping its
        // transparency, so both icons take the counter's text color.
        plusButton.getDrawable().setColorFilter(new PorterDuffColorFilter(mTheme.getPropertyAsColor("view.poi.checkin.guestcount.color.text"), PorterDuff.Mode.SRC_ATOP));
    }

    public void setPoi(POI poi) {
        this.poi = poi;
    }

    public void setCheckinConfig(Map<String,String> checkinConfig) {
        // The map must not be null, since get is called on it directly.
        this.checkinConfig = checkinConfig;

        // Update max guests
        if (checkinConfig.get("maxGuests") != null) {
            try {
                // "3" gives 3; "three" throws NumberFormatException, which is caught and gives 2;
                // a missing key also gives 2.
                maxGuests = Integer.parseInt(checkinConfig.get("maxGuests"));
            } catch (Exception e) {
                maxGuests = 2;
            }
        } else {
            maxGuests = 2;
        }
    }

    /**
     * The POI must be set, and its "checkin" attribute must be a String or the cast fails. Both
     * listener outcomes hide the loading overlay again; once the dialog was closed (Back) while
     * the request ran, neither shows anything more.
     */
    private void checkIn() {

        loadingView.setVisibility(View.VISIBLE);

        // The guest count is read when the button is clicked, so later taps on plus or minus do
        // not change a request already sent.
        Configuration.shared.getPOICheckin().poiCheckin((String)poi.getAdditionalAttributes().get("checkin"), guestCount, new POICheckin.POICheckinListener() {
            @Override
            public void onPOICheckinSuccess(Map<String, String> poiCheckinData) {
                loadingView.setVisibility(View.INVISIBLE);
                // isAdded is false once the dialog has been dismissed, and getActivity would then
                // return null in showConfirmation.
                if (isAdded()) {
                    showConfirmation(poiCheckinData);
                }
            }

            @Override
            public void onPOICheckinFailure(String title, String message) {
                loadingView.setVisibility(View.INVISIBLE);
                if (isAdded()) {
                    showCheckinFailureDialog(title, message);
                }
            }
        });

    }

    private void showCheckinFailureDialog(String title, String message) {

        // Not cancelable, so only OK closes it: OK cancels the alert and dismisses this dialog,
        // and the user has to start the check-in again.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.getActivity());
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dismiss();
                    }
                });

        alertBuilder.setCancelable(false);
        alertBuilder.show();
    }

    private void updateGuestCountText() {
        guestCountText.setText(Integer.toString(guestCount));
    }


    private void showConfirmation(Map<String, String> checkinData) {

        // Callers check isAdded first, so getActivity is not null here.
        FragmentTransaction transaction = this.getActivity().getFragmentManager().beginTransaction();

        CheckInConfirmationFragment checkinConfirmationDialog = new CheckInConfirmationFragment();

        // All values go in before the commit because the confirmation reads them in its onStart.
        checkinConfirmationDialog.setTheme(mTheme);

        checkinConfirmationDialog.setCheckinData(checkinData);
        checkinConfirmationDialog.setCheckinConfig(checkinConfig);
        checkinConfirmationDialog.setGate(poi.getGate());

        // Added without a container, so it appears only as its own dialog; the tag is the name it
        // can be looked up by.
        transaction.add(checkinConfirmationDialog, "checkinconfirm");

        // Adding the confirmation and removing this fragment in one transaction swaps them in a
        // single step, with no moment where both or neither are shown. The reply may come after
        // the activity saved its state (sent to the background), so the swap is allowed then too.
        transaction.remove(this);

        transaction.commitAllowingStateLoss();
    }

    public void setTheme(Theme theme) {
        this.mTheme = theme;
    }
}
