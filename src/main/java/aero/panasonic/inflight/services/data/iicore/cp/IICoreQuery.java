package aero.panasonic.inflight.services.data.iicore.cp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads values from the IICore content provider of the seat. A value is the text in the first
 * column of the first row; lists are written as "{a,b,c}".
 */
public class IICoreQuery {

    /**
     * Root of the IICore content provider; IICoreObserver watches everything below it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://aero.panasonic.inflight.iicore");

    private final Context context;

    public IICoreQuery(Context context) {
        this.context = context;
    }

    /**
     * The URI of the value with the given key below base, e.g. base "content://x/data" and key 25
     * give "content://x/data/25".
     */
    public static Uri formatUri(String base, int key) {
        return Uri.parse(base + "/" + key);
    }

    public static Uri formatUri(String uri) {
        return Uri.parse(uri);
    }

    public String queryString(Uri uri) throws ContextInvalidException, DataInvalidException {
        if (context == null) {
            throw new ContextInvalidException("no context for " + uri);
        }
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            throw new ContextInvalidException("IICore unavailable: " + e.getMessage());
        }
        if (cursor == null) {
            throw new ContextInvalidException("IICore unavailable for " + uri);
        }
        try {
            if (!cursor.moveToFirst() || cursor.getColumnCount() == 0 || cursor.isNull(0)) {
                throw new DataInvalidException("no value for " + uri);
            }
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    public Integer queryInteger(Uri uri) throws IICoreQueryFormatException {
        int[] values = queryIntegers(uri);
        if (values.length == 0) {
            throw new DataInvalidException("no value for " + uri);
        }
        return values[0];
    }

    public int[] queryIntegers(Uri uri) throws IICoreQueryFormatException {
        String[] items = split(queryString(uri));
        int[] values = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                values[i] = Integer.parseInt(items[i]);
            } catch (NumberFormatException e) {
                throw new IICoreQueryFormatException("not an integer: " + items[i] + " in " + uri);
            }
        }
        return values;
    }

    public boolean queryBoolean(Uri uri) throws IICoreQueryFormatException {
        boolean[] values = queryBooleans(uri);
        if (values.length == 0) {
            throw new DataInvalidException("no value for " + uri);
        }
        return values[0];
    }

    /**
     * Accepts true/false as well as numbers, where any number but 0 is true.
     */
    public boolean[] queryBooleans(Uri uri) throws IICoreQueryFormatException {
        String[] items = split(queryString(uri));
        boolean[] values = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            if ("true".equalsIgnoreCase(item) || "false".equalsIgnoreCase(item)) {
                values[i] = Boolean.parseBoolean(item);
            } else {
                try {
                    values[i] = Integer.parseInt(item) != 0;
                } catch (NumberFormatException e) {
                    throw new IICoreQueryFormatException("not a boolean: " + item + " in " + uri);
                }
            }
        }
        return values;
    }

    /**
     * "{1, 2,\"3\"}" gives 1, 2 and 3; an empty list gives no items.
     */
    static String[] split(String value) {
        String list = value.replace("{", "").replace("}", "").replace("\"", "").trim();
        if (list.isEmpty()) {
            return new String[0];
        }
        String[] items = list.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }

    /**
     * A value that is missing or has an unexpected form.
     */
    public static class IICoreQueryFormatException extends Exception {
        public IICoreQueryFormatException(String message) {
            super(message);
        }
    }

    /**
     * The provider cannot be reached from this context.
     */
    public static class ContextInvalidException extends IICoreQueryFormatException {
        public ContextInvalidException(String message) {
            super(message);
        }
    }

    /**
     * The provider has no value under the URI.
     */
    public static class DataInvalidException extends IICoreQueryFormatException {
        public DataInvalidException(String message) {
            super(message);
        }
    }
}
