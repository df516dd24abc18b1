/*
 * Bridges change notifications from an IICore content observer to the IFE listener interfaces that
 * callers register. An IICoreObserver created in the constructor reports changed URIs to the
 * private iicoreListener, which uses a static UriMatcher to split them into data changes and event
 * changes, each keyed by a numeric last path segment. Data changes are resolved by querying
 * flight-data or system data sources and forwarded to the flight data or system listener, while
 * event changes go to the service light or settings listener. PA state takes a detour through a
 * PAEventManager whose callback forwards to the system listener. onDestroy tears down the observer
 * and the PA manager.
 */
package aero.panasonic.inflight.services.data.iicore;

import aero.panasonic.inflight.services.data.iicore.cp.IICoreListener;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreObserver;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreFlightdataDataSource;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreServiceLightDataSource;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreSettingDataSource;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreSystemDataSource;
import aero.panasonic.inflight.services.data.iicore.internal.PAEventManager;
import aero.panasonic.inflight.services.data.listener.FlightDataEventListener;
import aero.panasonic.inflight.services.data.listener.IfeEventObserver;
import aero.panasonic.inflight.services.data.listener.MetadataListener;
import aero.panasonic.inflight.services.data.listener.Servicelights.ServiceLightEventListener;
import aero.panasonic.inflight.services.data.listener.SystemEventListener;
import aero.panasonic.inflight.services.data.listener.settings.SettingsEventListener;
import aero.panasonic.inflight.services.flightdata.v2.FlightDataV2Info;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Handler;

public class IICoreEventObserver implements IfeEventObserver {

    // Key and table for the encoded strings; declared before the static block that decodes them.
    private static long xorKey = 5860049198157834426L;

    /**
     * Source characters for decodeString; each entry is combined with xorKey and its position, so
     * the table and the key only work as a pair.
     */
    private static char[] charTable = {};

    private static final String TAG = IICoreEventObserver.class.getSimpleName();

    /**
     * Built once in the static block and shared by all instances; match returns NO_MATCH for any
     * URI not registered below, which lands in the default branch of onChange.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Codes returned by uriMatcher.match and switched on in onChange; they only need to be
     * distinct from each other and from NO_MATCH.
     */
    private static final int SYSTEM_EVENT = 3841;
    private static final int SYSTEM_EVENT_DATA_CHANGE = 3842;
    private static final int SERVICE_LIGHTS_EVENT = 3857;
    private static final int SERVICE_LIGHTS_EVENT_CHANGE = 3858;

    static {
        // Both patterns share one authority. The "#" wildcard matches exactly one segment of
        // digits, which is what lets the notify methods parse the last segment as an int. A data/
        // URI yields SYSTEM_EVENT_DATA_CHANGE and an event/ URI yields
        // SERVICE_LIGHTS_EVENT_CHANGE.
        uriMatcher.addURI(decodeString(43, 0, (char) 0).intern(), "data/#", SYSTEM_EVENT_DATA_CHANGE);
        uriMatcher.addURI(decodeString(43, 0, (char) 0).intern(), "event/#", SERVICE_LIGHTS_EVENT_CHANGE);
    }

    private final Context mContext;
    /**
     * Not final so that onDestroy can drop it; it is null after onDestroy.
     */
    private IICoreObserver iicoreObserver;

    /**
     * iicoreListener reads these fields at each notification, so a setter called later takes
     * effect on the next change without re-registering anything.
     */
    private SystemEventListener systemListener;
    private FlightDataEventListener flightDataListener;
    private SettingsEventListener settingsListener;
    private ServiceLightEventListener serviceLightListener;

    /**
     * Holds the PA state and reports it through the callback wired in the constructor; it is null
     * after onDestroy.
     */
    private PAEventManager paEventManager;

