/*
 * Displays one boarding pass taken from saved state or the launching intent, and fills the text
 * fields, badges and barcode through bindBoardingPass. onCreate binds the pass and then sets the
 * pager's ambient state to match the activity's, and the ambient callbacks keep the pager in step
 * afterwards. While started, the activity listens to BoardingPassManager. An update that arrives
 * in ambient mode is held and only drawn on the next onUpdateAmbient, with pendingRefresh as the
 * flag passed between the two callbacks.
 */
package com.aa.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aa.android.CommonUtils;
import com.aa.android.R;
import com.aa.android.pass.BoardingPassListener;
import com.aa.android.pass.BoardingPassManager;
import com.aa.android.util.Analytics;
import com.aa.android.util.Logger;
import com.aa.android.view.OnPageChangedListener;
import com.aa.android.view.VerticalScrollPager;
import com.aa.android.wear.model.SharedBoardingPass;
import com.google.android.gms.common.api.n;
import com.google.android.gms.wearable.x;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import torvolix.SharedData;

/**
 * Shows one boarding pass. While resumed, brightness goes to full on pager page 1 and back to the
 * level captured in onResume on other pages. Updates from BoardingPassManager replace the shown
 * pass only when the serial number matches.
 */
public class MbpActivity extends AmbientActivity implements BoardingPassListener, OnPageChangedListener {
    private static final String TAG = MbpActivity.class.getSimpleName();
    private VerticalScrollPager pager;
    private TextView nameView;
    private TextView airportsView;
    private TextView flightNumberView;
    private TextView departTimeView;
    private TextView gateView;
    private TextView seatView;
    private View classHeaderView;
    private TextView cabinView;
    private TextView groupView;
    private View aadvantageLayout;
    private TextView aadvantageTypeView;
    private ImageView barcodeView;
    private ImageView tsaPrecheckView;
    private ImageView airpassView;
    private View tsaAirpassLayout;
    private View tsaAirpassPadding;

    private SharedBoardingPass boardingPass;
    /**
     * Brightness captured in onResume; it is put back in onPause and whenever the pager leaves
     * page 1.
     */
    private float originalBrightness;
    /**
     * True between onResume and onPause; page changes alter brightness only while this is set.
     */
    private boolean resumed;
    /**
     * Set when a matching pass arrives in ambient mode and cleared by onUpdateAmbient, which then
     * rebinds the view.
     */
    private AtomicBoolean pendingRefresh = new AtomicBoolean();


    /**
     * The pass travels as a Parcelable extra under "boarding_pass", the same key that onCreate and
     * onSaveInstanceState use.
     */
    public static Intent createIntent(final Context context, final SharedBoardingPass boardingPass) {
        final Intent intent = new Intent(context, MbpActivity.class);
        intent.putExtra("boarding_pass", boardingPass);
        return intent;
    }

    public static void start(final Context context, final SharedBoardingPass boardingPass) {
        final Intent intent = createIntent(context, boardingPass);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbp);
        setAmbientEnabled();

        // Saved state wins over the intent, so a recreated activity shows the pass it last held,
        // which may be a newer one from onBoardingPassesChanged.
        Bundle args = savedInstanceState;
        if (args == null)
            args = getIntent().getExtras();
        boardingPass = args == null ? null : (SharedBoardingPass) args.getParcelable("boarding_pass");
        pager = (VerticalScrollPager) findViewById(R.id.content);
        nameView = (TextView) findViewById(R.id.name);
        airportsView = (TextView) findViewById(R.id.airports);
        flightNumberView = (TextView) findViewById(R.id.flight_number);
        departTimeView = (TextView) findViewById(R.id.depart_time);
        gateView = (TextView) findViewById(R.id.gate);
        seatView = (TextView) findViewById(R.id.seat);
        aadvantageLayout = findViewById(R.id.aadvantage_layout);
        aadvantageTypeView = (TextView) findViewById(R.id.aadvantage_type);
        classHeaderView = findViewById(R.id.class_header);
        cabinView = (TextView) findViewById(R.id.cabin);
        groupView = (TextView) findViewById(R.id.group);
        tsaPrecheckView = (ImageView) findViewById(R.id.tsa_precheck);
        airpassView = (ImageView) findViewById(R.id.airpass);
        tsaAirpassLayout = findViewById(R.id.tsa_airpass_layout);
        tsaAirpassPadding = findViewById(R.id.tsa_airpass_padding);
        barcodeView = (ImageView) findViewById(R.id.barcode);

        // On API 21 and below the window is kept awake; newer versions skip this flag.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        bindBoardingPass(boardingPass);

        pager.setOnPageChangedListener(this);
        final Intent intent = getIntent();
        if (isAmbient()) {
            Logger.debug(TAG, "Started in ambient mode");
            // When the activity is created already in ambient mode, the pager enters ambient with
            // the intent's extras as its bundle.
            restorePager(intent.getExtras());
        } else {
            loadBoardingPasses();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The listener is added in onStart and removed in onStop, so the shown pass changes only
        // while the activity is visible.
        BoardingPassManager.getInstance().addListener((BoardingPassListener) this);
    }

