/*
 * Drives check-in and boarding-pass handling for activities that show a flight as swipeable cards.
 * setupFlightCards builds one card per segment after a blank first page, and wires each card's
 * buttons to checkin and getBoardingPass. Check-in may first go through a traveler picker or an
 * upgrade screen. The chosen flight and segment wait in fields until onActivityResult picks them
 * up, and then the request goes to the web service client. Every answered or failed request ends
 * in refreshReservation, which either dismisses the open spinner or hands it to the subclass's
 * reloadReservation.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.Analytics;
import com.aa.android.util.CachedData;
import com.aa.android.view.widget.FlightCardFactory;
import com.aa.android.view.widget.PageControlView;
import com.aa.android.view.widget.SwipeablePageView;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.FlightData;
import com.aa.android.webservices.FlightData.SegmentData;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkin & boarding pass functionality shared by flight card activities.
 */
public abstract class AbstractCheckinActivity extends AbstractFlightCardActivity {
    private final static String TAG = "AbstractCheckinActivity";

    /**
     * Request codes for the traveler picker and the upgrade screen. onActivityResult uses them to
     * tell the two results apart, and only acts on RESULT_OK.
     */
    private final static int CHOOSE_TRAVELERS_FOR_CHECKIN = 777;
    private final static int CHOOSE_UPGRADE_SEGMENTS = 778;
    /**
     * Minimum gap in milliseconds between two setupFlightCards calls before a schedule-change
     * dialog may be shown again.
     */
    private final static int SCHED_MSG_THRESHOLD = 5000; // 5 secs

    /**
     * Orientation seen by the last setupFlightCards call. Since -1 matches no Configuration
     * orientation value, the first call always takes the reset branch.
     */
    private int lastOrientation = -1;

    // used during checkin processing
    private SegmentData checkinSegment;
    /**
     * Flight and segment held between starting the picker or upgrade screen and the matching
     * onActivityResult. They are cleared once the check-in request has been sent from there.
     */
    private FlightData checkinFlight;
    /**
     * Traveler flags from the picker, indexed like the segment's check-in traveler list. It is
     * null when the single-traveler path went straight to the upgrade screen without the picker.
     */
    private boolean[] selectedCheckins;
    
