/*
 * Reads seat and pairing configuration through an IICoreQuery and turns each result into a typed
 * value or a list of seat display entries. Every getter builds a query URI from a string that
 * decryptString rebuilds out of the shared cipherData table, passes it to IICoreQuery.formatUri,
 * then runs queryString, queryInteger or queryBoolean on the one dataQuery made when the singleton
 * is built. The seat-to-display mapping is parsed once and cached in lruList. Query failures are
 * caught and logged, and each getter then returns its fixed fallback. onDestroy drops both the
 * cache and the singleton.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton: get it through getInstance, and after onDestroy the next getInstance
 * call builds a fresh instance with a new IICoreQuery.
 */
public class IICoreConfigDataSource implements IICoreDataSource {

    // branch-selection state; the parity of these counters picks the path taken in each method
    private static int opaqueCounter = 1;
    // singleton
    private static IICoreConfigDataSource instance;
    /**
     * XOR key for decryptString; each character position multiplies it by its index before the
     * XOR.
     */
    private static long cipherKey = -2647811985166616728L;
    /**
     * Shared table that decryptString reads in slices; each caller passes the start offset and
     * length of its own slice.
     */
    private static char[] cipherData = {};
    private static final String TAG = IICoreConfigDataSource.class.getSimpleName();
    private static int opaqueState;

    /**
     * Cache for getIICoreConfig: null until the first call and null again after onDestroy; once
     * built it is returned as is, even if it holds only the default entry.
     */
    private ArrayList lruList;
    /**
     * IICore api to retrieve seat to lru mapping
     */
    private IICoreQuery dataQuery;

    static {
        int i = opaqueCounter + 85;
        opaqueState = i % 128;
    }

    /**
     * Private so that instances come only from getInstance; the Context is handed to the query
     * object and not kept here.
     */
    private IICoreConfigDataSource(Context context) {
        Log.v(TAG, "IICoreConfigDataSource()");
        dataQuery = new IICoreQuery(context);
    }

    /**
     * Synchronized so that two threads cannot both see a null instance and build two objects; the
     * Context is used only on the call that builds the instance and is ignored afterwards.
     */
    public static synchronized IICoreConfigDataSource getInstance(Context context) {
        int i = opaqueState + 53;
        opaqueCounter = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Lazy creation: only the first call, or the first call after onDestroy, builds a new
        // instance.
        if (instance == null) {
            instance = new IICoreConfigDataSource(context);
        }
        IICoreConfigDataSource iICoreConfigDataSource = instance;
        int i3 = opaqueCounter + 95;
        opaqueState = i3 % 128;
        if (i3 % 2 != 0) {
            ((IICoreConfigDataSource) null).baseHashCode();
        }
        return iICoreConfigDataSource;
    }

