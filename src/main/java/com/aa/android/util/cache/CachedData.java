package com.aa.android.util.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.bridge.R;
import com.aa.android.database.DbUtils;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.DrinkData;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Stores drink coupons in shared preferences and parking, boarding pass and general images and
 * notes as files in private app directories. All members are static, and onAppLaunch trims expired
 * entries.
 */
public class CachedData {
    private static final String TAG = CachedData.class.getSimpleName();
    public static final String DIR_BOARDING_PASS = "bpass";
    public static final String DIR_PARKING = "parking";
    public static final String DIR_DRINK_COUPON = "drink";
    public static final String DIR_GENERAL = "general";
    public static final String DRINK_PREFIX = "drinkcoupon";
    public static final String CHECKIN_ELIGIBILITY_PREFIX = "checkineligibility";

    /**
     * Returns "" rather than null when no DRINK_PREFIX entry has exactly this key, which
     * parseDrinkString turns into a null DrinkData.
     */
    private static String getDrinkInfo(Context context, String id) {
        Map<String, String> prefs = PreferencesHelper.getPrefsByPrefix(context, DRINK_PREFIX);
        if (prefs == null || prefs.size() < 1) {
            return "";
        }

        for (String key : prefs.keySet()) {
            if (key.equals(id)) {
                return prefs.get(key);
            }
        }

        return "";
    }

    /**
     * Parses the supplied string and returns a DrinkData object
     * @param data The Data string
     * @return The DrinkData object or null if not found
     */
    private static DrinkData parseDrinkString(String data) {
        DrinkData d = null;

        // Null, empty and one-character strings give null, so callers must handle a missing
        // coupon.
        if (data == null || data.length() <= 1) {
            return d;
        }

        // The -1 limit keeps trailing empty fields. The string saveDrink writes ends with ";", so
        // it splits into 12 parts, the last one empty.
        String[] info = data.split(";", -1);
        // Nine fields is the shorter layout, holding epoch-millisecond dates only. A string with
        // fewer fields gives null.
        if (info != null && info.length >= 9) {
            d = new DrinkData();
            d.setExpirationDate(AADateTime.localDate(Long.parseLong(info[0])));
            d.setFlightDate(AADateTime.localDate(Long.parseLong(info[1])));
            d.setIndicator("1".equals(info[2]));
            d.setRequesterId(info[3]);
            d.setSlice(info[4]);
            d.setTravelerId(info[5]);
            d.setFlightNumber(info[6]);
            d.setFirstName(info[7]);
            d.setLastName(info[8]);
            // Strings with the two ISO 8601 fields overwrite the dates just set from the epoch
            // values.
            if(info.length >= 11) {
                d.setExpirationDate(AADateTimeUtils.parseDateFromAA(info[9]));
                d.setFlightDate(AADateTimeUtils.parseDateFromAA(info[10]));
            }
        }
        return d;
    }

    /**
    * Loads the drinkdata based on the information supplied.
    * @param applicationContext Application context
    * @param couponID The coupon ID
    * @return The drink data
    */
    public static DrinkData loadDrink(Context applicationContext, String couponID){
        // Null or unparseable stored data comes back as null, not as an empty DrinkData.
        return parseDrinkString(getDrinkInfo(applicationContext, couponID));
    }

    /**
    * Saves the drink data based upon the information supplied.
    * @param applicationContext ApplicationContext
    * @param couponID The coupon id
    * @param drink The drink data
    */
    public static void saveDrink(Context applicationContext, String couponID, DrinkData drink){
        // The ordering here is important - do not change.
        String val = Objects.nullToEmpty(drink.getExpirationDate().getTime()) + ";"
            + Objects.nullToEmpty(drink.getFlightDate().getTime()) + ";"
            + (drink.isIndicator() ? "1" : "0") + ";"
            + Objects.nullToEmpty(drink.getRequesterId()) + ";"
            + Objects.nullToEmpty(drink.getSlice()) + ";"
            + Objects.nullToEmpty(drink.getTravelerId()) + ";"
            + Objects.nullToEmpty(drink.getFlightNumber()) + ";"
            + Objects.nullToEmpty(drink.getFirstName()) + ";"
            + Objects.nullToEmpty(drink.getLastName()) + ";"
            + Objects.nullToEmpty(drink.getExpirationDate().toISO8601()) + ";"
            + Objects.nullToEmpty(drink.getFlightDate().toISO8601()) + ";";

        // This writes couponID as given. loadDrink finds it again only if the key is among those
        // the DRINK_PREFIX lookup returns.
        SharedPreferences prefs = PreferencesHelper.getPreferences();
        SharedPreferences.Editor e = prefs.edit();
        e.putString(couponID, val);
        e.apply();
    }

