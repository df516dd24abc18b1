/*
 * Shows one boarding pass on an always-on, full-brightness screen and keeps it current. onCreate
 * resolves the pass through loadBundle from saved state or intent extras, either as a parcel or by
 * a database lookup on its key or serial number, then decides through mCanRefresh whether to load
 * it again from the network. Network replies, matching push events and resume all go through
 * updateInfo, which copies the pass into the bound views, or blanks them through clearInfo when no
 * pass is held. Fields that a push message marked as changed blink and are scrolled into view
 * once, and load errors lead to dialogs that may close the screen.
 */
package com.aa.android.view;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.eventbus.Events;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.network.api.MbpApi;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.push.gcm.message.MbpMessageChangedType;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.widget.textview.MultilineSpannableTextView;

import java.util.ArrayList;

public class BoardingPassActivity extends AActivity {

    /**
     * Bundle keys; EXTRA_SHOW_CHANGED_FIELDS and EXTRA_CHANGED_FIELDS are written both by the
     * intent builders and by onSaveInstanceState, so loadBundle reads them the same way from
     * either bundle.
     */
    private static final String EXTRA_SERIAL_NUMBER = ".BoardingPassActivity.serial_number";
    private static final String EXTRA_SHOW_CHANGED_FIELDS = ".BoardingPassActivity.show_changed_fields";
    private static final String EXTRA_CHANGED_FIELDS = ".BoardingPassActivity.changed_fields";
    private static final String EXTRA_CAN_REFRESH = ".BoardingPassActivity.can_refresh";
    private static final String TAG = BoardingPassActivity.class.getSimpleName();

    private String aaNumber;