    /**
     * returns mapping from seat to lru
     * @return list of SeatDisplayLru
     */
    @Override
    public List<SeatDisplayLru> getIICoreConfig() {
        int i = opaqueCounter + 85;
        opaqueState = i % 128;
        if (i % 2 != 0) {
            ((IICoreConfigDataSource) null).baseHashCode();
        }
        // Cached result: the config query and parse run at most once per instance until onDestroy
        // clears the list.
        if (this.lruList != null) {
            return this.lruList;
        }
        // The list is assigned before parsing, so entries added before a failure stay in it and
        // the cache is set even if the query throws.
        this.lruList = new ArrayList();
        try {
            // Fetches the seat-to-display config string and has IICoreConfigParser split it into
            // entries; each entry is one comma-separated record.
            List<String> configEntries = IICoreConfigParser.parseConfig(this.dataQuery.queryString(IICoreQuery.formatUri(decryptString(78, 0, '\uba38').intern())));
            int entryIndex = 0;
            while (entryIndex < configEntries.size()) {
                String[] fields = configEntries.get(entryIndex).split(",");
                SeatDisplayLru seatDisplayLru = new SeatDisplayLru();
                String field = "";
                // fieldIndex is the start position for each token search and advances by one per
                // call; the loop bound is the entry's character length, while nextNonEmptyToken
                // itself stops at the end of the fields array and returns "" there.
                int fieldIndex = 0;
                while (fieldIndex < configEntries.get(entryIndex).length()) {
                    field = nextNonEmptyToken(fields, fieldIndex);
                    fieldIndex++;
                    if (!TextUtils.isEmpty(field)) {
                        break;
                    }
                }
                // A record without a first field ends the whole scan, not just this entry, so
                // later entries are not read.
                if (TextUtils.isEmpty(field)) {
                    break;
                }
                // First token is the numeric type; a non-numeric value throws
                // NumberFormatException, which ends the scan at the catch below and leaves this
                // entry out of the list.
                seatDisplayLru.type = Integer.parseInt(field);
                while (fieldIndex < configEntries.get(entryIndex).length()) {
                    field = nextNonEmptyToken(fields, fieldIndex);
                    fieldIndex++;
                    if (!TextUtils.isEmpty(field)) {
                        break;
                    }
                }
                if (TextUtils.isEmpty(field)) {
                    break;
                }
                // Second token is the numeric subtype, parsed and handled the same way as the
                // type.
                seatDisplayLru.subtype = Integer.parseInt(field);
                while (fieldIndex < configEntries.get(entryIndex).length()) {
                    field = nextNonEmptyToken(fields, fieldIndex);
                    fieldIndex++;
                    if (!TextUtils.isEmpty(field)) {
                        break;
                    }
                }
                if (TextUtils.isEmpty(field)) {
                    break;
                }
                // Third token is kept as text for the ip field, with no format check.
                seatDisplayLru.ip = field;
                while (fieldIndex < configEntries.get(entryIndex).length()) {
                    int i5 = opaqueState + 125;
                    opaqueCounter = i5 % 128;
                    field = nextNonEmptyToken(fields, fieldIndex);
                    fieldIndex++;
                    if (!TextUtils.isEmpty(field)) {
                        break;
                    }
                }
                if (TextUtils.isEmpty(field)) {
                    break;
                }
                int i6 = opaqueState + 41;
                opaqueCounter = i6 % 128;
                seatDisplayLru.label = field;
                this.lruList.add(seatDisplayLru);
                if (i6 % 2 != 0) {
                    entryIndex++;
                } else {
                    entryIndex += 85;
                }
            }
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.w(TAG, "getIICoreConfig() error: " + e.getLocalizedMessage());
        } catch (NumberFormatException e2) {
            Log.w(TAG, "getIICoreConfig() error: " + e2.getLocalizedMessage());
        }
        // Fallback when nothing usable was parsed: one entry labelled DEFAULT with this device's
        // local host address, so callers never get an empty list; type and subtype are left at
        // their SeatDisplayLru defaults.
        if (this.lruList.isEmpty()) {
            String localHostAddress = Utils.getLocalHostAddress();
            SeatDisplayLru defaultLru = new SeatDisplayLru();
            defaultLru.label = "DEFAULT";
            defaultLru.ip = localHostAddress;
            this.lruList.add(defaultLru);
        }
        return this.lruList;
    }

    @Override
    public boolean isAudioMaster() {
        int i = opaqueCounter + 31;
        opaqueState = i % 128;
        try {
            // Fetches a separate config list and looks only at the first comma-separated field of
            // each entry.
            List<String> configEntries = IICoreConfigParser.parseConfig(this.dataQuery.queryString(IICoreQuery.formatUri(decryptString(80, 78, '\0').intern())));
            int entryIndex = i % 2 != 0 ? 1 : 0;
            while (entryIndex < configEntries.size()) {
                int i3 = opaqueState + 105;
                opaqueCounter = i3 % 128;
                // Braces, quotes and surrounding spaces are stripped, so an entry such as
                // {"450","x"} yields 450.
                String firstField = configEntries.get(entryIndex).split(",")[0].replace("{", "").replace("}", "").replace("\"", "").trim();
                // An entry with an empty first field ends the search at once with false, even if a
                // later entry would match.
                if (TextUtils.isEmpty(firstField)) {
                    return false;
                }
                // The first entry whose first field equals 450 makes this device the audio master;
                // if no entry matches, the result is false.
                if (Integer.parseInt(firstField) == 450) {
                    int i5 = opaqueCounter + 75;
                    opaqueState = i5 % 128;
                    return true;
                }
                entryIndex++;
            }
            return false;
        } catch (IICoreQuery.ContextInvalidException e) {
            StringBuilder sb = new StringBuilder("exception occurred while reading device port mapping. ");
            sb.append(e.getMessage());
            Log.e(TAG, sb.toString());
            return false;
        } catch (IICoreQuery.DataInvalidException e2) {
            StringBuilder sb2 = new StringBuilder("exception occurred while reading device port mapping. ");
            sb2.append(e2.getMessage());
            Log.e(TAG, sb2.toString());
            return false;
        }
    }

