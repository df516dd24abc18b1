/*
 * Builds and fills the view for one flight segment in one of four card variants picked by Type.
 * create inflates the layout for the variant and passes the view to fillData. fillData sets the
 * date, carrier, airport, terminal, gate, seat, status and time fields, and attaches click
 * listeners that start other activities. Private helpers set text, colour status labels, choose
 * between actual, estimated and scheduled time text, and wire the terminal-map and seat-change
 * cells with their background drawables. The parking button reads the static login and
 * direct-PNR-pull flags of AAWebServiceClient, and the HOME details click clears the direct-pull
 * flag.
 */
package com.aa.android.view.widget;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.Analytics;
import com.aa.android.util.CachedData;
import com.aa.android.view.AActivity;
import com.aa.android.view.FSNActivity;
import com.aa.android.view.FlightActivity;
import com.aa.android.view.FlightParkingPhotoActivity;
import com.aa.android.view.TerminalMapActivity;
import com.aa.android.view.WebViewActivity;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.FSNData;
import com.aa.android.webservices.FlightData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only static methods and keeps no state, so it is never instantiated.
 */
public class FlightCardFactory {
  /**
   * Card variant that picks the layout in create and decides which fields and buttons fillData
   * sets or wires; STANDBY has no case of its own in create and uses the default layout, as STATUS
   * does.
   */
  public enum Type {
    STATUS, STANDBY, MY_FLIGHT, HOME
  }

  public static View create(final AActivity context, final ViewGroup parent,
                            final FlightData flightdata, final FlightData.SegmentData segment,
                            final String title, final String firstName, final String lastName,
                            final String pnr, final Type type) {
    int layoutId;
    switch (type) {
      case MY_FLIGHT:
        layoutId = R.layout.flight_card_my;
        break;

      case HOME:
        layoutId = R.layout.flight_card_home;
        break;

      case STATUS:
      default:
        layoutId = R.layout.flight_card;
    }

    // attachToRoot is false, so the parent only supplies layout parameters and the caller must add
    // the returned view itself.
    View result = LayoutInflater.from(context).inflate(layoutId, parent, false);
    fillData(context, result, flightdata, segment, title, firstName, lastName, pnr, type);
    // Applies the typeface to the whole view tree once its fields have been filled.
    context.applyHelvetica(result);
    return result;
  }