    private BoardingPass boardingPass;
    /**
     * Identifies the pass across sources: database lookups, push events in onEventMainThread and
     * the stored-pass check in isCachedBoardingPassAvailable all match on this key.
     */
    private String boardingPassKey;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.mbp_content)
    LinearLayout mContent;
    @Bind(R.id.boarding_pass_image)
    ImageView mBarcodeImageView;
    @Bind(R.id.airpass)
    View mAirpass;
    @Bind(R.id.tsa_precheck)
    View mTsaPrecheck;
    @Bind(R.id.group_text)
    MultilineSpannableTextView mGroupText;
    @Bind(R.id.airport_text)
    MultilineSpannableTextView mAirportText;
    @Bind(R.id.gate_text)
    MultilineSpannableTextView mGateText;
    @Bind(R.id.flight_number_text)
    MultilineSpannableTextView mFlightNumberText;
    @Bind(R.id.terminal_text)
    MultilineSpannableTextView mTerminalText;
    @Bind(R.id.seat_text)
    MultilineSpannableTextView mSeatText;
    @Bind(R.id.status_text)
    MultilineSpannableTextView mFlightStatusText;
    @Bind(R.id.passenger_text)
    MultilineSpannableTextView mPassengerText;
    @Bind(R.id.boarding_text)
    MultilineSpannableTextView mBoardingText;
    @Bind(R.id.record_locator_text)
    TextView mRecordLocatorText;
    @Bind(R.id.date_text)
    TextView mDateText;
    @Bind(R.id.wifi)
    TextView mWifiIcon;
    @Bind(R.id.drink)
    TextView mDrinkIcon;
    @Bind(R.id.flight_duration)
    TextView mDurationIcon;
    /**
     * Window brightness in effect before onResume forced it to full; onPause puts it back.
     */
    private float mUserBrightness;
    /**
     * Read from the bundle; animateChangedFields clears both this flag and mChangedFields on its
     * first run, so the blink happens once.
     */
    private boolean mShowChangedFieldAnimation;
    private ArrayList<MbpMessageChangedType> mChangedFields;
    /**
     * Whether the pass may be fetched from the network; kept across recreation through
     * EXTRA_CAN_REFRESH.
     */
    private boolean mCanRefresh;

    /**
     * Builds a notification PendingIntent. The action argument is added as a category, and the
     * action itself is the package name plus "MBP". The serial number and flight are added as
     * categories too. PendingIntent identity compares action and categories, so passes with
     * different serials or flights get separate PendingIntents even though the request code is
     * always 0.
     */
    @Deprecated
    public static PendingIntent getNotificationActivityIntent(final Context context, final Intent intent,
                                                              final BoardingPass boardingPass,
                                                              final String action, final int flags) {
        if (action != null) intent.addCategory(action);
        intent.setAction(context.getPackageName() + "MBP")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addCategory(boardingPass.getSerialNumber())
                .addCategory(boardingPass.getFlight());
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    /**
     * Creates a BoardingPass from the given fields and sends it both as a parcel and by its key,
     * so loadBundle can use the parcel directly without a database lookup.
     */
    public static Intent getActivityIntent(Context context,
                                           String aadvantageNumber, String pnr, String lastName, String firstName,
                                           String departureDateString, String departureTimeString,
                                           FlightData flightData, SegmentData segmentData) {
        BoardingPass boardingPass = new BoardingPass(context, aadvantageNumber, pnr, lastName, firstName,
                departureDateString, departureTimeString, flightData, segmentData);
        Intent activityIntent = getActivityIntent(context);
        activityIntent.putExtra("com.aa.android.bpid", boardingPass.getBoardingPassKey());
        activityIntent.putExtra("com.aa.android.boardingPass", boardingPass);
        return activityIntent;
    }

    public static Intent getActivityIntent(Context context) {
        return new Intent(context, getActivityClass(context));
    }

    /**
     * Carries only the serial number; loadBundle then loads the pass from the database and takes
     * boardingPassKey from it.
     */
    public static Intent getActivityIntent(Context context, String serialNumber) {
        Intent activityIntent = getActivityIntent(context);
        activityIntent.putExtra(EXTRA_SERIAL_NUMBER, serialNumber);
        return activityIntent;
    }

    /**
     * For passes changed by a push message: the flag and the changed-field list make the first
     * updateInfo(true), at the latest the one in onResume, blink those fields.
     */
    public static Intent getActivityIntent(Context context, String serialNumber,
                                           ArrayList<MbpMessageChangedType> changedFields) {
        Intent activityIntent = getActivityIntent(context, serialNumber);
        activityIntent.putExtra(EXTRA_SHOW_CHANGED_FIELDS, true);
        activityIntent.putParcelableArrayListExtra(EXTRA_CHANGED_FIELDS, changedFields);
        return activityIntent;
    }

    @OnClick(R.id.wifi)
    public void onWifiButtonClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        MobileLinkHolder mlh = getMobileLinkHolder(MobileLink.WIFI_TERMS_AND_CONDITIONS);
        String wifiTermsAndConditionLink = mlh == null ? null : mlh.getStringValue();
        if (wifiTermsAndConditionLink != null) {
            intent.setData(Uri.parse(wifiTermsAndConditionLink));
            startActivity(intent);
        }
    }

    /**
     * Views are bound before anything can write to them, and the pass is loaded before the
     * cachable check, which needs its id. A cachable pass is refreshed silently. Any other pass is
     * first swapped for a stored copy with the same key, when one exists, and is then reloaded if
     * mCanRefresh allows it.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_boarding_pass);
        ButterKnife.bind(this);
        loadBundle(savedInstanceState);
        if (boardingPass == null) {
            Toast.makeText(this, "Error showing Boarding Pass", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // cachable means that, this boarding pass object exists in the Database
            boolean isCachable = boardingPass.getId() > 0 && boardingPass.canSave();
            //never refresh a boarding pass that already exists
            if (savedInstanceState == null) {
                // On first creation only a pass that is not cachable may refresh; after recreation
                // the value saved in onSaveInstanceState is used instead, defaulting to false.
                mCanRefresh = !isCachable;
            } else {
                mCanRefresh = savedInstanceState.getBoolean(EXTRA_CAN_REFRESH, false);
            }
            if (isCachable) {
                boardingPass.refreshSilently();
            } else {
                // A pass that is not cachable may still have a stored copy under the same key;
                // when found, that copy replaces the one from the bundle before it is drawn or
                // refreshed.
                BoardingPass dbBoardingPass = BoardingPass.queryWithBoardingPassKey(boardingPassKey);
                if (dbBoardingPass != null) {
                    boardingPass = dbBoardingPass;
                }
            }
            // Results arrive in MbpRequestListener, which redraws with animation on success.
            if (mCanRefresh) {
                loadCachedMbpAndRefresh();
            }
            // Draws without animation here; the changed-field blink waits for the updateInfo(true)
            // call in onResume.
            updateInfo(false);

            // The screen stays on for as long as this window is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateInfo(true);
        AAnalytics.trackState(this, R.string.screen_boardingPass, null);
        // The current brightness is stored before the override so onPause can restore it; a
        // negative value means the window follows the system setting, and restoring it hands
        // control back to the system.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        mUserBrightness = attributes.screenBrightness;
        attributes.screenBrightness = 1.0f;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onPause() {
        super.onPause();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = mUserBrightness;
        getWindow().setAttributes(attributes);
    }

    /**
     * Saves the pass itself, so recreation does not depend on the database, along with the
     * animation state and mCanRefresh, which onCreate reads back only when restoring.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("aadvantageNumber", aaNumber);
        outState.putParcelable("com.aa.android.boardingPass", boardingPass);
        outState.putString("com.aa.android.bpid", boardingPassKey);
        outState.putBoolean(EXTRA_SHOW_CHANGED_FIELDS, mShowChangedFieldAnimation);
        outState.putParcelableArrayList(EXTRA_CHANGED_FIELDS, mChangedFields);
        outState.putBoolean(EXTRA_CAN_REFRESH, mCanRefresh);
    }

    @Override
    public boolean canRefresh() {
        return mCanRefresh;
    }

    /**
     * Reports mCanRefresh to the base activity, which decides whether doRefresh may be offered.
     */
    @Override
    public void doRefresh() {
        // Forces a network refresh of the current pass; results arrive in MbpRequestListener.
        MbpApi.refresh(mSpicy, this, boardingPass, new MbpRequestListener());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Events.MbpPushEvent mPEvent) {
        DebugLog.i(TAG, "onMbpPushEvent: %s", mPEvent.getData());
        BoardingPass bp = mPEvent.getData();
        if (bp != null && Objects.equal(bp.getBoardingPassKey(), boardingPassKey) && mPEvent.isSuccess()) {
            boardingPass = bp;
            updateInfo(true);
        }
    }

    BoardingPass getBoardingPass() {
        return boardingPass;
    }

    /**
     * Saved state, when present, replaces the intent extras entirely rather than being merged with
     * them. The pass is taken in this order: the parcel, a database lookup by key, then a lookup
     * by serial number, which also fills in boardingPassKey. A bundle with none of these leaves
     * boardingPass null.
     */
    private void loadBundle(final Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        //prefer saved data over intent
        if (savedInstanceState != null) bundle = savedInstanceState;
        if (bundle == null) {
            Toast.makeText(this, "Error showing Boarding Pass", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            aaNumber = bundle.getString("aadvantageNumber");
            boardingPassKey = bundle.getString("com.aa.android.bpid");
            boardingPass = bundle.getParcelable("com.aa.android.boardingPass");
            mChangedFields = bundle.getParcelableArrayList(EXTRA_CHANGED_FIELDS);
            mShowChangedFieldAnimation = bundle.getBoolean(EXTRA_SHOW_CHANGED_FIELDS);
            if (boardingPass == null) {
                if (boardingPassKey != null) {
                    boardingPass = BoardingPass.queryWithBoardingPassKey(boardingPassKey);
                } else {
                    String serialNumber = bundle.getString(EXTRA_SERIAL_NUMBER, null);
                    if (serialNumber != null) {
                        boardingPass = BoardingPass.queryWithSerialNumber(serialNumber);
                        if (boardingPass != null) {
                            boardingPassKey = boardingPass.getBoardingPassKey();
                        }
                    }
                }
            }
        }
    }

    private void loadCachedMbpAndRefresh() {
        // Serves the cached copy and goes to the server only when that copy has expired, reporting
        // to MbpRequestListener.
        MbpApi.create(this, boardingPass, ReturnType.FROM_SERVER)
                .getFromCacheAndLoadFromNetworkIfExpired(mSpicy, new MbpRequestListener());

    }

    /**
     * Copies the pass into the views, or blanks them when no pass is held. The barcode view is
     * left unchanged when the pass has no image, so an earlier bitmap stays until
     * refreshBarcodeImage supplies one. Multi-line views get either a single updateTextAtLine call
     * or several per-line setText calls followed by updateText.
     */
    void updateInfo(boolean canAnimateChanges) {
        if (boardingPass == null) {
            clearInfo();
            return;
        }

        Bitmap barcodeImage = boardingPass.getBarcodeImage();
        if (barcodeImage != null) {
            mBarcodeImageView.setImageBitmap(barcodeImage);
        }
        String name = String.format("%s/%s", boardingPass.getLastName(), boardingPass.getFirstName());
        mPassengerText.updateTextAtLine(2, name);

        mFlightNumberText.updateTextAtLine(2, boardingPass.getFlight());

        // A missing date becomes empty text before upper-casing, and any commas are removed.
        String flightDate = Objects.nullToEmpty(boardingPass.getDepartDateString()).toUpperCase().replace(",", "");
        mDateText.setText(flightDate);

        mBoardingText.getLine(2).setText(boardingPass.getBoardingTime());
        mBoardingText.getLine(3).setText(getString(R.string.MBP_DEPARTURE, boardingPass.getDepartTime()));
        mBoardingText.updateText();

        // The third text line of the seat view holds the exit-row label, or nothing for other
        // seats.
        String exitRow = boardingPass.isExitRow() ? getString(R.string.EXIT) : "";
        mSeatText.getLine(2).setText(boardingPass.getSeat());
        mSeatText.getLine(3).setText(exitRow);
        mSeatText.updateText();

        mGateText.updateTextAtLine(2, AAUtils.alt(boardingPass.getGate()));

        mRecordLocatorText.setText(boardingPass.getPnr());

        String airportTitle = boardingPass.getTitle();
        String airportSubString = "";
        // The route line is filled only when both cities are present; otherwise it stays empty.
        if (!Objects.isNullOrEmpty(boardingPass.getArriveCity()) &&
                !Objects.isNullOrEmpty(boardingPass.getDepartCity())) {
            airportSubString = String.format("%s to %s", boardingPass.getDepartCity(), boardingPass.getArriveCity());
        }
        mAirportText.getLine(1).setText(airportTitle);
        mAirportText.getLine(2).setText(airportSubString);
        mAirportText.updateText();

        updateAirpassAndTsaPrecheck(boardingPass.isAirPass(), boardingPass.isTsaKnownPax());

        int labelColor;
        // Priority-access passes get white labels and an unselected group view; all others get
        // black labels and a selected one.
        boolean isPaxSelectee = boardingPass.isPriorityAccess();
        if (isPaxSelectee) {
            labelColor = getResources().getColor(R.color.white);
        } else {
            labelColor = getResources().getColor(R.color.black);
        }
        mGroupText.setSelected(!isPaxSelectee);
        mGroupText.getLine(1).setText(boardingPass.getLine1()).setTextColor(labelColor);
        mGroupText.getLine(2).setText(boardingPass.getLine2()).setTextColor(labelColor);
        mGroupText.getLine(3).setText(boardingPass.getLine3()).setTextColor(labelColor);
        mGroupText.updateText();

        String departTerminal = boardingPass.getDepartTerminal();
        // The terminal view is hidden when the terminal is null or empty.
        if (Objects.isNullOrEmpty(departTerminal)) {
            mTerminalText.setVisibility(View.GONE);
        } else {
            mTerminalText.setVisibility(View.VISIBLE);
            mTerminalText.updateTextAtLine(2, departTerminal);
        }

        //TODO move hard coded string "Cancelled" to strings resource.
        //this server sends over status in english
        String flightStatus = boardingPass.getFlightStatus();
        // Only a status equal to "Cancelled", ignoring case, is replaced by the localized string;
        // any other status is shown as received.
        if ("Cancelled".equalsIgnoreCase(flightStatus)) {
            mFlightStatusText.updateTextAtLine(2, getString(R.string.Cancelled));
        } else {
            mFlightStatusText.updateTextAtLine(2, flightStatus);
        }

        if (boardingPass.isWifiAvailable()) {
            // Buy WiFi text view, not button!
            mWifiIcon.setVisibility(View.VISIBLE);
        } else {
            mWifiIcon.setVisibility(View.GONE);
        }

        if (boardingPass.hasDrink()) {
            mDrinkIcon.setVisibility(View.VISIBLE);
        } else {
            mDrinkIcon.setVisibility(View.GONE);
        }

        // A null duration shows as empty text.
        String durationString = Objects.nullToEmpty(boardingPass.getDuration());
        mDurationIcon.setText(durationString);

        // onResume, push events and successful loads pass true; onCreate passes false.
        if (canAnimateChanges) {
            animateChangedFields();
        }
    }

    /**
     * Runs at most once per changed-field list: the flag and list are cleared before animating, so
     * later updates, and state saved afterwards, no longer trigger it. Each changed field maps to
     * one view; both time changes use the boarding view, and any other type falls back to the seat
     * view.
     */
    private void animateChangedFields() {
        if (boardingPass == null || !mShowChangedFieldAnimation || this.mChangedFields == null) {
            return;
        }
        ArrayList<MbpMessageChangedType> changedFields = this.mChangedFields;
        mShowChangedFieldAnimation = false;
        this.mChangedFields = null;

        long usedDelay = System.currentTimeMillis();
        for (MbpMessageChangedType changedField : changedFields) {
            DebugLog.i(TAG, "changed field: %s", changedField);
            View viewToAnimate;
            switch (changedField) {
                case GATE:
                    viewToAnimate = mGateText;
                    break;
                case BOARDING_TIME:
                    viewToAnimate = mBoardingText;
                    break;
                case DEPARTURE_TIME:
                    viewToAnimate = mBoardingText;
                    break;
                case CANCELLATION:
                    viewToAnimate = mFlightStatusText;
                    break;
                default:
                    viewToAnimate = mSeatText;
                    break;
            }
            // Alpha runs 1, 0, 1, and the cycle interpolator oscillates it seven times across the
            // 7000 ms, roughly one blink per second.
            ObjectAnimator anim = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, 1f, 0f, 1f);
            anim.setInterpolator(new CycleInterpolator(7f));
            anim.setDuration(7000L);
            //compensate for overhead.
            anim.setStartDelay(50L - (System.currentTimeMillis() - usedDelay));
            anim.start();

            scrollToView(viewToAnimate);
        }
    }

    /**
     * Waits for the next global layout so view positions are known, and removes its listener first
     * so it runs once. The observer is fetched again because the one read earlier may no longer be
     * alive. Jelly Bean and later use removeOnGlobalLayoutListener; older versions only have
     * removeGlobalOnLayoutListener.
     */
    private void scrollToView(final View view) {
        final ViewTreeObserver viewTreeObserver = mScrollView.getViewTreeObserver();

        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            final ViewTreeObserver currentObserver =
                                    mScrollView.getViewTreeObserver();
                            if (currentObserver != null && currentObserver.isAlive()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    currentObserver.removeOnGlobalLayoutListener(this);
                                } else {
                                    currentObserver.removeGlobalOnLayoutListener(this);
                                }
                            }

                            finishScrollToView(view); // Finish off the scrolling
                        }
                    });
        }
    }

    private void finishScrollToView(final View view) {
        // A height of 0 means the content is not laid out yet, and no scroll is made. The scroll
        // goes to the top of the passed view within the content.
        if (mContent.getHeight() > 0) {
            // Sums each view's top offset up the parent chain until mContent is reached; a view 40
            // px into a row that sits 300 px into the content gives 340. The loop also ends when a
            // parent is not a View.
            int top = 0;
            View current = view;
            while (current != null && current != mContent) {
                top += current.getTop();
                current = current.getParent() instanceof View ? (View) current.getParent() : null;
            }
            final int scrollY = top;
            // Posting defers the scroll until the current layout pass has finished.
            mScrollView.post(
                    new Runnable() {
                        public void run() {
                            mScrollView.smoothScrollTo(0, scrollY);
                        }
                    });
        }
    }

    /**
     * Blanks every field that updateInfo fills, except the barcode image, which keeps whatever it
     * had. Most lines get a single space, while the seat's exit line and the duration get empty
     * strings, and both badges are hidden through updateAirpassAndTsaPrecheck.
     */
    void clearInfo() {
        mGroupText.setSelected(false);
        mGroupText.getLine(1).setText(" ");
        mGroupText.getLine(2).setText(" ");
        mGroupText.getLine(3).setText(" ");
        mGroupText.updateText();

        mPassengerText.updateTextAtLine(2, " ");

        mAirportText.getLine(1).setText(" ");
        mAirportText.getLine(2).setText(" ");
        mAirportText.updateText();
        mFlightNumberText.updateTextAtLine(2, " ");
        mDateText.setText(" ");

        mSeatText.getLine(2).setText(" ");
        mSeatText.getLine(3).setText("");
        mSeatText.updateText();
        mGateText.updateTextAtLine(2, " ");
        mRecordLocatorText.setText(" ");

        mBoardingText.getLine(2).setText(" ");
        mBoardingText.getLine(3).setText(" ");
        mBoardingText.updateText();

        mTerminalText.setVisibility(View.GONE);

        mFlightStatusText.updateTextAtLine(2, " ");

        updateAirpassAndTsaPrecheck(false, false);

        mDrinkIcon.setVisibility(View.GONE);
        mWifiIcon.setVisibility(View.GONE);
        mDurationIcon.setText("");
    }

    /**
     * Adding a rule with 0 removes it, so both alignments are cleared first and only a badge shown
     * alone is aligned to an edge of the barcode image. With one badge shown, the other becomes
     * INVISIBLE and keeps its space; with neither, both become GONE; with both, neither keeps an
     * alignment.
     */
    private void updateAirpassAndTsaPrecheck(final boolean isAirPass, final boolean isTsaPreCheck) {
        RelativeLayout.LayoutParams precheckLayoutParams = (RelativeLayout.LayoutParams) mTsaPrecheck.getLayoutParams();
        RelativeLayout.LayoutParams airpassLayoutParams = (RelativeLayout.LayoutParams) mAirpass.getLayoutParams();

        precheckLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
        airpassLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

        if (isTsaPreCheck && isAirPass) {
            mAirpass.setVisibility(View.VISIBLE);
            mTsaPrecheck.setVisibility(View.VISIBLE);
        } else if (isTsaPreCheck) {
            mAirpass.setVisibility(View.INVISIBLE);
            mTsaPrecheck.setVisibility(View.VISIBLE);
            precheckLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.boarding_pass_image);
        } else if (isAirPass) {
            mAirpass.setVisibility(View.VISIBLE);
            mTsaPrecheck.setVisibility(View.INVISIBLE);
            airpassLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.boarding_pass_image);
        } else {
            mAirpass.setVisibility(View.GONE);
            mTsaPrecheck.setVisibility(View.GONE);
        }
    }

    /**
     * Yes runs no code and leaves the activity open; No finishes it.
     */
    private void showErrorWithOptionToGoToCachedBoardingPasses() {
        showYesNoDialog(null, getString(R.string.boarding_pass_update_error_msg),
                new OnYesNoDialogListener() {
                    @Override
                    public void onYesClick() {
                    }

                    @Override
                    public void onNoClick() {
                        finish();
                    }
                });
    }

    /**
     * A stored pass counts only when it exists under boardingPassKey and has a barcode image.
     */
    private boolean isCachedBoardingPassAvailable() {
        BoardingPass bp = BoardingPass.queryWithBoardingPassKey(boardingPassKey);
        return !(bp == null || bp.getBarcodeImage() == null);
    }

    /**
     * With a usable stored pass the user is asked whether to stay; otherwise the error's title and
     * message are shown and showDialogAndFinish closes the activity.
     */
    private void showErrorDialog(AAError error) {
        if (isCachedBoardingPassAvailable()) {
            showErrorWithOptionToGoToCachedBoardingPasses();
        } else {
            showDialogAndFinish(error.getTitle(), error.getMessage());
        }
    }

    /**
     * Handles full-pass loads started by loadCachedMbpAndRefresh and doRefresh.
     */
    private class MbpRequestListener extends DefaultRequestListener<BoardingPass> {
        @Override
        protected void onAARequestSuccess(BoardingPass response) {
            // The reply replaces the held pass and redraws with animation; the barcode is then
            // fetched separately when it is missing or marked dirty.
            boardingPass = response;
            updateInfo(true);

            DebugLog.e(TAG, "barcode is dirty? " + (boardingPass.isBarcodeDirty() ? "YES" : "NO"));
            if (boardingPass.getBarcodeImage() == null || boardingPass.isBarcodeDirty()) {
                boardingPass.refreshBarcodeImage(BoardingPassActivity.this, mSpicy, new MbpBarcodeRequestListener());
            }
        }

        @Override
        protected void onAARequestFailure(AAError e) {
            showErrorDialog(e);
        }

        @Override
        protected void onLoginRequired(AAError e) {
        }
    }

    private class MbpBarcodeRequestListener extends DefaultRequestListener<Bitmap> {
        @Override
        protected void onAARequestSuccess(Bitmap response) {
            // Only the image view changes here; the bitmap is not stored on boardingPass by this
            // code.
            mBarcodeImageView.setImageBitmap(response);
        }

        @Override
        protected void onAARequestFailure(AAError e) {
            // Barcode failures lead to the same dialog choice as pass failures.
            showErrorDialog(e);
        }

        @Override
        protected void onLoginRequired(AAError e) {
        }
    }

    /**
     * Ignores the context and always returns this class; every getActivityIntent overload goes
     * through it.
     */
    static Class<? extends BoardingPassActivity> getActivityClass(Context context) {
        return BoardingPassActivity.class;
    }
}
