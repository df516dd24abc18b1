/*
 * Shows one boarding pass in a scrolling, data-bound layout and fills every field from a
 * BoardingPass. The pass comes from one of two places. Either it comes from the arguments (a
 * parcelled pass, a lookup by key, or a lookup by serial number), or it comes from the
 * activity-scoped view model's map keyed by PNR and traveler id, waiting on loaderComplete when
 * that map is not ready yet. boardingPassReady then closes the activity if no pass was found,
 * refreshes or re-queries the pass, may send one analytics event, and calls updateInfo. updateInfo
 * writes the pass into the binding, or blanks it through clearInfo. The host activity must
 * implement BoardingPassListener and is told the scroll position whenever a touch on the scroll
 * view ends.
 */
package com.aa.android.boardingpass.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.databinding.FlightBoardingPassBinding;
import com.aa.android.boardingpass.util.BoardingPassListener;
import com.aa.android.boardingpass.util.BoardingPassUtils;
import com.aa.android.boardingpass.viewmodel.BoardingPassViewModel;
import com.aa.android.database.BoardingPassDatabase;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.Status;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.BoardingPassResource;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.util.MobileLinksManager;
import com.aa.util2.image.GlideApp;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.LinkedHashMap;

public class BoardingPassFragment extends AmericanFragment {

    private static final String TAG = BoardingPassFragment.class.getSimpleName();

    /**
     * Set in onCreateView; every view update below goes through it, so updateInfo and clearInfo
     * must not run before the view exists.
     */
    private FlightBoardingPassBinding mBinding;

    /**
     * Taken from the activity's ViewModelProvider, so all fragments of one activity share the same
     * map, refresh state and analytics flag.
     */
    private BoardingPassViewModel viewModel;

    /**
     * The host activity, cast in onAttach; receives scroll positions from the scroll view's touch
     * listener.
     */
    private BoardingPassListener mListener;

    /**
     * Used for re-querying the pass and as the suffix of every view tag in updateInfo; it may stay
     * null when the pass came from a serial number that matched nothing.
     */
    private String boardingPassKey;

    /**
     * A null value means nothing could be resolved: boardingPassReady then finishes the activity
     * and updateInfo shows blanks.
     */
    private BoardingPass boardingPass;

    private static final String ARG_PNR = "argPNR";
    private static final String ARG_TRAVELER_ID = "areTravelerId";