    @Override
    protected void onStop() {
        BoardingPassManager.getInstance().removeListener((BoardingPassListener) this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Analytics.tracker.trackScreen(R.string.wearable_screen_wearableMBP);

        // save off the original brightness level, and if the pager is on page 1, max out the brightness
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Read on every resume, after onPause has already put back the previous original, so a 1f
        // value left over from page 1 is not captured.
        originalBrightness = attributes.screenBrightness;
        if (pager.getCurrentItem() == 1) {
            attributes.screenBrightness = 1f;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // restore the original brightness level
        setWindowBrightness(originalBrightness);
    }

    @Override
    public void onPageChanged(final int index) {
        // if we're resumed, set the brightness to max on page 1 or back to the original otherwise
        if (resumed)
            setWindowBrightness(index == 1 ? 1f : originalBrightness);
    }

    /**
     * Changing the field alone has no effect; setAttributes must be called for the window to apply
     * the new level.
     */
    private void setWindowBrightness(final float brightness) {
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current pass, which may differ from the intent's after an update, under the
        // key that onCreate reads first.
        outState.putParcelable("boarding_pass", boardingPass);
    }

    @Override
    public void onEnterAmbient(final Bundle bundle) {
        super.onEnterAmbient(bundle);
        // restorePager only puts the pager into ambient mode with this bundle; it does not reload
        // any pass.
        restorePager(bundle);
    }

    @Override
    public void onExitAmbient() {
        super.onExitAmbient();
        loadBoardingPasses();
    }

    @Override
    public void onUpdateAmbient() {

        super.onUpdateAmbient();
        // compareAndSet reads and clears the flag in one step, so several updates during one
        // ambient period cause a single rebind with the pass stored last.
        if (pendingRefresh.compareAndSet(true, false)) {
            bindBoardingPass(boardingPass);
        }
    }

    private void restorePager(final Bundle bundle) {
        pager.enterAmbient(bundle);
    }

    private void loadBoardingPasses() {
        pager.exitAmbient();
    }

    /**
     * Both sync callbacks return false and do nothing with the event.
     */
    @Override
    public boolean onMessageReceived(final Context context, final n googleApiClient, final x messageEvent) {
        return false;
    }

    @Override
    public boolean onDataReceived(final Context context, final n googleApiClient, final SharedData dataMap) {
        return false;
    }

    @Override
    public void onBoardingPassesChanged(final List<SharedBoardingPass> boardingPasses) {
        // With no current pass or no pass with the same serial number, nothing changes.
        String boardingPassId = null;
        if (boardingPass != null) {
            boardingPassId = boardingPass.getSerialNumber();
        }
        if (boardingPassId != null) {
            // The loop variable hides the field of the same name, so the field is written through
            // this.boardingPass. The first pass with an equal serial number wins, and later
            // duplicates are ignored.
            for (final SharedBoardingPass boardingPass: boardingPasses) {
                if (boardingPassId.equals(boardingPass.getSerialNumber())) {

                    this.boardingPass = boardingPass;
                    // In ambient mode the new pass is stored but not drawn; the view is rebound on
                    // the next onUpdateAmbient.
                    if (isAmbient()) {
                        pendingRefresh.set(true);
                        return;
                    } else {
                        bindBoardingPass(boardingPass);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Fills every view from the pass. Names join as last/first, for example LAST/FIRST; airports
     * read as "DFW to LAX"; the flight reads as "Flight " plus carrier code and number, as in
     * Flight XY123.
     */
    private void bindBoardingPass(final SharedBoardingPass boardingPass) {
        nameView.setText(boardingPass.getLastName() + "/" + boardingPass.getFirstName());
        airportsView.setText(boardingPass.getDepartAirportCode() + " to " + boardingPass.getArriveAirportCode());
        flightNumberView.setText("Flight " + boardingPass.getCarrierCode() + boardingPass.getFlight());
        departTimeView.setText(boardingPass.getDepartTime());
        gateView.setText(boardingPass.getGate());
        seatView.setText(boardingPass.getSeat());

        String aadvantageType = boardingPass.getLine1();
        String group = boardingPass.getLine3();
        // A type of "Group" (any case) counts as no type: the layout is hidden and the group text
        // comes from line 2 instead of line 3.
        if ("Group".equalsIgnoreCase(aadvantageType)) {
            aadvantageType = "";
            group = boardingPass.getLine2();
        }

        // An empty type, including one cleared by the Group case above, hides the whole aadvantage
        // layout.
        if ( CommonUtils.isEmpty(aadvantageType)) {
            aadvantageLayout.setVisibility(View.GONE);
        } else {
            aadvantageLayout.setVisibility(View.VISIBLE);
            aadvantageTypeView.setText(aadvantageType);
        }
        groupView.setText(group);

        String cabin =  boardingPass.getCabinClassName();
        // Economy in any letter case, or an empty name, hides both the class header and the cabin;
        // a value such as "First" shows the header with that text.
        if (CommonUtils.isEmpty(cabin) || "Economy".equalsIgnoreCase(cabin)) {
            classHeaderView.setVisibility(View.GONE);
            cabinView.setVisibility(View.GONE);
        } else {
            cabinView.setText(cabin);
            classHeaderView.setVisibility(View.VISIBLE);
            cabinView.setVisibility(View.VISIBLE);
        }

        boolean precheck = boardingPass.isTsaKnownPax();
        boolean airpass = boardingPass.isAirPass();

        // Example: precheck true and airpass false shows the layout with the precheck icon and its
        // padding and hides the airpass icon. Both false hides the layout entirely.
        if (precheck || airpass) {
            tsaAirpassLayout.setVisibility(View.VISIBLE);
            final int precheckVisibility = precheck ? View.VISIBLE : View.GONE;
            tsaPrecheckView.setVisibility(precheckVisibility);
            tsaAirpassPadding.setVisibility(precheckVisibility);
            airpassView.setVisibility(airpass ? View.VISIBLE : View.GONE);
        } else {
            tsaAirpassLayout.setVisibility(View.GONE);
        }
        
        barcodeView.setImageBitmap(boardingPass.getBarcode());
    }
}