    /**
    * Returns a list of slices.  These slices are based upon the drinks coupons persisted to disk.
    * @param applicationContext The application context
    * @return The list of slices.
    */
    public static ArrayList<String> getDrinkCouponsSliceList(Context applicationContext){
        // The result is never null. It holds one slice per coupon whose value has at least nine
        // fields, and duplicates are kept.
        ArrayList<String> slices = new ArrayList<String>();

        Map<String, String> prefs = PreferencesHelper.getPrefsByPrefix(applicationContext, DRINK_PREFIX);
        if (prefs == null || prefs.size() < 1) {
            return slices;
        }

        for (String key : prefs.keySet()) {
            String data = prefs.get(key);

            if (data == null || data.length() <= 1) {
                continue;
            }

            String[] info = data.split(";", -1);
            if (info != null && info.length >= 9) {
                slices.add(info[4]);
            }
        }

        return slices;
    }

    /**
     * The result lists every DRINK_PREFIX key, even keys whose values would not parse.
     */
    public static ArrayList<String> getDrinkCouponsIDList(Context applicationContext){
        ArrayList<String> slices = new ArrayList<String>();

        Map<String, String> prefs = PreferencesHelper.getPrefsByPrefix(applicationContext, DRINK_PREFIX);
        if (prefs == null || prefs.size() < 1) {
            return slices;
        }

        for (String key : prefs.keySet()) {
            slices.add(key);
        }

        return slices;
    }

    /**
     * @deprecated You should use ArrayList<String> getDrinkCouponsSliceList(Context applicationContext) isntead
     * Returns a drink coupon key if available, null if not
     * @param applicationContext The application context (to access persisted data)
     * @param   flightNumber    Flight number
     * @param   departDate      Depart date
     * @param   passengerFirst  Passenger first name
     * @param   passengerLast   Passenger last name
     * @return The coupon, if available, null if not
     */
    @Deprecated
    public static String getDrinkCouponIdIfAvailable(Context applicationContext, String flightNumber, AADateTime departDate, String passengerFirst, String passengerLast) {
        // Any null argument means no match.
        if (flightNumber == null || departDate == null || passengerFirst == null || passengerLast == null) {
            return null;
        }

        Map<String, String> prefs = PreferencesHelper.getPrefsByPrefix(applicationContext, DRINK_PREFIX);
        if (prefs == null || prefs.size() < 1) {
            return null;
        }

        for (String key : prefs.keySet()) {
            // The flight number only has to occur somewhere in the key, and the first matching key
            // in map order wins.
            if (key.contains(flightNumber)) {
                String data = prefs.get(key);
                if (data == null || data.length() <= 1) {
                    continue;
                } else {
                    String[] info = data.split(";", -1);
                    if (info != null && info.length >= 9) {
                        long expired = Long.parseLong(info[0]);
                        Date todayDate = departDate.toDate();
                        Date possibleExpiredDate = new Date(expired);
                        String actualPassengerFirstName = info[7].toLowerCase(Locale.US);
                        String possibleFirstName = passengerFirst.toLowerCase(Locale.US);
                        String actualPassengerLastName = info[8];

                        // To match, the depart date must be strictly before the stored expiry. The
                        // first name must start with the given name, compared in lower case under
                        // Locale.US. The last name must be equal, ignoring case.
                        if (todayDate.before(possibleExpiredDate)
                            && actualPassengerFirstName.startsWith(possibleFirstName)
                            && passengerLast.equalsIgnoreCase(actualPassengerLastName)) {
                                return key;
                        }
                    }
                }
            }
        }

        return null;
    }