  /**
   * Can also refill a view that create already inflated, but the layout must match type: several
   * ids are looked up with no null check, such as the carrier text, the baggage field and, for
   * HOME and MY_FLIGHT, the check-in and boarding-pass buttons. segment must be non-null;
   * flightdata may be null, in which case the seat comes from the segment. The listeners capture
   * these parameters, so a click uses the values given here.
   */
  public static void fillData(final AActivity context, final View result,
                              final FlightData flightdata,
                              final FlightData.SegmentData segment,
                              final String title, final String firstName, final String lastName,
                              final String pnr, final Type type) {
    final Resources res = context.getResources();
    // Airports that have a terminal map; only these get map listeners below, and because codes are
    // upper-cased before lookup, entries must be upper case to match.
    final List<String> airportCodes = Arrays.asList(res.getStringArray(R.array.terminal_map_codes));
    final String analyticsCategory = context.getAnalyticsCategory();
    final String strDeparting = res.getString(R.string.departing);
    final String strArriving = res.getString(R.string.arriving);
    final String strFlight = res.getString(R.string.flight);
    final String strDepart = res.getString(R.string.depart);
    final String strArrive = res.getString(R.string.arrive);
    final String strTerminal = res.getString(R.string.terminal);

    // Built once and used both as the card title and as the date extra passed to FSNActivity.
    final String departTitle = strDeparting + " " + segment.getDepartScheduledDate();

    // HOME cards show a title and the record locator, and their details area opens FlightActivity
    // for that record and name.
    if (type == Type.HOME) {
      setText(result, R.id.flight_status_title2, title);
      result.findViewById(R.id.flight_status_details).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          Analytics.track(analyticsCategory, "View flight details");
          // Clears the static direct-pull flag before opening details; the parking button further
          // down shows only while this flag is false and the user is logged in.
          AAWebServiceClient.setDirectPnrPull(false);
          final Intent intent = new Intent(context, FlightActivity.class);
          intent.putExtra("com.aa.android.pnr", pnr);
          intent.putExtra("com.aa.android.firstName", firstName);
          intent.putExtra("com.aa.android.lastName", lastName);
          context.startActivity(intent);
        }
      });
      setText(result, R.id.flight_status_pnr, pnr);
    }

    // Set the flight date
    setText(result, R.id.flight_status_title, departTitle);

    // Present only in some layouts, so it is null-checked, unlike most fields.
    final TextView flightStatusTitleArriving = (TextView)result.findViewById(R.id.flight_status_title_arriving);

    if (flightStatusTitleArriving != null) {
      flightStatusTitleArriving.setText(strArriving + " " + segment.getArriveScheduledDate());
    }

    final TextView carrierAndFlight = (TextView)result.findViewById(R.id.flight_status_carrier_flight);
    final String operatingCarrierCode = segment.getOperatorCode();
    final String operatingCarrierName = segment.getOperatorName();
    final String marketingCarrierCode = segment.getMarketingCarrierCode();
    final String marketingCarrierName = segment.getMarketingCarrierName();
    // With no marketing carrier, the card names the operating carrier, hides the "operated by"
    // line, and bases the logo on the operating code; trim removes a stray outer space when a part
    // is empty, so an empty name and flight "123" give "Flight 123" with the resource word.
    if (marketingCarrierCode == null && marketingCarrierName == null) {
      carrierAndFlight.setText((operatingCarrierName + " " + strFlight + " " + segment.getFlight())
        .trim());
      result.findViewById(R.id.flight_status_operatedby).setVisibility(View.GONE);
      final View aaLogo = result.findViewById(R.id.aa_logo);
      if (!AAUtils.isAmericanCarrier(operatingCarrierCode)) {
        aaLogo.setVisibility(View.GONE);
      }
      else {
        aaLogo.setVisibility(View.VISIBLE);
      }
    }
    else {
      // Codeshare case: the marketing name is shown if present, else the marketing code, and the
      // operating carrier goes on the "operated by" line.
      if (marketingCarrierName != null) {
        carrierAndFlight.setText(
          (marketingCarrierName + " " + strFlight + " " + segment.getFlight()).trim());
      }
      else {
        carrierAndFlight.setText(
          (marketingCarrierCode + " " + strFlight + " " + segment.getFlight()).trim());
      }

      final TextView operatedBy = (TextView)result.findViewById(R.id.flight_status_operatedby);
      operatedBy.setText("Operated by " + operatingCarrierName);
      operatedBy.setVisibility(View.VISIBLE);

      final View aaLogo = result.findViewById(R.id.aa_logo);
      // Here the logo follows the marketing carrier code, not the operating one.
      if (!AAUtils.isAmericanCarrier(marketingCarrierCode)) {
        aaLogo.setVisibility(View.GONE);
      }
      else {
        aaLogo.setVisibility(View.VISIBLE);
      }
    }

    // The listener is attached whenever the button exists, but the button is only made visible
    // here and never hidden, so with no wifi its visibility is whatever the layout declares.
    final Button wifiInfo = (Button)result.findViewById(R.id.wifi_info);
    if (wifiInfo != null) {
      wifiInfo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          final Intent i = new Intent(context, WebViewActivity.class);
          i.putExtra("com.aa.android.mobilelink",
                     AAWebServiceClient.MobileLink.WIFI_TERMS_AND_CONDITIONS);
          context.startActivity(i);
        }
      });
      if (segment.isWifiAvailable()) {
        wifiInfo.setVisibility(View.VISIBLE);
      }
    }

    // MY_FLIGHT seat cells take the right-hand segment drawables, HOME uses full-width upper and
    // lower ones; in both cases nothing is wired when no change-seat link is available.
    if (type == Type.MY_FLIGHT) {
      makeSeatButton(analyticsCategory, result, segment, firstName, lastName, pnr,
        R.id.flight_status_label_depart_seat, R.id.flight_status_depart_seat);
    }
    else if (type == Type.HOME) {
      makeSeatButtonForHome(analyticsCategory, result, segment, firstName, lastName, pnr,
        R.id.flight_status_label_depart_seat, R.id.flight_status_depart_seat);
    }

    // nullToEmpty keeps toUpperCase from failing on a missing code; an empty code then matches
    // only if the array holds an empty entry.
    String departAirportCode = Objects.nullToEmpty(segment.getDepartAirportCode()).toUpperCase();
    if (airportCodes.contains(departAirportCode)) {
      // STATUS and STANDBY put the terminal on the left and gate on the right; MY_FLIGHT puts the
      // gate in the middle because the right slot holds the seat cell. A 0 id skips that slot.
      if (type == Type.STATUS || type == Type.STANDBY) {
        makeMapButton(analyticsCategory, result, departAirportCode,
          R.id.flight_status_label_depart_terminal, 0, R.id.flight_status_label_depart_gate,
          R.id.flight_status_depart_terminal, 0, R.id.flight_status_depart_gate);
      }
      else if (type == Type.MY_FLIGHT) {
        makeMapButton(analyticsCategory, result, departAirportCode,
          R.id.flight_status_label_depart_terminal, R.id.flight_status_label_depart_gate, 0,
          R.id.flight_status_depart_terminal, R.id.flight_status_depart_gate, 0);
      }
      else if (type == Type.HOME) {
        makeMapButtonForHome(analyticsCategory, result, departAirportCode,
          R.id.flight_status_label_depart_gate, R.id.flight_status_depart_gate);
      }
    }

    String arriveAirportCode = Objects.nullToEmpty(segment.getArriveAirportCode()).toUpperCase();
    // Arrival side: HOME wires only the gate cell, the others wire terminal, gate and baggage as
    // left, middle and right.
    if (airportCodes.contains(arriveAirportCode)) {
      if(type == Type.HOME) {
        makeMapButtonForHome(analyticsCategory, result, arriveAirportCode,
          R.id.flight_status_label_arrive_gate, R.id.flight_status_arrive_gate);
      }
      else {
        makeMapButton(analyticsCategory, result, arriveAirportCode,
          R.id.flight_status_label_arrive_terminal, R.id.flight_status_label_arrive_gate,
          R.id.flight_status_label_arrive_baggage, R.id.flight_status_arrive_terminal,
          R.id.flight_status_arrive_gate, R.id.flight_status_arrive_baggage);
      }
    }

    setText(result, R.id.flight_status_depart_airport,
            strDepart + " " + segment.getDepartAirportCode());
    // HOME prefixes the terminal word and shows nothing when there is no terminal; other types
    // pass the raw value through AAUtils.alt.
    if (type == Type.HOME) {
      if(Objects.isNullOrEmpty(segment.getDepartTerminal())) {
        setText(result, R.id.flight_status_depart_terminal, "");
      }
      else {
        setText(result, R.id.flight_status_depart_terminal,
          strTerminal + " " + segment.getDepartTerminal());
      }
    }
    else {
      setText(result, R.id.flight_status_depart_terminal, AAUtils.alt(segment.getDepartTerminal()));
    }
    setText(result, R.id.flight_status_depart_gate, AAUtils.alt(segment.getDepartGate()));
    // Only MY_FLIGHT and HOME set the seat; STATUS and STANDBY leave the layout's seat field as it
    // is.
    if (type == Type.MY_FLIGHT || type == Type.HOME) {
      if (flightdata != null) {
        List<FlightData.TravelerData> travelers = flightdata.getTravelers();
        List<FlightData.CheckInInfo> chkininfo = flightdata.getCheckInData();
        if (travelers != null && chkininfo != null) {
          if (travelers.size() > 0 && chkininfo.size() > 0) {
            // Use the check-in seat of the matching traveler for this flight, if any
            int j = 0;
            for (int i=0; i<chkininfo.size(); i++) {
              if (chkininfo.get(i).getFlightId() == segment.getFlightId()) {
                j = i;
                break;
              }
            }

            List<FlightData.TravelerData> travs = chkininfo.get(j).getCheckInTravelers();
            int len = travelers.size();
            boolean found = false;
            // A traveler matches when its first and last names start with the given names,
            // ignoring case, so a given "jo" matches "John"; firstName and lastName must be
            // non-null here. The outer loop does not stop at a match, so if several travelers
            // match, the last one with a check-in seat sets the text.
            for (int i=0; i<len; i++) {
              if (travelers.get(i).getFirstName().toLowerCase().startsWith(firstName.toLowerCase()) &&
                      travelers.get(i).getLastName().toLowerCase().startsWith(lastName.toLowerCase())) {
                for (FlightData.TravelerData trav : travs) {
                  if (trav.getTravelerID().equals(travelers.get(i).getTravelerID())) {
                    setText(result, R.id.flight_status_depart_seat, AAUtils.alt(trav.getSeat()));
                    found = true;
                    break;
                  }
                }
              }
            }
            // When no matching checked-in traveler is found, the segment's own seat is shown, as
            // it is for empty lists, null lists or null flightdata below.
            if (!found) {
              setText(result, R.id.flight_status_depart_seat, AAUtils.alt(segment.getSeat()));
            }
          }
          else {
            setText(result, R.id.flight_status_depart_seat, AAUtils.alt(segment.getSeat()));
          }
        }
        else {
          setText(result, R.id.flight_status_depart_seat, AAUtils.alt(segment.getSeat()));
        }
      }
      else {
        setText(result, R.id.flight_status_depart_seat, AAUtils.alt(segment.getSeat()));
      }
    }


    // true selects the departure wording for the status text.
    setStatus(result, R.id.flight_status_depart_status, segment.getDepartStatus(), true);
    setScheduledTime(res, result, R.id.flight_status_depart_time,
                     R.id.flight_status_depart_time_scheduled, segment.isNoActualOrEstDepartTime(),
                     segment.isActualDepartTime(), segment.getDepartScheduledTime(),
                     segment.getDepartTime());

    setText(result, R.id.flight_status_arrive_airport,
            strArrive + " " + segment.getArriveAirportCode());

    if (type == Type.HOME) {
      if(Objects.isNullOrEmpty(segment.getArriveTerminal())) {
        setText(result, R.id.flight_status_arrive_terminal, "");
      }
      else {
        setText(result, R.id.flight_status_arrive_terminal,
          strTerminal + " " + segment.getArriveTerminal());
      }
    }
    else {
      setText(result, R.id.flight_status_arrive_terminal, AAUtils.alt(segment.getArriveTerminal()));
    }

    // setText does no null check, so every layout that reaches this line must contain the baggage
    // id.
    setText(result, R.id.flight_status_arrive_baggage, AAUtils.alt(segment.getBaggageClaim()));
    setStatus(result, R.id.flight_status_arrive_status, segment.getArriveStatus(), false);
    setScheduledTime(res, result, R.id.flight_status_arrive_time,
                     R.id.flight_status_arrive_time_scheduled, segment.isNoActualOrEstArriveTime(),
                     segment.isActualArriveTime(), segment.getArriveScheduledTime(),
                     segment.getArriveTime());
    setText(result, R.id.flight_status_arrive_gate, AAUtils.alt(segment.getArriveGate()));

    // The parking button is optional per layout; it is shown only when logged in and the data did
    // not come from a direct PNR pull, otherwise it is hidden.
    final Button parkingButton = (Button)result.findViewById(R.id.flight_status_parking);
    if (parkingButton != null) {
      boolean bShowAll = false;
      if (AAWebServiceClient.isLoggedIn()) {
        if (AAWebServiceClient.isDirectPnrPull()) {
          bShowAll = false;
        }
        else {
          bShowAll = true;
        }
      }
      else {
        bShowAll = false;
      }
      if (bShowAll) {
        parkingButton.setVisibility(View.VISIBLE);
        // The icon and label read "set" when this record has either a stored parking image or
        // non-empty notes, and "unset" only when it has neither.
        String strNotes = CachedData.getParkingNotes(context, pnr);
        boolean bNotes = false;
        if (strNotes != null) {
          if (strNotes.length() > 0) {
            bNotes = true;
          }
        }
        if (!CachedData.hasParkingImage(context, pnr) && !bNotes) {
          parkingButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.parking_unset, 0, 0, 0);
          parkingButton.setText(R.string.parking_reminder_unset);
        }
        else {
          parkingButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.parking_set, 0, 0, 0);
          parkingButton.setText(R.string.parking_reminder_set);
        }
        parkingButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Analytics.track(analyticsCategory, "Parking photo");
            final Intent intent = new Intent(context, FlightParkingPhotoActivity.class);
            intent.putExtra("com.aa.android.pnr", pnr);
            context.startActivity(intent);
          }
        });
      }
      else {
        parkingButton.setVisibility(View.GONE);
      }
    }

    // Check-in button: disabled with the checked-in label once checked in, disabled with the
    // normal label when check-in is not allowed, enabled otherwise. The boarding pass needs both
    // checked-in and viewable.
    if (type == Type.HOME || type == Type.MY_FLIGHT) {
      final Button checkInButton = (Button)result.findViewById(R.id.check_in);
      final Button boardingPassButton = (Button)result.findViewById(R.id.boarding_pass);

      if(segment.isCheckedIn()) {
        checkInButton.setEnabled(false);
        checkInButton.setText(R.string.checked_in);
      }
      else if(!segment.canCheckIn()) {
        checkInButton.setEnabled(false);
        checkInButton.setText(R.string.check_in);
      }
      else {
        checkInButton.setEnabled(true);
        checkInButton.setText(R.string.check_in);
      }

      if(segment.isCheckedIn() && segment.canViewBoardingPass()) {
        boardingPassButton.setEnabled(true);
      }
      else {
        boardingPassButton.setEnabled(false);
      }
    }
    else if (type == Type.STANDBY) {
      result.findViewById(R.id.create_fsn).setVisibility(View.GONE);
      result.findViewById(R.id.email_this).setVisibility(View.GONE);
    }
    else if (type == Type.STATUS) {
      // Only ActivityNotFoundException, raised when no app can send email, is caught and shown as
      // a dialog; other exceptions propagate from the click.
      result.findViewById(R.id.email_this).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          Analytics.track(analyticsCategory, "Email itinerary");
          try {
            AAUtils.emailItinerary(context, segment);
          }
          catch (final ActivityNotFoundException e) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Email itinerary");
            alert.setMessage("Sorry this device does not support sending email!");
            alert.setPositiveButton(android.R.string.ok, null);
            alert.setCancelable(false);
            alert.show();
          }
        }
      });
      result.findViewById(R.id.create_fsn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          Analytics.track(analyticsCategory, "Create FSN");
          // Calendar.MONTH counts from 0, hence the +1: a March departure gives MONTH 2 and is
          // stored as 3. The calendar uses the device's default time zone.
          final Calendar calendar = Calendar.getInstance();
          calendar.setTime(segment.getRawDepartScheduledTime());

          final FSNData fsnData = new FSNData();
          fsnData.setDepartureMonth(calendar.get(Calendar.MONTH) + 1);
          fsnData.setDepartureDay(calendar.get(Calendar.DATE));
          fsnData.setOriginCode(segment.getDepartAirportCode());
          fsnData.setDestCode(segment.getArriveAirportCode());
          fsnData.setFlightNumber(segment.getFlight());

          final Intent intent = new Intent(context, FSNActivity.class);
          intent.putExtra("com.aa.android.date", departTitle);
          intent.putExtra("com.aa.android.flight", segment.getFlight());
          intent.putExtra("com.aa.android.departCity", segment.getDepart());
          intent.putExtra("com.aa.android.arriveCity", segment.getArrive());
          intent.putExtra("com.aa.android.fsn", fsnData);
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * Casts without a null check, so a missing id throws NullPointerException and a non-TextView
   * throws ClassCastException.
   */
  private static void setText(final View parent, final int id, final CharSequence text) {
    ((TextView)parent.findViewById(id)).setText(text);
  }

  /**
   * The label text comes from a string resource chosen by status and direction; ARRIVED and
   * ON_TIME get a green background, any other value red.
   */
  private static void setStatus(final View view, final int id,
                                final FlightData.FlightStatus status,
                                final boolean isDepartStatus) {
    final TextView label = (TextView)view.findViewById(id);
    label.setText(FlightData.SegmentData.flightStatusToStringId(status, isDepartStatus));
    if (status == FlightData.FlightStatus.ARRIVED || status == FlightData.FlightStatus.ON_TIME) {
      label.setBackgroundResource(R.drawable.rect_green_upper);
    }
    else {
      label.setBackgroundResource(R.drawable.rect_red_upper);
    }
  }

  /**
   * With no actual or estimated time, the main field shows "Scheduled" plus the scheduled time and
   * the second field is made INVISIBLE, keeping its space. Otherwise the main field shows "Actual"
   * or "Estimated" plus time and the second field shows the scheduled time; for example, not
   * actual, time 10:05, scheduled 9:50 gives "Estimated 10:05" over "Scheduled 9:50", in the
   * resource wording.
   */
  private static void setScheduledTime(final Resources res, final View view, final int actualId,
                                       final int scheduledId, final boolean noActualOrEst,
                                       final boolean isActual, final String scheduledTime,
                                       final String time) {
    final String strActual = res.getString(R.string.actual);
    final String strEstimated = res.getString(R.string.estimated);
    final String strScheduled = res.getString(R.string.scheduled);

    if (noActualOrEst) {
      setText(view, actualId, strScheduled + " " + scheduledTime);
      view.findViewById(scheduledId).setVisibility(View.INVISIBLE);
    }
    else {
      if (isActual) {
        setText(view, actualId, strActual + " " + time);
      }
      else {
        setText(view, actualId, strEstimated + " " + time);
      }
      setText(view, scheduledId, strScheduled + " " + scheduledTime);
      view.findViewById(scheduledId).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Two-cell map version for HOME, with full-width upper and lower drawables instead of corner
   * segments.
   */
  private static void makeMapButtonForHome(String analyticsCategory, View parent,
                                           String airportCode, int upper, int lower) {
    makeMapButton(analyticsCategory, parent, airportCode, upper, R.drawable.rect_blue_upper);
    makeMapButton(analyticsCategory, parent, airportCode, lower, R.drawable.rect_darkblue_lower);
  }

  /**
   * Wires up to six cells as a grid of three columns, labels on the upper row and values on the
   * lower; each cell gets the drawable for its corner or middle, and an id of 0 leaves that slot
   * untouched.
   */
  private static void makeMapButton(String analyticsCategory, View parent, String airportCode,
                                    int upperLeft, int upperMiddle,
                                    int upperRight, int lowerLeft,
                                    int lowerMiddle, int lowerRight) {
    makeMapButton(analyticsCategory, parent, airportCode, upperLeft,
      R.drawable.rect_blue_segment_upper_left);
    makeMapButton(analyticsCategory, parent, airportCode, upperMiddle,
      R.drawable.rect_blue_segment_upper_middle);
    makeMapButton(analyticsCategory, parent, airportCode, upperRight,
      R.drawable.rect_blue_segment_upper_right);
    makeMapButton(analyticsCategory, parent, airportCode, lowerLeft,
      R.drawable.rect_darkblue_segment_lower_left);
    makeMapButton(analyticsCategory, parent, airportCode, lowerMiddle,
      R.drawable.rect_darkblue_segment_lower_middle);
    makeMapButton(analyticsCategory, parent, airportCode, lowerRight,
      R.drawable.rect_darkblue_segment_lower_right);
  }

  /**
   * Skips id 0 and ids absent from the layout; the listener takes its context from the clicked
   * view, and the captured airport code goes in the intent extra.
   */
  private static void makeMapButton(final String analyticsCategory, final View parent,
                                    final String airportCode, final int viewId, final int resId) {
    if (viewId != 0) {
      final View view = parent.findViewById(viewId);
      if (view != null) {
        view.setBackgroundResource(resId);
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Analytics.track(analyticsCategory, "View terminal map: " + airportCode);
            final Context context = v.getContext();
            final Intent intent = new Intent(context, TerminalMapActivity.class);
            intent.putExtra("com.aa.android.airport_code", airportCode);
            context.startActivity(intent);
          }
        });
      }
    }
  }

  /**
   * The change-seat link is read when the card is built, not on click; if it is null, the seat
   * cells keep their layout background and get no listener.
   */
  private static void makeSeatButtonForHome(String analyticsCategory, View parent,
                                            final FlightData.SegmentData segmentData,
                                            final String firstName,
                                            final String lastName,
                                            final String pnr,
                                            int upper, int lower) {
    final String mobileURL = AAWebServiceClient.getMobileLink(AAWebServiceClient.MobileLink.CHANGE_SEAT);
    if(mobileURL != null) {
      makeSeatButton(analyticsCategory, parent, segmentData, firstName, lastName,
                      pnr, mobileURL, upper, R.drawable.rect_blue_upper);
      makeSeatButton(analyticsCategory, parent, segmentData, firstName, lastName,
                      pnr, mobileURL, lower, R.drawable.rect_darkblue_lower);
    }
  }

  private static void makeSeatButton(String analyticsCategory, View parent,
                                     final FlightData.SegmentData segmentData,
                                     final String firstName,
                                     final String lastName,
                                     final String pnr,
                                     int upper, int lower) {
    final String mobileURL = AAWebServiceClient.getMobileLink(AAWebServiceClient.MobileLink.CHANGE_SEAT);
    if(mobileURL != null) {
      makeSeatButton(analyticsCategory, parent, segmentData, firstName, lastName,
        pnr, mobileURL, upper, R.drawable.rect_blue_segment_upper_right);
      makeSeatButton(analyticsCategory, parent, segmentData, firstName, lastName,
        pnr, mobileURL, lower, R.drawable.rect_darkblue_segment_lower_right);
    }
  }

  /**
   * On click, the names and the record locator are added as query parameters, each only when
   * non-null, and the resulting URI is opened in WebViewActivity; with record locator "ABC123" the
   * link gains recordLocator=ABC123, with values encoded by Uri.Builder.
   */
  private static void makeSeatButton(final String analyticsCategory, final View parent,
                                     final FlightData.SegmentData segmentData,
                                     final String firstName,
                                     final String lastName,
                                     final String pnr,
                                     final String url,
                                     final int viewId, final int resId) {
    if (viewId != 0) {
      final View view = parent.findViewById(viewId);
      if (view != null) {
        view.setBackgroundResource(resId);
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Analytics.track(analyticsCategory, "Change seats");
            final Context context = v.getContext();
            final Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            if(firstName != null) {
              uriBuilder.appendQueryParameter("firstName", firstName);
            }
            if(lastName != null) {
              uriBuilder.appendQueryParameter("lastName", lastName);
            }
            if(pnr != null) {
              uriBuilder.appendQueryParameter("recordLocator", pnr);
            }

            final Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("com.aa.android.uri", uriBuilder.build().toString());
            context.startActivity(intent);
          }
        });
      }
    }
  }
}