    private static String nextNonEmptyToken(String[] fields, int start) {
        int index = start;
        while (index < fields.length) {
            int i3 = opaqueState + 57;
            opaqueCounter = i3 % 128;
            String field = fields[index].replace("{", "").replace("}", "").replace("\"", "");
            if (!TextUtils.isEmpty(field)) {
                int i5 = opaqueCounter + 33;
                opaqueState = i5 % 128;
                int i7 = opaqueState + 47;
                opaqueCounter = i7 % 128;
                return field;
            }
            index++;
        }
        int i8 = opaqueCounter + 79;
        opaqueState = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 88 / 0;
        }
        return "";
    }

    @Override
    public int getBroadcastMapChannel() {
        int i = opaqueCounter + 79;
        opaqueState = i % 128;
        int channel;
        try {
            // The channel is the third comma-separated field of the query result, index 2, after
            // stripping braces and quotes: for {"a","b","7"} the field "7"} becomes 7. Fewer than
            // three fields or a non-numeric value is not caught here.
            channel = Integer.parseInt(this.dataQuery.queryString(IICoreQuery.formatUri(decryptString(77, 158, '\ub166').intern())).split(",")[2].replace("{", "").replace("}", "").replace("\"", ""));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
            // -1 marks a failed query, so callers can tell it apart from a real channel number.
            channel = -1;
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
            channel = -1;
        }
        int i2 = opaqueCounter + 53;
        opaqueState = i2 % 128;
        return channel;
    }

    @Override
    public String getCabinClass() {
        int i = opaqueState + 27;
        opaqueCounter = i % 128;
        try {
            IICoreQuery query = this.dataQuery;
            if (i % 2 == 0) {
                String cabinClass = query.queryString(IICoreQuery.formatUri(decryptString(77, 235, '\u719b').intern()));
                ((IICoreConfigDataSource) null).baseHashCode();
                return cabinClass;
            }
            // Returns the query text as is, with no quote stripping, unlike the host name and seat
            // number getters.
            return query.queryString(IICoreQuery.formatUri(decryptString(77, 235, '\u719b').intern()));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
        }
        int i2 = opaqueCounter + 123;
        opaqueState = i2 % 128;
        // An empty string is the fallback for any failed cabin class query.
        return "";
    }

    @Override
    public String getIfeAppServerHostName() {
        int i = opaqueState + 3;
        opaqueCounter = i % 128;
        try {
            // All double quotes are removed from the result, so "host" becomes host; an empty
            // string is returned on failure.
            return this.dataQuery.queryString(IICoreQuery.formatUri(decryptString(83, 312, '\u38bb').intern())).replaceAll("\"", "");
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
        }
        int i2 = opaqueState + 121;
        opaqueCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return "";
    }

    public String getSeatNumber() {
        int i = opaqueState + 107;
        opaqueCounter = i % 128;
        try {
            // Same quote stripping as the host name getter, with an empty string on failure.
            return this.dataQuery.queryString(IICoreQuery.formatUri(decryptString(72, 395, '\u9628').intern())).replaceAll("\"", "");
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
        }
        int i2 = opaqueCounter + 65;
        opaqueState = i2 % 128;
        return "";
    }

    @Override
    public int getSeatRow() {
        int i = opaqueState + 73;
        opaqueCounter = i % 128;
        try {
            IICoreQuery query = this.dataQuery;
            if (i % 2 == 0) {
                return query.queryInteger(IICoreQuery.formatUri(decryptString(69, 467, '\u25a4').intern())) + 0;
            } else {
                return query.queryInteger(IICoreQuery.formatUri(decryptString(69, 467, '\u25a4').intern())) + 1;
            }
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            e3.printStackTrace();
        }
        // -1 is the failure value for the seat row and is returned for any of the three caught
        // query errors.
        return -1;
    }

    @Override
    public char getSeatLabel() {
        try {
            // The label is stored as a zero-based column index.
            int labelIndex = this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(70, 536, '\uc6dc').intern()));
            int i = opaqueState + 61;
            opaqueCounter = i % 128;
            // Adds 65, the code of 'A': index 0 gives 'A', index 2 gives 'C'.
            return (char) (labelIndex + 65);
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            e3.printStackTrace();
        }
        int i2 = opaqueCounter + 9;
        opaqueState = i2 % 128;
        // The failure fallback is 'A', which a caller cannot tell apart from a stored index of 0.
        return 'A';
    }

    @Override
    public boolean getCameraAvailability() {
        try {
            // Boolean flag read straight from the query; false is returned if any caught query
            // error occurs.
            boolean available = this.dataQuery.queryBoolean(IICoreQuery.formatUri(decryptString(93, 606, '\0').intern()));
            int i = opaqueState + 109;
            opaqueCounter = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return available;
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            e3.printStackTrace();
        }
        int i2 = opaqueState + 29;
        opaqueCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((IICoreConfigDataSource) null).baseHashCode();
        }
        return false;
    }

    @Override
    public boolean getCapsenseAvailability() {
        int i = opaqueState + 13;
        opaqueCounter = i % 128;
        try {
            IICoreQuery query = this.dataQuery;
            if (i % 2 == 0) {
                boolean available = query.queryBoolean(IICoreQuery.formatUri(decryptString(79, 699, '\ua242').intern()));
                ((IICoreConfigDataSource) null).baseHashCode();
                return available;
            }
            // Capsense flag, with false returned when the query fails.
            return query.queryBoolean(IICoreQuery.formatUri(decryptString(79, 699, '\ua242').intern()));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.exception(e2);
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            e3.printStackTrace();
        }
        return false;
    }

    @Override
    public Integer getPairingTimeout() {
        int i = opaqueState + 81;
        opaqueCounter = i % 128;
        try {
            // Integer timeout value; null, not zero, means the value could not be read, so callers
            // must check for null.
            Integer timeout = this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(92, 778, '\0').intern()));
            int i2 = opaqueState + 99;
            opaqueCounter = i2 % 128;
            return timeout;
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
            return null;
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Pairing_Timeout");
            return null;
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
            return null;
        }
    }

    @Override
    public Integer getPopupTimeout() {
        int i = opaqueCounter + 65;
        opaqueState = i % 128;
        try {
            // Popup timeout, with null returned on any caught error.
            return this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(90, 870, '\u56a5').intern()));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Popup_Timeout");
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
        }
        int i2 = opaqueState + 35;
        opaqueCounter = i2 % 128;
        return null;
    }

    @Override
    public Integer getSeatInitiatePairConfirmTimeout() {
        int i = opaqueState + 117;
        opaqueCounter = i % 128;
        try {
            IICoreQuery query = this.dataQuery;
            if (i % 2 != 0) {
                // Confirm timeout for pairing started from the seat side; null when it cannot be
                // read.
                return query.queryInteger(IICoreQuery.formatUri(decryptString(107, 960, '\0').intern()));
            }
            Integer timeout = query.queryInteger(IICoreQuery.formatUri(decryptString(107, 960, '\0').intern()));
            ((IICoreConfigDataSource) null).baseHashCode();
            return timeout;
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Confirm_Seat_Init_Pair_Timeout");
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
        }
        int i2 = opaqueState + 39;
        opaqueCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 8 / 0;
        }
        return null;
    }

    @Override
    public Integer getPedInitiatePairConfirmTimeout() {
        int i = opaqueState + 63;
        opaqueCounter = i % 128;
        try {
            // Confirm timeout for pairing started from the other side, with the same
            // null-on-failure rule.
            return this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(106, 1067, '\u9bdb').intern()));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Ped_Initiate_Pair_Confirm_Timout");
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
        }
        int i4 = opaqueState + 63;
        opaqueCounter = i4 % 128;
        return null;
    }

    @Override
    public Integer getUnpairOnReboot() {
        int i = opaqueCounter + 73;
        opaqueState = i % 128;
        Integer unpairOnReboot;
        try {
            IICoreQuery query = this.dataQuery;
            if (i % 2 == 0) {
                // Integer flag read from the query; null is returned when the value is missing or
                // the query fails.
                unpairOnReboot = query.queryInteger(IICoreQuery.formatUri(decryptString(93, 1173, '\u2291').intern()));
            } else {
                unpairOnReboot = query.queryInteger(IICoreQuery.formatUri(decryptString(93, 1173, '\u2291').intern()));
                int i2 = 66 / 0;
            }
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
            return null;
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Unpair_On_Reboot");
            return null;
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
            return null;
        }
        int i3 = opaqueCounter + 51;
        opaqueState = i3 % 128;
        if (i3 % 2 != 0) {
            ((IICoreConfigDataSource) null).baseHashCode();
        }
        return unpairOnReboot;
    }

    @Override
    public Integer getBypassQueue() {
        int i = opaqueState + 15;
        opaqueCounter = i % 128;
        try {
            if (i % 2 == 0) {
                Integer bypassQueue = this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(94, 1266, '\0').intern()));
                int i2 = 23 / 0;
                return bypassQueue;
            }
            // Integer setting; null on any caught query error.
            return this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(94, 1266, '\0').intern()));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Bypass_MediaQueue");
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
        }
        int i3 = opaqueCounter + 3;
        opaqueState = i3 % 128;
        return null;
    }

    @Override
    public Integer getDualMasterMode() {
        int i = opaqueState + 65;
        opaqueCounter = i % 128;
        Integer dualMasterMode;
        try {
            IICoreQuery query = this.dataQuery;
            if (i % 2 != 0) {
                // Integer mode value; null when it cannot be read.
                dualMasterMode = query.queryInteger(IICoreQuery.formatUri(decryptString(93, 1360, '\0').intern()));
            } else {
                dualMasterMode = query.queryInteger(IICoreQuery.formatUri(decryptString(93, 1360, '\0').intern()));
                ((IICoreConfigDataSource) null).baseHashCode();
            }
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
            return null;
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Dual_Master_Mode");
            return null;
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
            return null;
        }
        int i2 = opaqueState + 1;
        opaqueCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return dualMasterMode;
    }

    @Override
    public Integer getPaxProfileEnabled() {
        int i = opaqueCounter + 51;
        opaqueState = i % 128;
        try {
            // Integer flag; null on any caught query error, and a missing value is logged at debug
            // level.
            return this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(96, 1453, '\0').intern()));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Pax_Profile_Enabled");
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
        }
        int i3 = opaqueState + 63;
        opaqueCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((IICoreConfigDataSource) null).baseHashCode();
        }
        return null;
    }

    public Integer getPairingEmbeddedGUIEnabled() {
        int i = opaqueCounter + 41;
        opaqueState = i % 128;
        try {
            IICoreQuery query = this.dataQuery;
            if (i % 2 == 0) {
                // Integer flag for the embedded pairing GUI; null on failure.
                return query.queryInteger(IICoreQuery.formatUri(decryptString(104, 1549, '\ue22a').intern()));
            }
            Integer enabled = query.queryInteger(IICoreQuery.formatUri(decryptString(104, 1549, '\ue22a').intern()));
            int length = ((Object[]) null).length;
            return enabled;
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Enable_Embedded_Pairing_Gui");
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
        }
        return null;
    }

    public Integer getPairingServiceInteractiveInterface() {
        int i = opaqueCounter + 5;
        opaqueState = i % 128;
        Integer interactiveInterface;
        try {
            // Integer setting; each caught error returns null at once.
            interactiveInterface = this.dataQuery.queryInteger(IICoreQuery.formatUri(decryptString(98, 1653, '\uad29').intern()));
        } catch (IICoreQuery.ContextInvalidException e) {
            Log.exception(e);
            return null;
        } catch (IICoreQuery.DataInvalidException e2) {
            Log.d(TAG, "Can't find Pairing_Service_Interactive_Interface");
            return null;
        } catch (IICoreQuery.IICoreQueryFormatException e3) {
            Log.exception(e3);
            return null;
        }
        int i3 = opaqueCounter + 5;
        opaqueState = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return interactiveInterface;
    }

    /**
     * Clears the cached list and the singleton reference; a caller that still holds this object
     * will re-query and re-parse on its next getIICoreConfig call, and getInstance will build a
     * new object.
     */
    public void onDestroy() {
        int i = opaqueState + 39;
        opaqueCounter = i % 128;
        this.lruList = null;
        instance = null;
        if (i % 2 == 0) {
            ((IICoreConfigDataSource) null).baseHashCode();
        }
        int i2 = opaqueCounter + 87;
        opaqueState = i2 % 128;
    }

    /**
     * Rebuilds a query string from a slice of cipherData; callers use back-to-back slices, for
     * example 0 to 78, then 78 plus 80 ends at 158, then 158 plus 77 ends at 235, up to 1549 plus
     * 104 ends at 1653.
     */
    private static String decryptString(int charCount, int offset, char mask) {
        int i3 = opaqueCounter + 101;
        opaqueState = i3 % 128;
        // charCount sets the output length, and offset plus charCount must stay within cipherData.
        char[] chars = new char[charCount];
        int i4 = opaqueCounter + 5;
        opaqueState = i4 % 128;
        if (i4 % 2 != 0) {
            ((IICoreConfigDataSource) null).baseHashCode();
        }
        for (int index = 0; index < charCount; index++) {
            int i7 = opaqueCounter + 25;
            opaqueState = i7 % 128;
            // Each character is the table value XORed with index times cipherKey and with the
            // per-call mask, then cut to its low 16 bits by the char cast; at index 0 the key term
            // is zero, so only the mask applies.
            chars[index] = (char) (int) (cipherData[offset + index] ^ index * cipherKey ^ mask);
        }
        String decoded = new String(chars);
        int i9 = opaqueCounter + 23;
        opaqueState = i9 % 128;
        if (i9 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return decoded;
    }

    /**
     * Returns Object's identity-based hash code for this instance.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