    private CachedData() {
    }

    private static File getCacheDir(Context context, String subDir) {
        // use app-specific cache dir (in private data dir on /data)
        File cacheDir = context.getApplicationContext().getDir(subDir, Context.MODE_PRIVATE);

        DebugLog.d(TAG, "cacheDir: " + cacheDir.getAbsolutePath());
        return cacheDir;
    }

    public static void deleteImg(Context context, String key, String subdir) {
        File cacheDir = getCacheDir(context, subdir);
        String fullPath = cacheDir.getAbsolutePath();
        DebugLog.d(TAG, "Deleting image " + key + "_Img in " + fullPath);
        File imgFile = new File(fullPath, key + "_Img");
        // A missing file is not an error, and the result of delete is ignored.
        imgFile.delete();
    }

    public static void deleteNotes(Context context, String key, String subDir) {
        File cacheDir = getCacheDir(context, subDir);
        File notesFile = new File(cacheDir, key + "_Notes");
        notesFile.delete();
    }

    /**
     * Returns the bitmap that was actually written, which is the scaled copy when scale is true.
     * It is returned even if the write failed, and null input returns null with nothing written.
     */
    private static Bitmap saveImage(Context context, Bitmap origin, String subDir, String key, boolean scale) {
        if (origin == null) {
            DebugLog.w(TAG, "Image was null. Nothing to save. Would have saved " + key + " in subDir: " + subDir);
            return origin;
        }

        File cacheDir = getCacheDir(context, subDir);
        File imgFile = new File(cacheDir, key + "_Img");
        OutputStream os;
        Bitmap bitmap = scale ? AADrawUtils.createScaledBitmap(origin, context) : origin;

        try {
            os = new FileOutputStream(imgFile);
            // JPEG at quality 100, so parking images are stored lossy but at the highest quality
            // setting.
            boolean done = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            if (done) {
                DebugLog.i(TAG, "File saved: " + imgFile);
            } else {
                DebugLog.w(TAG, "Could not compress image");
            }
        } catch (IOException e) {
            DebugLog.e(TAG, "Couldn't same image " + imgFile, e);
        }

        return bitmap;
    }

    /**
     * Empty or null bytes write nothing. Bytes that do not decode give a null bitmap, which the
     * overload then skips.
     */
    private static void saveImage(Context context, byte[] origVal, String subDir, String key) {
        if (origVal == null || origVal.length == 0) {
            DebugLog.w(TAG, "Image was null. Nothing to save. Would have saved under subDir: " + subDir);
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(origVal, 0, origVal.length);
        saveImage(context, bitmap, subDir, key, false);
    }

    /**
     * Returns null when the file is missing or does not decode as an image.
     */
    private static Bitmap loadImage(Context context, String key, String subDir) {
        File cacheDir = getCacheDir(context, subDir);
        File imgFile = new File(cacheDir, key + "_Img");
        Bitmap imgBitmap = null;
        DebugLog.d(TAG, "Will attempt to load image " + key + " from: " + imgFile.getAbsolutePath());
        if (imgFile.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(imgFile.getAbsolutePath());
                imgBitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                DebugLog.d(TAG, "failure creating bitmap from file: " + imgFile.getAbsolutePath(), e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        DebugLog.e(TAG, "failed closing stream", e);
                    }
                }
            }

            if (imgBitmap == null) {
                DebugLog.e(TAG, "Couldn't load image " + imgFile);
            } else {
                DebugLog.i(TAG, "File loaded: " + imgFile);
            }
        } else {
            DebugLog.i(TAG, "File does not exist: " + imgFile);
        }