    /**
     * Time in milliseconds of the previous setupFlightCards call. Starting at 0 lets the very
     * first call show its schedule-change message.
     */
    private long lastSchedMsgTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set up for the current orientation once the activity is running
        Handler handler = new Handler();
        // Posting puts the setup on the main thread's queue, so it runs only after this onCreate
        // and any subclass onCreate have returned and the content view is in place for
        // getContentView.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AbstractCheckinActivity.this.onOrientationSetup(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result: if any segment of the flight is upgrade-eligible, the upgrade screen is
        // shown next and check-in waits for its result. Otherwise check-in runs at once with no
        // upgrade flags.
        if (requestCode == CHOOSE_TRAVELERS_FOR_CHECKIN && resultCode == Activity.RESULT_OK) {
            selectedCheckins = data.getBooleanArrayExtra("com.aa.android.selected");

            // Show the standby upgrade screen if there is at least 1 upgradeable segment
            List<SegmentData> segments = checkinFlight.getSegments();        
            boolean bHasUpgradeableSegment = false;
            for(SegmentData segment : segments) {
                if(segment.isUpgradeEligibility()) {
                    bHasUpgradeableSegment = true;
                    break;
                }
            }
            
            if(bHasUpgradeableSegment) { // go to upgrade screen
                // display upgrade activity to collect data
                if (segments != null) {
                    if(segments.size() >= 1) {
                        SegmentData[] s = new SegmentData[segments.size()];
                        segments.toArray(s);
    
                        Intent intent = new Intent(this, FlightStandbyUpgradeActivity.class);
                        intent.putExtra("com.aa.android.segments", s);
                        startActivityForResult(intent, CHOOSE_UPGRADE_SEGMENTS);
                    }
                }
            } else { // checkin
                checkin(checkinFlight, checkinSegment, selectedCheckins, null);

                checkinSegment = null;
                checkinFlight = null;
            }
        } else if(requestCode == CHOOSE_UPGRADE_SEGMENTS && resultCode == Activity.RESULT_OK) {
            // Upgrade flags are indexed like the segments array sent to the upgrade screen, which
            // is the flight's full segment list.
            boolean[] selectedUpgrades = data.getBooleanArrayExtra("com.aa.android.selected");
                        
            // if only 1 traveler is displayed in the checkin screen, preselect it
            if(checkinFlight != null && selectedCheckins == null) {
                selectedCheckins = new boolean[1];
                selectedCheckins[0] = true;
            }
            
            checkin(checkinFlight, checkinSegment, selectedCheckins, selectedUpgrades);

            checkinSegment = null;
            checkinFlight = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        onOrientationSetup(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Landscape hides the status bar and uses a plain white background. Portrait restores the
     * status bar and the plane background. The content view may be null, in which case only the
     * window flags change. Both cases end by calling checkForFlights.
     */
    protected void onOrientationSetup(boolean isLandscape) {
        View contentView = getContentView();
        if (isLandscape) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (contentView != null) {
                contentView.setBackgroundColor(Color.WHITE);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (contentView != null) {
                contentView.setBackgroundResource(R.drawable.bg_with_plane);
            }
        }
        checkForFlights();
    }

    /**
     * Called at the end of every orientation setup, both after create and on each configuration
     * change.
     */
    protected abstract void checkForFlights();

    /**
     * Called by refreshReservation with setAsNextFlight true. On this path refreshReservation does
     * not dismiss the spinner itself, so the implementation receives an open spinner.
     */
    protected abstract void reloadReservation(final ProgressDialog spinner, boolean setAsNextFlight, String firstName, String lastName, String pnr);
    
    /** Inflate the flight card views from new data
     * 
     * @param flightData to populate cards with
     * @param firstName to use in cards with multiple travelers
     * @param lastName to use in cards with multiple travelers
     * @param cardFactoryType for card display
     * @param relevantSegment that should be the first or current segment displayed for this flight
     */
    protected void setupFlightCards(final FlightData flightData, final String firstName,
                                    final String lastName, FlightCardFactory.Type cardFactoryType, int relevantSegment)
    {
        // Page 0 of the page view is a blank page, and segment i sits at child i + 1. A flight
        // with n segments therefore needs n + 1 children.
        SwipeablePageView pageView = (SwipeablePageView) findViewById(R.id.page_view);
        PageControlView pageControlView = (PageControlView) findViewById(R.id.page_control_view);
        TextView standbyButton = (TextView)findViewById(R.id.standby_button);
        // Cleared first so that a listener from an earlier flight does not survive this call,
        // whatever branch is taken below.
        standbyButton.setOnClickListener(null);
                
        int prevPage = -1;
        // A count of 1 means only the blank page exists. In that case prevPage stays -1, which
        // marks a first display.
        if(pageView.getChildCount() != 1) { // store the location of what page the user is looking at
            prevPage = pageView.getDisplayedChild();
        }
        
        pageView.setAnimateFirstView(false);

        // For changes in orientation, reset the view (1st page) and remove the segments
        int oCurr = getResources().getConfiguration().orientation;
        // A rotation discards every card so the cards are rebuilt for the new layout. Because
        // lastOrientation starts at -1, this branch also runs on the first call.
        if (lastOrientation != oCurr){
            pageView.setDisplayedChild(0);
            while(pageView.getChildCount() > 1) {
                pageView.removeViewAt(pageView.getChildCount() - 1);
            }
            lastOrientation = oCurr;
        }

        // Setup the swipeable pages
        if (flightData == null || flightData.getSegments() == null || flightData.getSegments().size() == 0) { // we didn't find a flight to display, so go to 1st page
            pageView.setDisplayedChild(0);
            while(pageView.getChildCount() > 1) {
                pageView.removeViewAt(pageView.getChildCount() - 1);
            }
            pageControlView.setVisibility(View.GONE);
            standbyButton.setVisibility(View.GONE);
            return;
        }

        // we've got one or more legs to display

        List<SegmentData> segs = flightData.getSegments();
        // Example: three segments and four children means the cards are refilled in place. Two
        // segments and four children falls to the rebuild branch.
        if (pageView.getChildCount() == segs.size() + 1) { // same number of cards, so re-use them
            for (int i=0; i<segs.size(); i++) {
                View card = pageView.getChildAt(i + 1); // first page is always blank, hence the +1
                FlightCardFactory.fillData(this, card, flightData, segs.get(i), flightData.getTitle(), firstName, lastName, flightData.getPnr(), cardFactoryType);
                setupCheckinButtons(card, flightData, segs.get(i));
            }
        } else { // number of cards changed, so rebuild them
            // first, remove all pages but the blank first one
            while(pageView.getChildCount() > 1) {
                pageView.removeViewAt(pageView.getChildCount() - 1);
            }
            for (SegmentData seg : segs) {
                View card = FlightCardFactory.create(this, pageView, flightData, seg,
                        flightData.getTitle(), firstName, lastName, flightData.getPnr(), cardFactoryType);
                setupCheckinButtons(card, flightData, seg);
                pageView.addView(card);
            }
        }

        // Example: relevantSegment 1 shows child 2, which is the second segment's card. prevPage
        // can exceed the new child count when a longer flight is replaced by a shorter one. For
        // instance, page 3 with only two children left falls back to the blank page.
        if(prevPage < 0) { // first time through
            // offset by 1 to account for the blank first page
            pageView.setDisplayedChild(relevantSegment + 1);
        } else if(prevPage < pageView.getChildCount()){ // preserve state from location previously
            pageView.setDisplayedChild(prevPage);
        } else { // single legs following multi leg
            pageView.setDisplayedChild(0);
        }
        
        pageControlView.setVisibility(View.VISIBLE);
        pageControlView.setPageView(pageView);

        // Copied into final locals so the standby click listener can capture them. Only the first
        // standby segment gets a button.
        final String displayedFirstName = firstName;
        final String displayedLastName = lastName;
        final FlightData displayedFlight = flightData;
        List<SegmentData> standBySegs = flightData.getStandbySegments();
        if(standBySegs != null && standBySegs.size() > 0){ // standby flight
            final SegmentData standbySegment = standBySegs.get(0);
            standbyButton.setVisibility(View.VISIBLE);
            
            standbyButton.setText(getResources().getText(R.string.standby_desc) + " " + standbySegment.getFlight());
            standbyButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // track action
                    Analytics.track(analyticsCategory, "View Standby");
                    
                    Intent intent = new Intent(AbstractCheckinActivity.this, StandbyActivity.class);
                    intent.putExtra("com.aa.android.flight", displayedFlight);
                    intent.putExtra("com.aa.android.segment", standbySegment);
                    intent.putExtra("com.aa.android.firstName", displayedFirstName);
                    intent.putExtra("com.aa.android.lastName", displayedLastName);
                    
                    startActivity(intent);
                }
            });                    
        } else { // not standby
            standbyButton.setVisibility(View.GONE);
        }
        