    public IICoreEventObserver(Context context) {
        Log.v(TAG, "IICoreEventObserver()");
        // new Handler() binds to the Looper of the thread running the constructor, so this object
        // must be created on a thread that has one.
        this.iicoreObserver = new IICoreObserver(new Handler(), context);
        this.mContext = context;
        // iicoreListener is a field initializer, so it is assigned before the constructor body
        // runs and this call receives a non-null listener.
        this.iicoreObserver.setListener(iicoreListener);

        this.paEventManager = new PAEventManager(new PAEventManager.OnPaStateChangListener() {
            @Override
            public void onPaStateChanged(int paState) {
                // systemListener is read when the callback fires, not when it is created, so PA
                // changes go to whichever system listener is current at that moment.
                systemListener.onPaStatusChanged(paState);
            }
        });
    }

    /**
     * Releases the event observer
     */
    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy()");
        // The null checks make a second onDestroy call a no-op for the observer and the PA
        // manager.
        if (iicoreObserver!= null) {
            iicoreObserver.onDestroy();
            iicoreObserver = null;
        }

        // Only the system and flight data listeners are cleared here; the settings and service
        // light fields keep their values.
        if (systemListener != null){
            systemListener = null;
        }

        if (flightDataListener != null){
            flightDataListener = null;
        }
        if (paEventManager != null) {
            paEventManager.onDestroy();
            paEventManager = null;
        }
    }

    /**
     * The listener is triggered in the Event system data changes
     *
     * @param listener A {@link SystemEventListener} for listening to system changes.
     */
    @Override
    public void setSystemEventListener(SystemEventListener listener) {
        Log.v(TAG, "setSystemEventListener() " + (listener != null));
        // Passing null stops system callbacks. It also stops code 16 from updating paEventManager,
        // because that branch checks this field.
        systemListener = listener;
    }

    /**
     * The listener is triggered in the Event Metadata data changes
     *
     * @param listener A {@link MetadataListener} for listeners to metadata data changes.
     */
    @Override
    public void setMetadataListener(MetadataListener listener) {
        // Metadata changes are not supported by this observer; every call throws, even with a null
        // listener.
        throw new UnsupportedOperationException();
    }

    /**
     * The listener is triggered in the Event settings data changes
     *
     * @param listener A {@link SettingsEventListener} for listening to setting changes.
     */
    @Override
    public void setSettingsEventListener(SettingsEventListener listener) {
        Log.v(TAG, "setSettingsEventListener() " + (listener != null));
        settingsListener = listener;
    }

    /**
     * The listener is triggered in the Event flight data data changes
     *
     * @param listener A {@link FlightDataEventListener} for listening to flight data changes.
     */
    @Override
    public void setFlightDataEventListener(FlightDataEventListener listener) {
        // Unlike the other setters, this one does not log. Null stops flight data callbacks, but
        // the data-source queries still run unless the system listener is also null.
        flightDataListener = listener;
    }

    /**
     * The listener is triggered in the Event Service lights data changes
     *
     * @param listener A {@link ServiceLightEventListener} for listening to service light changes.
     */
    @Override
    public void setServiceLightsEventListener(ServiceLightEventListener listener) {
        Log.v(TAG, "setServiceLightsEventListener() " + (listener != null));
        serviceLightListener = listener;
    }

    /**
     * Listener to be triggered on the IICore system data changes.
     */
    private IICoreListener iicoreListener = new IICoreListener() {

        @Override
        public void onChange(Uri uri) {
            // uri.toString() runs before any check, so a null uri fails here before reaching the
            // matcher.
            Log.v(TAG, "onChange() " + uri.toString());
            try {
                // Only IICoreQueryFormatException is caught. It is logged and turned into onError
                // on the system listener, while other exceptions propagate to the caller of
                // onChange.
                switch (uriMatcher.match(uri)) {
                    case SYSTEM_EVENT_DATA_CHANGE:
                        notifyIICoreDataChanged(uri);
                        break;
                    // These two codes are accepted but do nothing.
                    case SYSTEM_EVENT:
                        break;
                    case SERVICE_LIGHTS_EVENT_CHANGE:
                        notifyIICoreEvent(uri);
                        break;
                    case SERVICE_LIGHTS_EVENT:
                        break;
                    default:
                        // Unregistered URIs end here and are only logged. Because of the "#"
                        // pattern, this includes URIs whose last segment is not numeric.
                        Log.w(TAG, "No match: " + uri);
                        break;
                }
            } catch (IICoreQuery.IICoreQueryFormatException e) {
                Log.exception(e);
                notifyError(e.getLocalizedMessage());
            }
        }

        /**
         * Notifying the listeners of the error
         * @param message {@link String} describing the error.
         */
        private void notifyError(String message) {
            Log.v(TAG, "notifyError()");
            // Errors go only to the system listener. With none set, they are dropped after the log
            // call in onChange.
            if (systemListener != null) {
                systemListener.onError(message);
            }
        }

        /**
         * Notifying the listener with corresponding IICore data changed
         * @param uri {@link Uri} contains the IICore event changes.
         * @throws IICoreQuery.IICoreQueryFormatException thrown when inputs do not match expectations.
         */
        private void notifyIICoreDataChanged(Uri uri) throws IICoreQuery.IICoreQueryFormatException {

            Log.v(TAG, "notifyIICoreDataChanged() " + uri);

            // Returns before parsing or querying when neither consumer exists, so no data-source
            // objects are built.
            if (systemListener == null && flightDataListener == null) {
                Log.w(TAG, "system and flight data event listeners are null. return");
                return;
            }

            // The matcher's "#" pattern has already guaranteed a digits-only segment here.
            int eventCode = Integer.parseInt(uri.getLastPathSegment());
            String value = null;

            // Codes with no case here fall out of the switch and are ignored.
            switch (eventCode) {
                case 25:
                case 35:
                case 26:
                case 29:
                case 32:
                case 36:
                case 30:
                case 33:
                case 28:
                case 158:
                case 159:
                case 171:
                case 172:
                case 177:
                case 173:
                case 178:
                case 176:
                case 42:
                case 46:
                case 47:
                case 43:
                case 44:
                case 52:
                case 64:
                case 126:
                case 229: {
                    // Each code in this group is passed straight to the data source and its result
                    // is forwarded unchanged. Every one of them has a mapping in toFlightDataInfo,
                    // so none yields FLIGHTDATA_ERROR.
                    IICoreFlightdataDataSource flightdataDataSource = new IICoreFlightdataDataSource(mContext);
                    value = flightdataDataSource.queryFromIIcoreQuery(eventCode);
                    if (flightDataListener != null) {
                        flightDataListener.onFlightDataInfoUpdate(toFlightDataInfo(eventCode), value);
                    }
                }
                break;

                case 31:
                case 34: {
                    final IICoreFlightdataDataSource flightDataDataSource = new IICoreFlightdataDataSource(mContext);
                    // Either code triggers a fresh read of both parts, because the reported value
                    // combines time (31) and date (34) no matter which one changed.
                    final String time = flightDataDataSource.queryFromIIcoreQuery(31);
                    if (time != null && time.length() == 4) {
                        final String date = new IICoreFlightdataDataSource(mContext).queryFromIIcoreQuery(34);
                        if (date != null && date.length() == 8) {
                            // Drops the first two date characters and appends the four time
                            // characters: date 12345678 and time 0930 give 3456780930. If either
                            // length check fails, nothing is reported.
                            final String dateValue = date.substring(2) + time;
                            if (flightDataListener != null) {
                                flightDataListener.onFlightDataInfoUpdate(toFlightDataInfo(eventCode), dateValue);
                            }
                        }
                    }
                }
                break;

                case 37:
                case 38: {
                    IICoreFlightdataDataSource flightdataDataSource = new IICoreFlightdataDataSource(mContext);
                    // Both coordinates are re-read whichever one changed and are sent as
                    // "lat,long"; for example, 12.5 and -45.25 give "12.5,-45.25".
                    String currentLat = flightdataDataSource.queryFromIIcoreQuery(37);
                    String currentLong = new IICoreFlightdataDataSource(mContext).queryFromIIcoreQuery(38);
                    if (flightDataListener != null) {
                        flightDataListener.onFlightDataInfoUpdate(toFlightDataInfo(eventCode), currentLat + "," + currentLong);
                    }
                }
                break;

                case 39:
                case 40: {
                    IICoreFlightdataDataSource flightdataDataSource = new IICoreFlightdataDataSource(mContext);
                    // Same lat,long pairing for the destination codes 39 and 40.
                    String destinationLat = flightdataDataSource.queryFromIIcoreQuery(39);
                    String destinationLong = new IICoreFlightdataDataSource(mContext).queryFromIIcoreQuery(40);
                    if (flightDataListener != null) {
                        flightDataListener.onFlightDataInfoUpdate(toFlightDataInfo(eventCode), destinationLat + "," + destinationLong);
                    }
                }
                break;

                case 179:
                case 180: {
                    IICoreFlightdataDataSource flightdataDataSource = new IICoreFlightdataDataSource(mContext);
                    // Same lat,long pairing for the departure codes 179 and 180.
                    String departureLat = flightdataDataSource.queryFromIIcoreQuery(179);
                    String departureLong = new IICoreFlightdataDataSource(mContext).queryFromIIcoreQuery(180);
                    if (flightDataListener != null) {
                        flightDataListener.onFlightDataInfoUpdate(toFlightDataInfo(eventCode), departureLat + "," + departureLong);
                    }
                }
                break;

                case 0:
                    if (systemListener != null) {
                        // Code 0 goes straight to the system listener with the decompression
                        // status read at this moment.
                        systemListener.onDecompressionStatusChanged(new IICoreSystemDataSource(mContext).getDecompressionStatus());
                    }
                    break;

                case 16:
                    if (systemListener != null) {
                        // PA state goes to paEventManager rather than straight to the listener.
                        // The manager's onPaStateChanged callback, set up in the constructor, is
                        // the path to systemListener.onPaStatusChanged.
                        paEventManager.setPaState(new IICoreSystemDataSource(mContext).getPaState());
                    }
                    break;
            }
        }

        /**
         * Notifying the listener with corresponding events.
         * @param uri {@link Uri} contains the IICore event changes.
         * @throws IICoreQuery.IICoreQueryFormatException thrown when inputs do not match expectations.
         */
        private void notifyIICoreEvent(Uri uri) throws IICoreQuery.IICoreQueryFormatException {

            Log.v(TAG, "notifyIICoreEvent() " + uri);

            // Same early return as in notifyIICoreDataChanged, here for the service light and
            // settings consumers.
            if (serviceLightListener == null && settingsListener == null) {
                return;
            }


            // Both data sources are built for every event that passes the check above, even when
            // the code matches no case.
            IICoreServiceLightDataSource serviceLightsDataSource =
                    new IICoreServiceLightDataSource(mContext);

            IICoreSettingDataSource settingDataSource =
                    new IICoreSettingDataSource(mContext);

            int eventCode = Integer.parseInt(uri.getLastPathSegment());
            switch (eventCode) {
                case 848:
                    if (serviceLightListener != null) {
                        serviceLightListener.onPesReadingLightChanged(serviceLightsDataSource.getReadingLight());
                    }
                    break;

                case 864:
                    if (serviceLightListener != null) {
                        serviceLightListener.onPesAttendantCallChanged(serviceLightsDataSource.getAttendantCall());
                    }
                    break;

                case 1040:
                    if (settingsListener != null) {
                        // Only index 1 of the status array is read. A value of 1 means true and
                        // any other value means false; an array with fewer than two elements
                        // throws ArrayIndexOutOfBoundsException.
                        settingsListener.onCapsenseStateChanged((settingDataSource.getCapsenceLedStatus()[1] == 1));
                    }
                    break;
            }
        }
    };

    /**
     * Mapping value fetched from IICore to with corresponding IFE Flight data type.
     * @param value Flight data from IICore.
     * @return {@link FlightDataV2Info} corresponding to the input value.
     */
    private static FlightDataV2Info toFlightDataInfo(int value) {
        // A pure lookup from IICore code to flight data type. Paired codes map to one type, so
        // either member of a pair gives the same result; for example, 37 and 38 both give
        // CURRENT_COORDINATES. Any unlisted code returns FLIGHTDATA_ERROR rather than null.
        switch (value) {
            case 25:
                return FlightDataV2Info.GROUND_SPEED;
            case 35:
                return FlightDataV2Info.DISTANCE_TO_DESTINATION;
            case 26:
                return FlightDataV2Info.TIME_TO_DESTINATION;
            case 29:
                return FlightDataV2Info.MACH;
            case 32:
                return FlightDataV2Info.OUTSIDE_AIR_TEMP;
            case 37:
            case 38:
                return FlightDataV2Info.CURRENT_COORDINATES;
            case 36:
                return FlightDataV2Info.ALTITUDE;
            case 30:
                return FlightDataV2Info.TRUE_HEADING;
            case 33:
                return FlightDataV2Info.HEAD_WIND_SPEED;
            case 28:
                return FlightDataV2Info.WIND_SPEED;
            case 229:
                return FlightDataV2Info.WIND_DIRECTION;
            case 42:
                return FlightDataV2Info.DESTINATION_ICAO;
            case 46:
                return FlightDataV2Info.DESTINATION_IATA;
            case 39:
            case 40:
                return FlightDataV2Info.DESTINATION_COORDINATES;
            case 47:
                return FlightDataV2Info.DEPARTURE_IATA;
            case 179:
            case 180:
                return FlightDataV2Info.DEPARTURE_COORDINATES;
            case 43:
                return FlightDataV2Info.DEPARTURE_ICAO;
            case 31:
            case 34:
                return FlightDataV2Info.CURRENT_UTC_DATE;
            case 158:
                return FlightDataV2Info.DEPARTURE_UTC_OFFSET;
            case 159:
                return FlightDataV2Info.DESTINATION_UTC_OFFSET;
            case 171:
                return FlightDataV2Info.TIME_AT_ORIGIN;
            case 172:
                return FlightDataV2Info.TIME_AT_DESTINATION;
            case 177:
                return FlightDataV2Info.ESTIMATED_ARRIVAL_TIME;
            case 173:
                return FlightDataV2Info.DISTANCE_FROM_DEPARTURE;
            case 178:
                return FlightDataV2Info.TIME_AT_TAKEOFF;
            case 176:
                return FlightDataV2Info.DISTANCE_COVERED_PERCENTAGE;
            case 44:
                return FlightDataV2Info.FLIGHT_NUMBER;
            case 64:
                return FlightDataV2Info.FLIGHT_PHASE;
            case 52:
                return FlightDataV2Info.TAIL_NUMBER;
            case 126:
                return FlightDataV2Info.OPEN_FLIGHT;
            default:
                return FlightDataV2Info.FLIGHTDATA_ERROR;
        }
    }

    /**
     * Builds a string of length characters from charTable, starting at offset. The caller must
     * keep offset + length within the table.
     */
    private static String decodeString(int length, int offset, char padding) {
        char[] array = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds tighter than XOR, so character i is charTable[offset + i] ^ (i
            // * xorKey) ^ padding. The long product may overflow, and only its low 16 bits survive
            // the char cast.
            array[i] = (char) (charTable[offset + i] ^ i * xorKey ^ padding);
        }
        return new String(array);
    }

}
