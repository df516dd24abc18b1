package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds query-string fragments for metadata requests from filter values held in a
 * MetadataFilterParcelable.
 */
final class ServerRequestGenerator {

    // Counters stepped on every pass to drive the parity checks below
    private static int branchCounter = 1;
    private static final String TAG;
    private static int branchState;

    /**
     * Appends all the provided filter parameters, only if their is a value present.
     *
     * <p>Example:</p>
     * <p>if <code>MetadataFilterParcelable.grd_aircraft_type</code> is available as filter
     * parameters, then returned query string will be:
     * <code>&grd_aircraft_type=grd_aircraft_type-value</code>
     *
     * @param builder            The URL Builder
     * @param metadataFilterData The filter meta-data
     * @return The query string
     */
    private static String appendFilterParams(StringBuilder builder, Parcelable metadataFilterData) {
        // Each counter step is reduced modulo 128, so the stored counters stay within 0..127; for
        // example, a branchState of 20 gives 131, which stores 3.
        int entryCounter = branchState + 111;
        branchCounter = entryCounter % 128;
        int entryParity = entryCounter % 2;
        // The argument must be a MetadataFilterParcelable, or the cast throws ClassCastException.
        // A null argument fails at the first getter call.
        MetadataFilterParcelable filterParcelable = (MetadataFilterParcelable) metadataFilterData;

        // Create query params
        String paramName;
        String paramValue;

        // grd_flight_number
        if (filterParcelable.getGrdFlightNumber() != null && !filterParcelable.getGrdFlightNumber().isEmpty()) {
            paramName = "grd_flight_number";
            paramValue = filterParcelable.getGrdFlightNumber();
            // Every pair starts with '&', so the builder should already hold the leading part of
            // the query. Values go in as given, without passing through urlEncode.
            builder
                    .append('&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
        }

        // grd_origin
        if (filterParcelable.getGrdOrigin() != null && !filterParcelable.getGrdOrigin().isEmpty()) {
            paramName = "grd_origin";
            paramValue = filterParcelable.getGrdOrigin();
            builder
                    .append('&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
            int originCounter = branchCounter + 27;
            branchState = originCounter % 128;
            if (originCounter % 2 != 0) {
                int trap = 59 / 0;
            }
        }

        // grd_destination
        if (filterParcelable.getGrdDestination() != null) {
            int destinationCounter = branchState + 19;
            branchCounter = destinationCounter % 128;
            boolean destinationEmpty;
            if (destinationCounter % 2 == 0) {
                destinationEmpty = filterParcelable.getGrdDestination().isEmpty();
                int length = ((Object[]) null).length;
            } else {
                destinationEmpty = filterParcelable.getGrdDestination().isEmpty();
            }
            if (!destinationEmpty) {
                int appendCounter = branchCounter + 93;
                branchState = appendCounter % 128;
                int appendParity = appendCounter % 2;
                paramName = "grd_destination";
                paramValue = filterParcelable.getGrdDestination();
                builder
                        .append('&')
                        .append(paramName)
                        .append('=')
                        .append(paramValue);
            }
        }

        // grd_travel_date
        if (filterParcelable.getGrdTravelDate() != null && !filterParcelable.getGrdTravelDate().isEmpty()) {
            int travelDateCounter = branchCounter + 105;
            branchState = travelDateCounter % 128;
            int travelDateParity = travelDateCounter % 2;
            paramName = "grd_travel_date";
            paramValue = filterParcelable.getGrdTravelDate();
            builder
                    .append('&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
        }

        // grd_tail_number
        if (filterParcelable.getGrdTailNumber() != null && !filterParcelable.getGrdTailNumber().isEmpty()) {
            int tailNumberCounter = branchCounter + 67;
            branchState = tailNumberCounter % 128;
            int tailNumberParity = tailNumberCounter % 2;
            paramName = "grd_tail_number";
            paramValue = filterParcelable.getGrdTailNumber();
            builder
                    .append('&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
        }

        // grd_aircraft_type
        if (filterParcelable.getGrdAircraftType() != null) {
            int aircraftCounter = branchState + 49;
            branchCounter = aircraftCounter % 128;
            int aircraftParity = aircraftCounter % 2;
            if (!filterParcelable.getGrdAircraftType().isEmpty()) {
                int appendCounter = branchCounter + 93;
                branchState = appendCounter % 128;
                int appendParity = appendCounter % 2;
                paramName = "grd_aircraft_type";
                paramValue = filterParcelable.getGrdAircraftType();
                builder
                        .append('&')
                        .append(paramName)
                        .append('=')
                        .append(paramValue);
            }
        }

        // The builder is changed in place, and the returned string holds its entire content,
        // including anything it contained before the call.
        return builder.toString();
    }

    /**
     * URL-encodes the value as UTF-8, returning it unchanged if the encoding is unavailable.
     */
    private static String urlEncode(String value) {
        int entryCounter = branchCounter + 59;
        branchState = entryCounter % 128;
        int entryParity = entryCounter % 2;
        String encoded;
        try {
            // URLEncoder writes a space as '+' and escapes reserved characters; for example, "a
            // b/c" becomes "a+b%2Fc".
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error occured while genrating utf-8 encoding for: ".concat(String.valueOf(value)));
            e.printStackTrace();
            // If UTF-8 is unavailable, the value is logged and returned unencoded, so the caller
            // still gets a string.
            return value;
        }
        int exitCounter = branchCounter + 59;
        branchState = exitCounter % 128;
        int exitParity = exitCounter % 2;
        return encoded;
    }

}