        return imgBitmap;
    }

    private static void saveNotes(Context context, String notes, String subDir, String key) {
        File cacheDir = getCacheDir(context, subDir);
        File noteFile = new File(cacheDir, key + "_Notes");

        try {
            // FileWriter truncates any existing file. Null notes therefore leave an empty file,
            // which loadNotes later reads back as "" rather than null.
            PrintWriter out = new PrintWriter(new FileWriter(noteFile));
            if (notes != null) {
                out.print(notes);
            }
            out.close();
            DebugLog.i(TAG, "File saved: " + noteFile);
        } catch (IOException e) {
            DebugLog.e(TAG, "Couldn't save notes " + noteFile, e);
        }
    }

    /**
     * Returns null only when the file is missing or a read fails. An empty file gives "".
     */
    private static String loadNotes(Context context, String key, String subDir) {
        String notesString = null;
        File cacheDir = getCacheDir(context, subDir);
        File notesFile = new File(cacheDir, key + "_Notes");
        if (notesFile.exists()) {
            FileReader inputStreamReader = null;
            try {
                char[] buffer = new char[1024];
                StringBuilder builder = new StringBuilder();
                inputStreamReader = new FileReader(notesFile);
                int bytesRead;
                while ((bytesRead = inputStreamReader.read(buffer)) != -1) {
                    builder.append(buffer, 0, bytesRead);
                }
                notesString = builder.toString();
                DebugLog.i(TAG, "File loaded: " + notesFile);
            } catch (IOException e) {
                DebugLog.e(TAG, "Couldn't load notes " + notesFile, e);
            } finally {
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        DebugLog.e(TAG, "failed closing stream", e);
                    }
                }
            }
        } else {
            DebugLog.i(TAG, "File does not exist: " + notesFile);
        }

        return notesString;
    }

    /**
     * Clears out unused cached images and notes (parking images and notes and boarding passes etc).
     * Boarding pass images and notes older than 2 days are deleted.
     *
     * @param context Application context.
     */
    public static void onAppLaunch(final Context context) {
        // Locking on the class stops two launches from running the deletions below at the same
        // time.
        synchronized (CachedData.class) {
            // 2 * 24 * 3600 * 1000 = 172,800,000 ms, which still fits in an int.
            long twoDays = 2 * 24 * 3600 * 1000;
            deleteOldImagesAndNotes(getCacheDir(context, DIR_BOARDING_PASS), twoDays);

            List<BoardingPass> oldPasses = DbUtils.query(
                    BoardingPass.class,
                    new DbUtils.QueryHelper<BoardingPass>(){
                        @Override
                        public PreparedQuery<BoardingPass> buildQuery(final QueryBuilder<BoardingPass, ?> qb) throws Exception {
                            // 172,800,000 ms is 48 hours, so this matches passes that departed
                            // more than two days ago.
                            AADateTime yesterdayDate = new AADateTime(new DateTime().minusMillis(172800000));
                            return qb.where().lt("depart_date", yesterdayDate).prepare();
                        }
                    });

            int numDeleted = 0;

            for (BoardingPass boardingPass : oldPasses) {
                numDeleted += boardingPass.deleteSilently();
            }

            // The analytics event fires only when at least one pass row was actually deleted.
            if (numDeleted > 0) {
                AAnalytics.trackAction(context, R.string.action_deleteExpiredBoardingPass, null);
            }

            // The L suffix is required: 40 days is 3,456,000,000 ms, which is above
            // Integer.MAX_VALUE (2,147,483,647).
            long fortyDaysMillis = 40L * 24 * 3600 * 1000;
            deleteOldImagesAndNotes(getCacheDir(context, DIR_PARKING), fortyDaysMillis);
            // 60 days is 5,184,000,000 ms, which also needs long arithmetic.
            long sixtyDaysMillis = 60L * 24 * 3600 * 1000;
            deleteOldMessagePrefs(context, sixtyDaysMillis);

            deleteOldDrinkCoupons(context);

            // Clear eligibility entries older than 3 days
            long threeDaysMillis = 3 * 24 * 3600 * 1000;
            deleteOldAnalyticsPnrEligibility(context,threeDaysMillis);
        }
    }

    /**
     * Deletes old drink coupons.
     * @param applicationContext Application context.
     */
    private static void deleteOldDrinkCoupons(Context applicationContext) {
        Map<String, String> prefs = PreferencesHelper.getPrefsByPrefix(applicationContext, DRINK_PREFIX);
        if (prefs == null || prefs.size() < 1) {
            return;
        }

        Set<String> keys = prefs.keySet();
        Date now = Calendar.getInstance().getTime();

        SharedPreferences.Editor editor = PreferencesHelper.getPreferences().edit();

        // The loop reads from the map returned by the prefix lookup and removes entries through a
        // separate editor, so the map being iterated is not changed.
        for (String k : keys) {
            String value = prefs.get(k);
            DrinkData drinkData = parseDrinkString(value);
            if (drinkData == null) {
                continue;
            }
            // A coupon counts as expired from the exact expiry millisecond onward.
            if (now.getTime() >= drinkData.getExpirationDate().getTime()) {
                DebugLog.d(TAG, "Removing drink coupon with key: " + k);
                editor.remove(k);
                editor.apply();
            }
        }
    }

    private static void deleteOldMessagePrefs(Context context, long millsToDelay) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, ?> allPrefs = prefs.getAll();
        Set<String> keys = allPrefs.keySet();

        for (String key : keys) {
            // Only MKEY keys are examined. Their values are read as Strings that end in ":"
            // followed by a date made of yyyy, MM and dd digits.
            if (key.startsWith("MKEY")) {

                String value = (String) allPrefs.get(key);
                int index = value.lastIndexOf(":");
                if (index < 0) {
                    DebugLog.w(TAG, "No : delimeter found in preference " + key + "-" + value + ". Skipping...");
                    continue;
                }

                // For "x:20131101", dateStr is "20131101". Its year field is 2013, its month field
                // is 11, and day takes everything after index 6, here 01.
                String dateStr = value.substring(index + 1);
                if (dateStr.length() < 8) {
                    DebugLog.d(TAG, "No date present in preference: " + key + "-" + value + ". Skipping...");
                    continue;
                }

                try {
                    Calendar keyDate = Calendar.getInstance();
                    int year = Integer.parseInt(dateStr.substring(0, 4));
                    int month = Integer.parseInt(dateStr.substring(4, 6));
                    int day = Integer.parseInt(dateStr.substring(6));
                    keyDate.set(year, month - 1, day);
                    long age = System.currentTimeMillis() - keyDate.getTimeInMillis();

                    // Entries exactly millsToDelay old are removed too.
                    if (age >= millsToDelay) {
                        // We stored everything in the default shared preferences,
                        // so we shouldn't need to check if the prefs exist before removing them
                        prefs.edit().remove(key).apply();
                        DebugLog.d(TAG, "Just removed: " + key);
                    }
                } catch (IllegalFormatException e) {
                    DebugLog.w(TAG, "Invalid format for preference " + key + "-" + value);
                } catch (NumberFormatException e) {
                    DebugLog.w(TAG, "Invalid format for preference " + key + "-" + value);
                }
            }
        }
    }

    /**
     * Only names ending in _Img or _Notes are removed, so the _imgPath files in the parking
     * directory are never aged out here.
     */
    private static void deleteOldImagesAndNotes(File f, final long millsToDelay) {
        File[] files = f.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                long time = pathname.lastModified();
                boolean delete = false;
                // A lastModified of 0 means the time is unknown, and such files are kept.
                if (time == 0) {
                    DebugLog.w(TAG, "File has no modified time: " + pathname);
                    return delete;
                }
                String name = pathname.getName();
                if ((name.endsWith("_Img") || name.endsWith("_Notes"))
                        && System.currentTimeMillis() - pathname.lastModified() >= millsToDelay) {
                    delete = true;
                }

                return delete;
            }
        });

        for (File file : files) {
            DebugLog.i(TAG, "Delting old file: " + file);
            file.delete();
        }
    }

    // PARKING

    /**
     * Stores information about the parking image into the cache and deletes current parking image information.
     *
     * @param context        Application context.
     * @param recordLocator Confirmation id.
     * @param img                The image to cache.
     */
    public static Bitmap storeParkingImg(Context context, String recordLocator, Bitmap img) {
        // The old image is deleted first. A null img therefore removes the current image and
        // stores nothing.
        deleteImg(context, recordLocator, DIR_PARKING);
        return saveImage(context, img, DIR_PARKING, recordLocator, true);
    }

    /**
     * @param context        Application context.
     * @param recordLocator Confirmation id.
     * @return true if the stored image path was deleted.
     */
    public static Boolean deleteParkingImagePath(Context context, String recordLocator) {
        // Returns false when no path file exists.
        File file = new File(getCacheDir(context, DIR_PARKING), recordLocator + "_imgPath");
        return file.delete();
    }

    /**
     * Stores the path of the parking image into the cache.
     *
     * @param context        Application context.
     * @param imgPath        The URI of the image on file.
     * @param recordLocator Confirmation id.
     */
    public static void saveParkingImagePath(Context context, String imgPath, String recordLocator) {
        File file = new File(getCacheDir(context, DIR_PARKING), recordLocator + "_imgPath");
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileWriter(file));
            // A null path leaves an empty file, so getParkingImagePath then returns "" rather than
            // null.
            if (imgPath != null) {
                out.print(imgPath);
            }
            DebugLog.i(TAG, "File saved: " + file);
        } catch (IOException e) {
            DebugLog.e(TAG, "Couldn't save notes " + file, e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Gets the parking Image path from cached data.
     *
     * @param context        Application context.
     * @param recordLocator Confirmation id.
     * @return The path on disk at which the image is saved.
     */
    public static String getParkingImagePath(Context context, String recordLocator) {
        // Stays null when the path file does not exist.
        String imgPathString = null;
        File imgPathFile = new File(getCacheDir(context, DIR_PARKING), recordLocator + "_imgPath");
        if (imgPathFile.exists()) {
            FileReader inputStreamReader;
            try {
                inputStreamReader = new FileReader(imgPathFile);
                try {
                    char[] buffer = new char[1024];
                    StringBuilder builder = new StringBuilder();
                    int bytesRead;
                    while ((bytesRead = inputStreamReader.read(buffer)) != -1) {
                        builder.append(buffer, 0, bytesRead);
                    }
                    imgPathString = builder.toString();
                    DebugLog.i(TAG, "File loaded: " + imgPathFile);
                } catch (IOException e) {
                    DebugLog.e(TAG, "Couldn't load notes " + imgPathFile, e);
                } finally {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        DebugLog.i(TAG, "Could not close: " + imgPathFile);
                    }
                }
            } catch (FileNotFoundException e) {
                DebugLog.i(TAG, "File does not exist: " + imgPathFile);
            }

        }
        return imgPathString;
    }

    /**
     * Stores the given notes into the cache. This deletes the existing cached data from disk first.
     *
     * @param context        Application context.
     * @param recordLocator Confirmation id.
     * @param notes          New notes string.
     */
    public static void storeParkingNotes(Context context, String recordLocator, String notes) {
        deleteNotes(context, recordLocator, DIR_PARKING);
        saveNotes(context, notes, DIR_PARKING, recordLocator);
    }

    /**
     * Does the parking image cache contain an image?
     *
     * @param context        Application context.
     * @param recordLocator Confirmation id.
     * @return true if the parking image cache contains and image, false otherwise.
     */
    public static boolean hasParkingImage(Context context, String recordLocator) {
        // Checks only that the file exists and can be read, not that it decodes. getParkingImage
        // can still return null.
        File imgFile = new File(getCacheDir(context, DIR_PARKING), recordLocator + "_Img");
        return imgFile.exists() && imgFile.canRead();
    }

    /**
     * Gets the parking image from cached data.
     *
     * @param context        Application context.
     * @param recordLocator Confirmation id.
     * @return The cached parking image.
     */
    public static Bitmap getParkingImage(Context context, String recordLocator) {
        return loadImage(context, recordLocator, DIR_PARKING);
    }

    /**
     * Gets the parking notes from cached data.
     *
     * @param context        Application context.
     * @param confirmationId Confirmation id.
     * @return The cached parking notes as a string.
     */
    public static String getParkingNotes(Context context, String confirmationId) {
        return loadNotes(context, confirmationId, DIR_PARKING);
    }

    // GENERAL NOTES

    public static String getGeneralNotes(Context context, String key){
        return loadNotes(context, key, DIR_GENERAL);
    }

    /**
     * Stores the given notes into the cache. This deletes the existing cached data from disk first.
     */
    public static void storeGeneralNotes(Context context, String key, String notes){
        deleteNotes(context, key, DIR_GENERAL);
        saveNotes(context, notes, DIR_GENERAL, key);
    }

    //DRINK COUPON

    public static void deleteDrinkCoupon(Context applicationContext, String key){
        // Removes the coupon that saveDrink stored under this key in shared preferences, and the
        // _Notes file in the drink directory.
        deleteNotes(applicationContext, key, DIR_DRINK_COUPON);
        PreferencesHelper.getPreferences().edit().remove(key).apply();
    }

    /**
     * Saves the eligibility of the specified record locator
     * The key is saved in the default shared prefs for persistence
     * Key format <checkineligibility_recordLocator, date>
     * For example <checkineligibility_ABC123: 20131101>
     *
     * @param   recordLocator The record locator
     */
    public static void saveAnalyticsPnrEligibilitySent(String recordLocator) {
        SharedPreferences.Editor editor = PreferencesHelper.getPreferences().edit();
        // deleteOldAnalyticsPnrEligibility parses this value as yyyyMMdd digits, so the date
        // string must keep that shape, for example 20131101.
        editor.putString(CHECKIN_ELIGIBILITY_PREFIX + "_" + recordLocator, AADateTimeUtils.getDate());
        editor.apply();
    }

    /**
     * Evaluates the current stored eligibility preferences looking for the given recordLocator
     *
     * @param   recordLocator The flight key (recordLocator) of the recordLocator data
     * @return  Returns true if the record locator exist, false otherwise
     */
    public static boolean isAnalyticsPnrEligibilitySent(Context context, String recordLocator) {

        // Set the eligibility preference key to search for
        StringBuilder eligibilityKey = new StringBuilder();
        eligibilityKey.append(CHECKIN_ELIGIBILITY_PREFIX);
        eligibilityKey.append("_");
        eligibilityKey.append(recordLocator);

        // Get the preference with the specified key
        Map<String, String> _itemList = PreferencesHelper.getPrefsByPrefix(context, CHECKIN_ELIGIBILITY_PREFIX);
        if (_itemList != null && _itemList.size() >= 1) {
            // Look for this location key
            for (String key : _itemList.keySet()) {
                // The match is an exact key comparison, so the record locator's case must match
                // the one saved.
                if (key.equals(eligibilityKey.toString())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Deletes old analytics pnr eligibility in the preferences
     * @param interval    Specifies the amount of time record data can remain
     */
    public static void deleteOldAnalyticsPnrEligibility(Context context, long interval) {

        // Get the preference with the specified key
        Map<String, String> _itemList = PreferencesHelper.getPrefsByPrefix(context, CHECKIN_ELIGIBILITY_PREFIX);
        if (_itemList == null || _itemList.size() < 1) {
            return; //There are no items available to modify
        }

        // Get the map contents
        Set<String> _keySet = _itemList.keySet();
        Date now = Calendar.getInstance().getTime();

        // Get the shared preferences in the default context
        SharedPreferences.Editor _editor = PreferencesHelper.getPreferences().edit();

        // Iterate through each key, check the expiration date
        // Remove all data that exceed the expiration times
        for (String _key : _keySet) {

            // Get the date stored as the value of the key
            String _dateStr = _itemList.get(_key);

            // Create a date to perform the comparison for determining deletion
            Calendar keyDate = Calendar.getInstance();
            // The value is expected to start with eight date digits. Anything after index 6
            // becomes part of the day.
            int year = Integer.parseInt(_dateStr.substring(0, 4));
            int month = Integer.parseInt(_dateStr.substring(4, 6));
            int day = Integer.parseInt(_dateStr.substring(6));
            keyDate.set(year, month - 1, day);
            if (System.currentTimeMillis() - keyDate.getTimeInMillis() >= interval) {
                _editor.remove(_key).apply();
                DebugLog.d(TAG, "PNR Eligibility removed: " + _key);
            }
        }
    }
}