    /**
     * Runs once the pass has been resolved, by either the argument path or the view-model path,
     * and always ends in updateInfo unless no pass was found.
     */
    private void boardingPassReady() {
        // With no pass there is nothing to show, so the user is told and the host activity is
        // closed; returning early skips both the refresh and the analytics.
        if (boardingPass == null) {
            Toast.makeText(getContext(), "Error showing Boarding Pass", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        // A pass with a positive id that canSave is refreshed in the background. Otherwise it is
        // looked up again by key, and the current object is kept when the lookup finds nothing.
        if(boardingPass.getId() > 0 && boardingPass.canSave()){
            boardingPass.refreshSilently();
        } else {
            BoardingPass bp = BoardingPass.queryWithBoardingPassKey(boardingPassKey);
            if(bp != null) {
                boardingPass = bp;
            }
        }

        // Analytics are sent only when refreshInProgress is exactly FALSE (a null value does not
        // count), the flag set in onCreateView is on, and the view model holds more than one
        // segment.
        if(Boolean.FALSE.equals(viewModel.refreshInProgress.getValue()) && boardingPass != null && viewModel.readyToSendAnalytics && viewModel.getSegmentBoardingPassMapSize() > 1) {
            // Watches the stored resource for this pass's key, so the event carries the error code
            // of the load that finished rather than of one still LOADING.
            final LiveData<BoardingPassResource> resourceLiveData = BoardingPassDatabase
                    .getDatabase(AALibUtils.get().getContext())
                    .resourceDao().loadBoardingPassResourceForBoardingPassKey(boardingPass.getBoardingPassKey());
            resourceLiveData.observe(getViewLifecycleOwner(), new Observer<BoardingPassResource>() {
                        @Override
                        public void onChanged(BoardingPassResource bpResource) {
                            if(bpResource != null && bpResource.status != Status.LOADING) {
                                    String errorCode = viewModel.getResourceErrorCodeForAnalytics(bpResource);
                                    // The first value is "I" for international and "D" otherwise.
                                    // The second joins the airport codes, so departing DFW for LAX
                                    // gives "DFW-LAX". Clearing the flag stops other fragments
                                    // sharing the view model from sending again.
                                    BoardingPassUtils.sendBoardingPassAnalytics(Boolean.TRUE.equals(boardingPass.getIsInternational()) ? "I" : "D", boardingPass.getDepartAirportCode() + "-" + boardingPass.getArriveAirportCode(), errorCode);
                                    viewModel.readyToSendAnalytics = false;
                                    // One event per registration: later changes of the stored
                                    // resource do not send it again.
                                    resourceLiveData.removeObserver(this);
                                }
                        }
                    });
        }

        updateInfo();
    }

    /**
     * Resolves the pass from the arguments in a fixed order: the parcelled pass first, then a
     * query by key, then a query by serial number. Each later source is tried only while the pass
     * is still null.
     */
    private void loadArguments(Bundle arguments) {
        Activity activity = getActivity();

        // Missing arguments with an attached activity end the screen at once. If no activity is
        // attached either, the method just leaves the pass unset.
        if (arguments == null && activity != null) {
            Toast.makeText(activity, "Error showing Boarding Pass", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        if (arguments != null) {
            boardingPassKey = arguments.getString("com.aa.android.bpid");
            boardingPass = arguments.getParcelable("com.aa.android.boardingPass");

            if (boardingPass == null) {
                if (boardingPassKey != null) {
                    boardingPass = BoardingPass.queryWithBoardingPassKey(boardingPassKey);
                } else {
                    // Serial number is the last fallback and is used only when no key was given; a
                    // match also fills boardingPassKey, so later re-queries and view tags have a
                    // key.
                    String serialNumber = arguments.getString("com.aa.android.extra.serial_number", null);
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

    /**
     * Carries only a serial number, so loadArguments has to look the pass up through
     * BoardingPass.queryWithSerialNumber.
     */
    public static BoardingPassFragment newInstance(String serialNumber) {
        Bundle args = new Bundle();
        args.putString("com.aa.android.extra.serial_number", serialNumber);

        BoardingPassFragment fragment = new BoardingPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores both the key and the parcelled pass. The parcel is used first in loadArguments, and
     * the key is kept for later re-queries in boardingPassReady.
     */
    public static BoardingPassFragment newInstance(BoardingPass boardingPass) {
        Bundle args = new Bundle();
        args.putString("com.aa.android.bpid", boardingPass.getBoardingPassKey());
        args.putParcelable("com.aa.android.boardingPass", boardingPass);
        BoardingPassFragment fragment = new BoardingPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing both pnr and areTravelerId sends onCreateView down the view-model path. The
     * segmentId is stored under the key name and becomes boardingPassKey there.
     */
    public static BoardingPassFragment newInstance(String pnr, String areTravelerId, String segmentId) {
        Bundle args = new Bundle();
        args.putString(ARG_PNR, pnr);
        args.putString(ARG_TRAVELER_ID, areTravelerId);
        args.putString("com.aa.android.bpid", segmentId);
        BoardingPassFragment fragment = new BoardingPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BoardingPassFragment() {
        // Required empty public constructor
    }

    /**
     * A host that does not implement BoardingPassListener fails here with a message naming the
     * activity, instead of failing later inside the scroll listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (BoardingPassListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement BoardingPassListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.flight_boarding_pass, container, false);
        // Scoped to the activity rather than the fragment, so the boarding pass map,
        // loaderComplete and the analytics flag are shared across the activity.
        viewModel = new ViewModelProvider(getActivity()).get(BoardingPassViewModel.class);

        // Reports the scroll offset only when a gesture ends or is cancelled. Returning false
        // leaves the event to the scroll view, so scrolling still works.
        mBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mListener != null) {
                        mListener.newScrollY(mBinding.scrollView.getScrollY());
                    }
                }
                return false;
            }
        });

        // Opens the Wi-Fi terms link taken from MobileLinksManager in any app that handles VIEW.
        // If the holder or its value is null, the tap does nothing.
        mBinding.wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webIntent = new Intent(
                        "android.intent.action.VIEW");
                MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.WIFI_TERMS_AND_CONDITIONS);
                String url = mobileLinkHolder == null ? null : mobileLinkHolder.getStringValue();
                if (url != null) {
                    webIntent.setData(Uri.parse(url));
                    startActivity(webIntent);
                }
            }
        });

        final Bundle arguments = getArguments();
        final String pnr = arguments.getString(ARG_PNR);
        final String areTravelerId = arguments.getString(ARG_TRAVELER_ID);
        // Both ids must be present to use the shared map; if either is missing, the pass is
        // resolved from the arguments instead.
        if(pnr != null && areTravelerId != null) {
            boardingPassKey = arguments.getString("com.aa.android.bpid");

            LinkedHashMap boardingPassMap = viewModel.getCurrentBoardingPassMap();
            if (boardingPassMap != null) {
                // The map is keyed by Pair(pnr, travelerId). A missing entry gives null, and
                // boardingPassReady then closes the activity.
                boardingPass = (BoardingPass) boardingPassMap.get(new Pair(pnr, areTravelerId));
                boardingPassReady();
            } else {
                // Runs on each change of loaderComplete for the view's lifetime. If the map is
                // still null when it fires, the pass is left as it was and boardingPassReady runs
                // anyway.
                viewModel.loaderComplete.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        LinkedHashMap boardingPassMap = viewModel.getCurrentBoardingPassMap();
                        if (boardingPassMap != null) {
                            boardingPass = (BoardingPass) boardingPassMap.get(new Pair(pnr, areTravelerId));
                        }
                        boardingPassReady();
                    }
                });
            }
        } else {
            loadArguments(arguments);
            // Only this argument path arms the one-time analytics event, and only when no refresh
            // is running and there are at least two segments.
            if (!viewModel.isRefreshing() && viewModel.getSegmentBoardingPassMapSize() > 1) {
                viewModel.readyToSendAnalytics = true;
            }
            boardingPassReady();
        }

        return mBinding.getRoot();
    }

    /**
     * Works on a copy of the activity's configuration. A fontScale of 1.5 counts as large; 1.4
     * itself and 1.3 do not.
     */
    private boolean systemTextSizeSetToLarge() {
        Configuration systemConfig = new Configuration(getActivity().getResources().getConfiguration());
        if (systemConfig.fontScale > 1.4f) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Redraws on every resume, so a pass refreshed or re-queried while the fragment was paused
     * shows its latest values.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateInfo();
    }

    /**
     * Places the Airpass and TSA PreCheck badges around the barcode image, depending on which
     * flags are set.
     */
    private void updateAirpassAndTsaPrecheck(boolean isAirpass, boolean isTsaPrecheck) {
        final int boardingPassImageOffset = R.id.boarding_pass_image;

        RelativeLayout.LayoutParams paramsTsa = (RelativeLayout.LayoutParams) mBinding.tsaPrecheck.getLayoutParams();
        RelativeLayout.LayoutParams paramsAirpass = (RelativeLayout.LayoutParams) mBinding.airpass.getLayoutParams();

        // Passing 0 clears any anchor left from an earlier call, so a badge that is alone does not
        // keep its old alignment.
        paramsTsa.addRule(RelativeLayout.ALIGN_LEFT, 0);
        paramsAirpass.addRule(RelativeLayout.ALIGN_RIGHT, 0);

        // With both badges shown, neither gets a barcode anchor; both keep the layout's default
        // placement.
        if (isTsaPrecheck && isAirpass) {
            mBinding.airpass.setVisibility(View.VISIBLE);
            mBinding.tsaPrecheck.setVisibility(View.VISIBLE);
        } else if (isTsaPrecheck) {
            // The hidden badge is INVISIBLE rather than GONE, so it still takes up its space while
            // the other badge lines up with the barcode's edge.
            mBinding.airpass.setVisibility(View.INVISIBLE);
            mBinding.tsaPrecheck.setVisibility(View.VISIBLE);
            paramsTsa.addRule(RelativeLayout.ALIGN_LEFT, boardingPassImageOffset);
        } else if (isAirpass) {
            mBinding.airpass.setVisibility(View.VISIBLE);
            mBinding.tsaPrecheck.setVisibility(View.INVISIBLE);
            paramsAirpass.addRule(RelativeLayout.ALIGN_RIGHT, boardingPassImageOffset);
        } else {
            // With neither flag set, both badges are GONE and take up no room.
            mBinding.airpass.setVisibility(View.GONE);
            mBinding.tsaPrecheck.setVisibility(View.GONE);
        }
    }

    /**
     * Blanks the fields updateInfo fills, mostly with a single space so text lines keep their
     * height, hides the optional rows, and hides both badges through updateAirpassAndTsaPrecheck.
     */
    void clearInfo() {
        mBinding.groupTextLine1.setText(" ");
        mBinding.groupTextLine1.setVisibility(View.GONE);
        mBinding.groupTextLine2.setText(" ");
        mBinding.groupTextLine2.setVisibility(View.GONE);
        mBinding.groupTextLine3.setText(" ");
        mBinding.groupTextLine3.setVisibility(View.GONE);
        mBinding.passengerText.updateTextAtLine(2, " ");
        mBinding.passengerText.updateTextAtLine(3, " ");
        mBinding.airportText.getLine(1).setText(" ");
        mBinding.airportText.getLine(2).setText(" ");
        // Composite views take line edits through getLine and show them only after updateText.
        mBinding.airportText.updateText();
        mBinding.flightNumberText.updateTextAtLine(2, " ");
        mBinding.dateText.setText(" ");
        mBinding.seatText.getLine(2).setText(" ");
        mBinding.seatText.getLine(3).setText("");
        mBinding.seatText.updateText();
        mBinding.gateText.updateTextAtLine(2, " ");
        mBinding.recordLocatorText.setText(" ");
        mBinding.boardingText.getLine(2).setText(" ");
        mBinding.boardingText.getLine(3).setText(" ");
        mBinding.boardingText.updateText();
        mBinding.terminalText.setVisibility(View.GONE);
        mBinding.statusText.updateTextAtLine(2, " ");
        updateAirpassAndTsaPrecheck(false, false);
        mBinding.drink.setVisibility(View.GONE);
        mBinding.wifi.setVisibility(View.GONE);
        mBinding.flightDuration.setText("");
    }

    /**
     * Writes the current pass into every view; a null pass is handled by clearInfo instead.
     */
    void updateInfo() {
        if (boardingPass == null) {
            clearInfo();
            return;
        }
        if (boardingPass.getLogoUrl() != null) {
            // Logo loads through Glide. On failure the logo view is hidden. Returning false in
            // both callbacks leaves Glide's own handling of the result unchanged.
            GlideApp.with(this).load(boardingPass.getLogoUrl()).listener(
                    new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mBinding.americanLogo.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }
            ).into(mBinding.americanLogo);
        }
        // Without a barcode bitmap the image view is not touched, so it keeps whatever it already
        // shows.
        Bitmap bp = boardingPass.getBarcodeImage();
        if(bp != null) {
            mBinding.boardingPassImage.setImageBitmap(bp);
        }

        if (systemTextSizeSetToLarge()) {
            String textAtLine2 = String.format("%s/%s", boardingPass.getLastName(), boardingPass.getFirstName());
            mBinding.passengerText.updateTextAtLine(2, textAtLine2);
        } else {
            String textAtLine2 = String.format("%s/", boardingPass.getLastName());
            mBinding.passengerText.updateTextAtLine(2, textAtLine2);
            mBinding.passengerText.updateTextAtLine(3, boardingPass.getFirstName());
        }
        if (boardingPass.getLapInfant() != null && !boardingPass.getLapInfant().isEmpty()) {
            mBinding.passengerText.updateTextAtLine(4, boardingPass.getLapInfant());
        }
        mBinding.flightNumberText.updateTextAtLine(2, boardingPass.getFlight());
        // A null date becomes empty. The date is then upper-cased and its commas are removed
        // before going into the date template.
        String dateString = Objects.nullToEmpty(boardingPass.getDepartDateString()).toUpperCase().replace(",", "");
        mBinding.dateText.setText(getString(R.string.boarding_pass_date, dateString));
        // A null or empty boarding time is turned into null by emptyToNull, so firstNonNull falls
        // back to the SEE_MONITORS text.
        mBinding.boardingText.getLine(2).setText(Objects.firstNonNull(Objects.emptyToNull(boardingPass.getBoardingTime()), getString(R.string.SEE_MONITORS)));
        mBinding.boardingText.getLine(3).setText(getString(R.string.MBP_DEPARTURE, boardingPass.getDepartTime()));
        mBinding.boardingText.updateText();
        String exit = boardingPass.isExitRow() ? getString(R.string.EXIT) : "";
        mBinding.seatText.getLine(2).setText(boardingPass.getSeat());
        mBinding.seatText.getLine(3).setText(exit);
        mBinding.seatText.updateText();
        mBinding.gateText.updateTextAtLine(2, AATextUtils.alt(boardingPass.getGate()));
        mBinding.recordLocatorText.setText(getString(R.string.boarding_pass_record_locator, boardingPass.getPnr()));

        String airportText = "";
        // The route line needs both cities, for example "Dallas to Chicago"; if either is null or
        // empty the line is left blank.
        if (!Objects.isNullOrEmpty(boardingPass.getArriveCity()) && !Objects.isNullOrEmpty(boardingPass.getDepartCity())) {
            airportText = String.format("%s to %s", boardingPass.getDepartCity(), boardingPass.getArriveCity());
        }
        mBinding.airportText.getLine(1).setText(boardingPass.getTitle());
        mBinding.airportText.getLine(2).setText(airportText);
        mBinding.airportText.updateText();

        updateAirpassAndTsaPrecheck(boardingPass.isAirPass(), boardingPass.isTsaKnownPax());

        // TextUtils.isEmpty treats null and "" alike. A hidden row keeps its old text but is GONE,
        // so it takes no space.
        if (TextUtils.isEmpty(boardingPass.getLine1())) {
            mBinding.groupTextLine1.setVisibility(View.GONE);
        } else {
            mBinding.groupTextLine1.setText(boardingPass.getLine1());
            mBinding.groupTextLine1.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(boardingPass.getLine2())) {
            mBinding.groupTextLine2.setVisibility(View.GONE);
        } else {
            mBinding.groupTextLine2.setText(boardingPass.getLine2());
            mBinding.groupTextLine2.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(boardingPass.getLine3())) {
            mBinding.groupTextLine3.setVisibility(View.GONE);
        } else {
            mBinding.groupTextLine3.setText(boardingPass.getLine3());
            mBinding.groupTextLine3.setVisibility(View.VISIBLE);
        }

        // The terminal row appears only when the pass has a non-empty departure terminal.
        String terminal = boardingPass.getDepartTerminal();
        if (Objects.isNullOrEmpty(terminal)) {
            mBinding.terminalText.setVisibility(View.GONE);
        } else {
            mBinding.terminalText.setVisibility(View.VISIBLE);
            mBinding.terminalText.updateTextAtLine(2, terminal);
        }

        String status = boardingPass.getFlightStatus();
        // A "Cancelled" status in any letter case is swapped for the localized Cancelled string;
        // any other status is shown as it comes, including null.
        if ("Cancelled".equalsIgnoreCase(status)) {
            mBinding.statusText.updateTextAtLine(2, getString(R.string.Cancelled));
        } else {
            mBinding.statusText.updateTextAtLine(2, status);
        }

        if (boardingPass.isWifiAvailable()) {
            mBinding.wifi.setVisibility(View.VISIBLE);
        } else {
            mBinding.wifi.setVisibility(View.GONE);
        }

        if (boardingPass.hasDrink()) {
            mBinding.drink.setVisibility(View.VISIBLE);
        } else {
            mBinding.drink.setVisibility(View.GONE);
        }

        mBinding.flightDuration.setText(Objects.nullToEmpty(boardingPass.getDuration()));

        // Each view gets a tag under the R.id.espresso key: its name plus boardingPassKey, such as
        // "seatText" followed by the key. Views of different passes can then be told apart by tag,
        // and a null key gives a suffix of "null".
        final int tagKey = com.aa.android.boardingpass.R.id.espresso;
        mBinding.americanLogo.setTag(tagKey, String.format("americanLogo%s", boardingPassKey));
        mBinding.oneworldLogo.setTag(tagKey, String.format("oneworldLogo%s", boardingPassKey));
        mBinding.airpass.setTag(tagKey, String.format("airpass%s", boardingPassKey));
        mBinding.tsaPrecheck.setTag(tagKey, String.format("tsaPrecheck%s", boardingPassKey));
        mBinding.boardingPassImage.setTag(tagKey, String.format("boardingPassImage%s", boardingPassKey));
        mBinding.groupTextLine1.setTag(tagKey, String.format("groupTextLine1%s", boardingPassKey));
        mBinding.groupTextLine2.setTag(tagKey, String.format("groupTextLine2%s", boardingPassKey));
        mBinding.groupTextLine3.setTag(tagKey, String.format("groupTextLine3%s", boardingPassKey));
        mBinding.airportText.setTag(tagKey, String.format("airportText%s", boardingPassKey));
        mBinding.gateText.setTag(tagKey, String.format("gateText%s", boardingPassKey));
        mBinding.flightNumberText.setTag(tagKey, String.format("flightNumberText%s", boardingPassKey));
        mBinding.terminalText.setTag(tagKey, String.format("terminalText%s", boardingPassKey));
        mBinding.seatText.setTag(tagKey, String.format("seatText%s", boardingPassKey));
        mBinding.statusText.setTag(tagKey, String.format("statusText%s", boardingPassKey));
        mBinding.passengerText.setTag(tagKey, String.format("passengerText%s", boardingPassKey));
        mBinding.boardingText.setTag(tagKey, String.format("boardingText%s", boardingPassKey));
        mBinding.recordLocatorText.setTag(tagKey, String.format("recordLocatorText%s", boardingPassKey));
        mBinding.dateText.setTag(tagKey, String.format("date%s", boardingPassKey));
        mBinding.flightDuration.setTag(tagKey, String.format("flightDuration%s", boardingPassKey));
        mBinding.wifi.setTag(tagKey, String.format("wifi%s", boardingPassKey));
        mBinding.drink.setTag(tagKey, String.format("drink%s", boardingPassKey));
    }

    /**
     * Returns the pass as it stands now, which is null until it is resolved or when resolution
     * failed.
     */
    @SuppressWarnings("unused")
    BoardingPass getBoardingPass() {
        return boardingPass;
    }
}
