/*
 * Shows the result of a finished check-in as a full-screen dialog: the gate, the code and name
 * from the check-in data, the current date and time, and a title and message from the config with
 * built-in fallbacks. Views are looked up in onCreateView and filled in onStart, so the setters
 * must run before the fragment starts. The data fields survive recreation through the bundle, but
 * the theme is not among the saved values.
 */
package com.dorvomex.sdk.internal.widget.poi;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvomex.sdk.R;
import com.dorvomex.sdk.maps.model.Theme;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen dialog shown after a successful check-in. Its data arrives through setters, not
 * fragment arguments, and is kept across recreation through the saved instance state.
 */
public class CheckInConfirmationFragment extends DialogFragment {

    private Theme mTheme;
    /**
     * Only the keys confirmationTitle and confirmationMessage are read; a null map leaves both
     * texts as the layout defines them.
     */
    private Map<String, String> checkinConfig;
    /**
     * onStart reads the keys code and name from this map.
     */
    private Map<String, String> checkinData;
    /**
     * Shown as given; CheckInFragment passes the POI's gate here.
     */
    private String gate;

    private RelativeLayout rootView;
    private TextView headerText;
    private FrameLayout headerView;
    private TextView titleText;
    private TextView descriptionText;
    private TextView codeText;
    private TextView nameText;
    private TextView gateText;
    private TextView dateText;
    private TextView timeText;
    private Button doneButton;

    public CheckInConfirmationFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checkinData == null test keeps values a setter supplied before onCreate, so only a
        // system-recreated fragment, whose fields start empty, takes the saved ones; the keys must
        // match onSaveInstanceState.
        if (savedInstanceState != null && checkinData == null) {
            checkinData = (Map<String, String>) savedInstanceState.getSerializable("checkinData");
            checkinConfig = (Map<String, String>) savedInstanceState.getSerializable("checkinConfig");
            gate = savedInstanceState.getString("gate");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (checkinData != null) {
            // Bundle.putSerializable needs a Serializable and the Map interface does not promise
            // one, so a HashMap copy is stored; onCreate casts it back unchecked.
            outState.putSerializable("checkinData", new HashMap<>(checkinData));
        }
        if (checkinConfig != null) {
            outState.putSerializable("checkinConfig", new HashMap<>(checkinConfig));
        }
        // putString accepts null, so a gate never set is restored as null.
        outState.putString("gate", gate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must happen before content is added to the window; here it runs while the
        // dialog is built, before the view is attached, and drops the title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the window fill the screen, and the
            // transparent drawable removes the default dialog frame so the layout's own background
            // shows.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        gateText.setText(gate);
        codeText.setText(checkinData.get("code"));
        nameText.setText(checkinData.get("name"));

        // One Date feeds both formats so date and time describe the same instant, each in the
        // default locale's default style.
        Date now = new Date();

        String time = SimpleDateFormat.getTimeInstance().format(now);
        timeText.setText(time);

        String date = SimpleDateFormat.getDateInstance().format(now);
        dateText.setText(date);

        if (checkinConfig != null) {

            // Each key falls back on its own: a config holding only confirmationMessage shows the
            // built-in title with the given message.
            if (checkinConfig.get("confirmationTitle") != null) {
                titleText.setText(checkinConfig.get("confirmationTitle"));
            } else {
                titleText.setText("Skyview Lounge Mobile Entry");
            }

            if (checkinConfig.get("confirmationMessage") != null) {
                descriptionText.setText(checkinConfig.get("confirmationMessage"));
            } else {
                descriptionText.setText("Congratulations! You are checked-in to the Skyview Lounge. Please show this screen to a Skyview Lounge representative when you enter.");
            }

        }

        // Styling runs last and on every onStart, so each time the dialog becomes visible again
        // the texts, the time and the theme are all set anew.
        applyTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself; the root is also kept in a field for applyTheme.
        final RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.ll_poi_view_checkin_confirm, container, false);

        this.rootView = rootView;

        headerText = rootView.findViewById(R.id.checkInHeader);
        headerView = rootView.findViewById(R.id.frameLayout);
        titleText = rootView.findViewById(R.id.titleText);
        descriptionText = rootView.findViewById(R.id.descriptionText);
        codeText = rootView.findViewById(R.id.codeText);
        nameText = rootView.findViewById(R.id.nameText);
        dateText = rootView.findViewById(R.id.dateText);
        timeText = rootView.findViewById(R.id.timeText);
        gateText = rootView.findViewById(R.id.gateText);
        doneButton = rootView.findViewById(R.id.doneButton);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        return rootView;
    }

    /**
     * Without a theme every view keeps its layout styling; otherwise each view takes a color,
     * typeface and size from keys under view.poi.checkinconfirm, and setTextSize(float) reads the
     * number as sp.
     */
    private void applyTheme() {

        if (mTheme == null) {
            return;
        }

        rootView.setBackgroundColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.color.background"));

        headerView.setBackgroundColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.header.color.background"));

        headerText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.header.color.text"));
        headerText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.header.font.name"));
        headerText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.header.font.size"));

        titleText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.title.color.text"));
        titleText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.title.font.name"));
        titleText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.title.font.size"));

        descriptionText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.detail.color.text"));
        descriptionText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.detail.font.name"));
        descriptionText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.detail.font.size"));

        codeText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.code.color.text"));
        codeText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.code.font.name"));
        codeText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.code.font.size"));

        // Name, date, time and gate all take the code text color key but keep their own font keys.
        nameText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.code.color.text"));
        nameText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.name.font.name"));
        nameText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.name.font.size"));

        dateText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.code.color.text"));
        dateText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.date.font.name"));
        dateText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.date.font.size"));

        timeText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.code.color.text"));
        timeText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.time.font.name"));
        timeText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.time.font.size"));

        gateText.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.code.color.text"));
        gateText.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.gate.font.name"));
        gateText.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.gate.font.size"));

        doneButton.setBackgroundColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.button.color.background"));

        doneButton.setTextColor(mTheme.getPropertyAsColor("view.poi.checkinconfirm.button.color.text"));
        doneButton.setTypeface(mTheme.getPropertyAsTypeface("view.poi.checkinconfirm.button.font.name"));
        doneButton.setTextSize(mTheme.getPropertyAsFloat("view.poi.checkinconfirm.button.font.size"));
    }

    /**
     * Values set after onStart appear only at the next onStart.
     */
    public void setCheckinData(Map<String,String> checkinData) {
        this.checkinData = checkinData;
    }

    public void setCheckinConfig(Map<String,String> checkinConfig) {
        this.checkinConfig = checkinConfig;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    private void close() {
        dismiss();
    }
    /**
     * Not written to the saved state, so a recreated dialog shows layout styling.
     */
    public void setTheme(Theme theme) {
        this.mTheme = theme;
    }
}