        // For schedule change msgs, avoid duplicate messages - throttling technique        
        long curr =  System.currentTimeMillis();
        // lastSchedMsgTime is updated on every call, not only when a dialog appears, so calls
        // closer together than 5000 ms keep suppressing the message. Calls at 0, 3000 and 7000 ms
        // show it only for the first call. At most one segment's message is shown per call, taken
        // from the first segment that has one.
        if((curr - this.lastSchedMsgTime) > AbstractCheckinActivity.SCHED_MSG_THRESHOLD) {
            // check if schedule change msg available
            for(SegmentData seg : segs) {
                String msg = seg.getSchedChangeMsg();  
                if(!Objects.isNullOrEmpty(msg)) {
                    showDialog(getResources().getString(R.string.schedule_change), msg);
                    break;
                }
            }
        }
        
        this.lastSchedMsgTime = curr;
    }

    /**
     * Wire up the checkin and boarding pass buttons
     */
    private void setupCheckinButtons(View card, final FlightData flightData, final SegmentData segmentData) {
        // The listeners capture this card's flight and segment. Reused cards pass through here
        // again and get new listeners bound to the new data.
        Button checkInButton = (Button) card.findViewById(R.id.check_in);
        Button boardingPassButton = (Button) card.findViewById(R.id.boarding_pass);

        checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.track(analyticsCategory, "Checkin");
                checkin(flightData, segmentData);
            }
        });

        boardingPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.track(analyticsCategory, "View boarding pass");
                getBoardingPass(flightData, segmentData);
            }
        });
    }

    /**
     * Checkin button functionality
     */
    private void checkin(final FlightData flightData, final SegmentData segmentData) {
        // numTravs is -1 when an alternate check-in URL exists, 0 when there is no traveler list,
        // and otherwise the size of the traveler list. When the segment has no check-in info,
        // nothing happens at all.
        FlightData.CheckInInfo cii = segmentData.getCheckInInfo();
        if (cii != null) {
            final int numTravs;
            boolean hasAlt = false;

            if (!Objects.isNullOrEmpty(cii.getAlternateCheckinUrl())) {
                hasAlt = true;
                numTravs = -1;
            } else if (cii.getCheckInTravelers() == null) {
                numTravs = 0;
            } else {
                numTravs = cii.getCheckInTravelers().size();
            }

            // Alternate check-in: on OK, the mobile form of the URL opens in a web view. The first
            // traveler's names and the record locator are added as query parameters. If either
            // name is missing, nothing opens.
            if (hasAlt) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.check_in);
                alert.setMessage(cii.getAlternateCheckinMessage());
                alert.setNegativeButton(android.R.string.cancel, null);
                alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String mobileURL = AAWebServiceClient.getMobileLink(cii.getAlternateCheckinUrl());
                        if (mobileURL != null) {
                            String firstName = null;
                            String lastName = null;

                            List<String> travs = segmentData.getTravelerIds();
                            if (travs != null && travs.size() > 0) {
                                String travId = travs.get(0);
                                if (travId != null) {
                                    FlightData.TravelerData realTD = flightData.travelerDataForTravId(travId);
                                    if (realTD != null) {
                                        firstName = realTD.getFirstName();
                                        lastName = realTD.getLastName();
                                    }

                                }
                            }

                            if (firstName != null && lastName != null) {
                                Uri.Builder uriBuilder = Uri.parse(mobileURL).buildUpon();
                                uriBuilder.appendQueryParameter("firstName", firstName);
                                uriBuilder.appendQueryParameter("lastName", lastName);
                                uriBuilder.appendQueryParameter("recordLocator", flightData.getPnr());

                                Intent intent = new Intent(AbstractCheckinActivity.this, WebViewActivity.class);
                                intent.putExtra("com.aa.android.uri", uriBuilder.build().toString());
                                startActivity(intent);
                            }
                        }
                    }
                });
                alert.show();
            } else if (numTravs == 1 && !segmentData.hasAnyIneligibleTravelers() && !segmentData.hasOptInMsgs()) { // pop up upgrade if there is one segment that's upgradeable
                // selectedCheckins is reset so that the upgrade result later preselects this
                // single traveler.
                checkinSegment = segmentData;
                checkinFlight = flightData;
                selectedCheckins = null;

                List<SegmentData> allSegments = checkinFlight.getSegments();
                
                // check if there are any upgradeable segments
                boolean bHasUpgradeableSegment = false;
                // A segment counts here only if it is upgrade-eligible and can also be checked in.
                // The picker-result path checks only upgrade eligibility.
                for(SegmentData segment : allSegments) {
                    if(segment.isUpgradeEligibility() && segment.canCheckIn()) {
                        bHasUpgradeableSegment = true;
                        break;
                    }
                }
                                
                if(bHasUpgradeableSegment) { // go to upgrade screen
                    
                    List<SegmentData> segments = flightData.getSegments();
                    if (segments != null && segments.size() >= 1) {
                        SegmentData[] s = new SegmentData[segments.size()];
                        segments.toArray(s);
    
                        // The whole segment list goes to the upgrade screen, so the flags it
                        // returns index flightData.getSegments().
                        Intent intent = new Intent(this, FlightStandbyUpgradeActivity.class);
                        intent.putExtra("com.aa.android.segments", s);
                        startActivityForResult(intent, CHOOSE_UPGRADE_SEGMENTS);
                    } else {
                        Log.w(TAG, "Segments null or empty");
                    }
                }

                // perform checkin with the default selection of the first traveler
                else {
                    // No upgrade data is sent on this path. The request names the segment's
                    // check-in travelers, of which there is exactly one here.
                    AAWebServiceClient.CheckInData cData = new AAWebServiceClient.CheckInData();
                    cData.setPnr(flightData.getPnr());
                    cData.buildTravelerIds(flightData, cii.getCheckInTravelers());
                    checkin(flightData, segmentData, cData);
                }
            } else if (numTravs > 0) {
                // Check-in travelers get their names from the flight's own traveler records,
                // matched by ID, so the picker can show them. This changes the shared traveler
                // objects in place.
                List<FlightData.TravelerData> travelers = cii.getCheckInTravelers();
                for (FlightData.TravelerData traveler : travelers) {
                    String travId = traveler.getTravelerID();
                    if (travId != null) {
                        FlightData.TravelerData realTD = flightData.travelerDataForTravId(travId);
                        if (realTD != null) {
                            traveler.setFirstName(realTD.getFirstName());
                            traveler.setLastName(realTD.getLastName());
                        }
                    }
                }

                FlightData.TravelerData[] t = new FlightData.TravelerData[travelers.size()];
                travelers.toArray(t);

                // selectedCheckins is not reset here because the picker result overwrites it.
                checkinSegment = segmentData;
                checkinFlight = flightData;

                Intent intent = new Intent(this, FlightCheckinActivity.class);
                intent.putExtra("com.aa.android.travelers", t);
                startActivityForResult(intent, CHOOSE_TRAVELERS_FOR_CHECKIN);
            } else {
                // Reached only when there is no alternate URL and the traveler list is missing or
                // empty.
                showDialog(null, "Could not checkin");
            }
        }
    }

    /**
     * Upgrade data captured, now complete the checkin process
     */
    private void checkin(FlightData flightData, FlightData.SegmentData segmentData, boolean[] selectedT, boolean[] selectedU) {
        // Position i of selectedT picks entry i of the segment's check-in traveler list, so the
        // picker must keep that order. selectedT must not be null. Example: the flags true, false,
        // true pick travelers 0 and 2.
        FlightData.CheckInInfo cii = segmentData.getCheckInInfo();
        List<FlightData.TravelerData> travelers = cii.getCheckInTravelers();
        List<FlightData.TravelerData> selectedTravelers = new ArrayList<FlightData.TravelerData>();
        for (int i = 0; i < selectedT.length; i++) { // for each of the travelers chosen for checkin
            if (selectedT[i]) {
                selectedTravelers.add(travelers.get(i));
            }
        }

        AAWebServiceClient.CheckInData cData = new AAWebServiceClient.CheckInData();
        cData.setPnr(flightData.getPnr());
        cData.buildTravelerIds(flightData, selectedTravelers);
        
        // capture upgrade info (if any)
        if(selectedU != null) {
            // Position i of selectedU picks flightData.getSegments() entry i, matching the array
            // that was sent to the upgrade screen. When selectedU is null, no upgrade map is
            // built.
            List<FlightData.SegmentData> segments = flightData.getSegments();
            List<FlightData.SegmentData> selectedSegments = new ArrayList<FlightData.SegmentData>();
            for (int i = 0; i < selectedU.length; i++) { // for each of the segments chosen for upgrade
                if (selectedU[i]) {
                    selectedSegments.add(segments.get(i));
                }
            }
            cData.buildUpgradeListMap(flightData, selectedSegments);
        }

        checkin(flightData, segmentData, cData);
    }

    /**
     * Send the checkin request and fetch the boarding pass for the given segment
     */
    private void checkin(final FlightData flightData, final FlightData.SegmentData segmentData, AAWebServiceClient.CheckInData cData) {
        // kick off the checkin request
        final ProgressDialog spinner = showSpinner(R.string.getting_checkin);
        // The spinner opened above is passed into every refreshReservation call. That call either
        // dismisses it or hands it on to reloadReservation.
        AAWebServiceClient.requestCheckIn(this, cData, new AAWebServiceClient.ResponseListener<List<AAWebServiceClient.CheckInResponseData>>() {
            @Override
            public void onError(AAWebServiceClient.ErrorType errorType, String title, String message) {
                spinner.dismiss();
                showDialog(title, message);
                refreshReservation(spinner, flightData, segmentData);
            }

            @Override
            public void onSuccess(List<AAWebServiceClient.CheckInResponseData> cirdList) {
                // Only the first non-empty info message is shown, after being cut down by
                // parseInfoMsg. It is checked on every response, including ones for other flights.
                final int cirdListLen = cirdList.size();
                boolean bUpgradeInfoMsgDisplayed = false;
                boolean bFlightHandled = false;
                for(int i = 0; i < cirdListLen; i++) {
                    AAWebServiceClient.CheckInResponseData cird = cirdList.get(i);
                    
                    // display the upgrade message only once
                    if(cird != null && cird.getInfoMsg() != null &&
                            cird.getInfoMsg().length() > 0 && !bUpgradeInfoMsgDisplayed) {
                        showDialog(getResources().getString(R.string.standby_upgrade_header), parseInfoMsg(cird.getInfoMsg()));
                        bUpgradeInfoMsgDisplayed = true;
                    }
                    
                    // Only the first response whose flight equals this segment's flight is
                    // processed. A boarding-pass URL that is empty or the literal text null means
                    // no pass is ready, so the reservation is simply reloaded.
                    if(cird != null && cird.getFlight().equals(segmentData.getFlight())) { // match against the currently viewed flight
                        if (Objects.isNullOrEmpty(cird.getBpUrl()) || "null".equals(cird.getBpUrl())) {
                            refreshReservation(spinner, flightData, segmentData);
                        } else {
                            // The pass bytes are cached under the id taken from the URL, and its
                            // details are stored before reloading. If the download fails, the
                            // reservation is reloaded without a cached pass.
                            final String id = AAUtils.idFromBoardingPassUrl(cird.getBpUrl());
                            segmentData.setBoardingPassUrl(cird.getBpUrl());
    
                            AAWebServiceClient.requestUrlBytes(AbstractCheckinActivity.this, cird.getBpUrl(), new AAWebServiceClient.ResponseListener<byte[]>() {
                                @Override
                                public void onError(AAWebServiceClient.ErrorType errorType, String title, String message) {
                                    refreshReservation(spinner, flightData, segmentData);
                                }
        
                                @Override
                                public void onSuccess(byte[] bytes) {
                                    CachedData.storeBoardingPass( AbstractCheckinActivity.this,id, bytes);
                                    FlightBoardingPassActivity.storeBPInfo(AbstractCheckinActivity.this, segmentData, AAUtils.buildFullName(cird.getFirstName(), cird.getLastName()), flightData, 
                                    		id, cird.getGroupNumber(), cird.isPriorityAccess(), cird.isExitRow(), cird.getSeatNum());
                                    refreshReservation(spinner, flightData, segmentData);
                                }
                            });
                        }
                        bFlightHandled = true;
                        break; // the matching flight has been handled
                    }
                }
                // If no response matches, the reservation is still reloaded, so the spinner is
                // passed on in every case.
                if(!bFlightHandled) {
                    refreshReservation(spinner, flightData, segmentData);
                }
            }
        });
    }
    
    /**
     * Parse the upgrade info string
     * @param infoMsg
     * @return snippet in the string between ", " and " ;"
     */
    private String parseInfoMsg(String infoMsg) {
        // Returns an empty string for null or empty input. Example: "A, B ;C" gives start 3 and
        // end 4, so the result is "B". With neither marker, the whole string is returned. For "x
        // ;a, b", end 1 falls before start 6, so the tail "b" is returned.
        String s = "";
        if(infoMsg != null && infoMsg.length() >= 1) {
            int start = infoMsg.indexOf(", ");
            int end = infoMsg.indexOf(" ;");
            
            if(start < 0) {
                start = 0;
            } else {
                start = start + 2;
            }
            if(end < 0) {
                end = infoMsg.length();
            } else {
                // end sits on the trailing space, which substring already excludes
            }
            
            if(end <= start) {
                s = infoMsg.substring(start);
            }
            else {
                s = infoMsg.substring(start, end);
            }
        }
        
        return s;
    }

    
    /**
     * Handle boarding pass button press
     */
    private void getBoardingPass(final FlightData flightData, final FlightData.SegmentData segmentData) {
        // Nothing happens when the segment is null, cannot show a pass, or has no check-in info. A
        // boarding-pass message from the server is shown in place of the pass screen.
        if (segmentData != null && segmentData.canViewBoardingPass()) {
            FlightData.CheckInInfo cii = segmentData.getCheckInInfo();
            if(cii != null) {
                // if we already have an embedded message to show the person, show it
                String bpMessage = cii.getBoardingPassMessage();
                if (!Objects.isNullOrEmpty(bpMessage)) {
                    showDialog(getResources().getString(R.string.boarding_pass), bpMessage);
                    return;
                }

                String fullName = null;
                // The name known to the web service client takes priority. Otherwise the first
                // check-in traveler's name is looked up by ID, and fullName may stay null if
                // neither source has a name.
                String first = AAWebServiceClient.getFirstName();
                String last = AAWebServiceClient.getLastName();
                if (first != null && last != null && first.length() >= 1 && last.length() >= 1) {
                    fullName = first + " " + last;
                } else if (cii.getCheckInTravelers() != null && cii.getCheckInTravelers().size() > 0) {
                    FlightData.TravelerData td = cii.getCheckInTravelers().get(0);

                    fullName = flightData.nameForTravId(td.getTravelerID());
                }
                Intent intent = new Intent(this, FlightBoardingPassActivity.class);
                intent.putExtra("com.aa.android.flight", flightData);
                intent.putExtra("com.aa.android.segment", segmentData);

                intent.putExtra("com.aa.android.name", fullName);
                startActivity(intent);
            }
        }
    }
    
    /**
     * Refresh reservation after operation
     */
    private void refreshReservation(final ProgressDialog spinner, FlightData flightData, FlightData.SegmentData segmentData) {
        // refresh the reservation
        String first = AAWebServiceClient.getFirstName();
        // Both names must be non-empty to be used. Each path either passes the spinner to
        // reloadReservation or dismisses it here.
        String last = AAWebServiceClient.getLastName();
        
        if (first != null && last != null && first.length() >= 1 && last.length() >= 1) { // name known to the web service client
            reloadReservation(spinner, true, first, last, flightData.getPnr());
        } else { // otherwise use the name of the first checkin traveler on this segment
            FlightData.CheckInInfo cii = segmentData.getCheckInInfo();
            if(cii == null) {// no checkin info
                spinner.dismiss();
            } else {
                FlightData.TravelerData td = cii.getCheckInTravelers().get(0);
                if(td == null) {
                    spinner.dismiss();
                } else {
                    FlightData.TravelerData realTd = flightData.travelerDataForTravId(td.getTravelerID());
                    if(realTd == null) {
                        spinner.dismiss();
                    } else {
                        reloadReservation(spinner, true, realTd.getFirstName(), realTd.getLastName(), flightData.getPnr());
                    }
                }
            }
        }
    }
}
