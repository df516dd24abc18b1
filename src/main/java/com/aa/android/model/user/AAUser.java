/*
 * Models one member as a row of the "users" table through ORMLite, together with a process-wide
 * cached current member and that member's tokens. getCurrentUser builds the cache from the member
 * held by UserManager, or else from the database row for the last login id or AA number remembered
 * in shared preferences. setCurrentUser replaces the cache and remembers the member for next time.
 * parse turns a login JSON response into an unsaved record, and saveSilently then creates or
 * updates the row depending on whether a member-data row with the same AA number exists. Access,
 * refresh and session tokens live in a separate private preferences file, not in the table.
 */
package com.aa.android.model.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.util.AACrypto;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.authentication.UserManager;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.aa.android.model.AADbObject;
import com.aa.android.model.AAError;
import com.aa.android.util.BusinessUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import org.apache.commons.lang3.text.WordUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class supplies the create and update calls that saveSilently makes directly.
 */
@DatabaseTable(tableName = "users")
public class AAUser extends AADbObject<AAUser> implements DbConstants {

    /**
     * 25 * 60 * 1000 = 1,500,000 ms; needsRelogin compares the milliseconds since lastLoginTime
     * against this, so a login recorded 26 minutes ago needs a new one.
     */
    public static final long DEFAULT_RELOGIN_TIME = 25 * 60 * 1000; // 25 minutes

    private static final String TAG = AAUser.class.getSimpleName();

    /**
     * Suffix of the private preferences file name: the package name, a dot, then this. The file
     * holds the tokens apart from the database row.
     */
    private static final String AAUSER_TOKENS_FILENAME = "AAUSER_TOKENS";

    /**
     * Cache behind getCurrentUser. It is read and written only inside the static synchronized
     * getCurrentUser and setCurrentUser, so every access holds the class lock.
     */
    private static AAUser sCurrentUser = null;

    /**
     * Keys in the app's default preferences that remember the last member; setLastUser writes all
     * three together or none of them.
     */
    private static final String KEY_AANUM = "aaNumber";
    private static final String KEY_LOGIN_ID = "aa:login_id";
    private static final String KEY_LASTNAME = "aaLastName";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * aa_number and login_id are both non-null and unique, so canSave refuses a record that is
     * missing either one.
     */
    @DatabaseField(columnName = "aa_number", canBeNull = false, unique = true)
    private String aaNumber;

    @DatabaseField(columnName = "login_id", canBeNull = false, unique = true)
    private String loginId;

    @DatabaseField(columnName = "first_name")
    private String firstName;

    @DatabaseField(columnName = "last_name")
    private String lastName;

    /**
     * With useGetSet, ORMLite reads this column through getEncryptedPassword and fills it through
     * setEncryptedPassword. Writing a row therefore encrypts the in-memory password only while
     * stay-logged-in is on, and stores "" otherwise.
     */
    @DatabaseField(columnName = "secret", useGetSet = true)
    private String encryptedPassword;

    @DatabaseField(columnName = "twitter_eligible")
    private boolean twitterEligible;

    @DatabaseField(columnName = "tier_level_code")
    private String tierLevel;

    @DatabaseField(columnName = "tier_description")
    private String tierDescription;

    @DatabaseField(columnName = "message_param")
    private String messageParam;

    @DatabaseField(columnName = "is_logged_in")
    private boolean isLoggedIn;

    /**
     * Linked member-data row. foreignAutoCreate inserts it on create when its id is still unset,
     * and foreignAutoRefresh reloads it whenever this row is loaded.
     */
    @DatabaseField(columnName = "account_id", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, unique = true, uniqueIndex = true)
    private AAdvantageData aaData;

    @DatabaseField(columnName = "is_cobranded_card_member")
    private boolean isCobrandedCardMember;

    /**
     * These three fields and loginStatus have no column, so a record read back from the database
     * has none of them.
     */
    private String infoMessage;
    private AAError.ErrorMessage errorMessage;
    private String password;

    @DatabaseField(columnName = "last_login_time")
    private long lastLoginTime;

    /**
     * Fixed keys inside the token file, so each member who logs in overwrites the previous
     * member's access and refresh tokens.
     */
    private final String KEY_ACCESS_TOKEN = "accessToken";
    private final String KEY_REFRESH_TOKEN = "refreshToken";
    private LoginStatus loginStatus;

    /**
     * aaData starts non-null so setters can write into it; getAAData also recreates it if a load
     * leaves it null.
     */
    public AAUser() {
        aaData = new AAdvantageData();
    }

    /**
     * The record and its member data carry the same number, which saveSilently uses to find the
     * stored data row.
     */
    public AAUser(String aaNumber) {
        this.aaNumber = aaNumber;
        this.aaData = new AAdvantageData(aaNumber);
    }

    /**
     * Never returns null. The member whom the app's sign-in holds (UserManager) comes first, with
     * the member's data; otherwise, when no stored user is found, or the stored one is not logged
     * in, an empty AAUser is cached. Later calls return that same instance until setCurrentUser
     * replaces it (UserManager empties it whenever its member changes).
     */
    @NonNull
    public static synchronized AAUser getCurrentUser() {
        // The cache is rebuilt only while it is null, which happens at start or after
        // setCurrentUser(null).
        if (sCurrentUser == null) {
            User signedIn = UserManager.getCurrentUser();
            // Only when UserManager has no member does the code fall back to the database.
            // getLastUser returns null when nothing is remembered or matched.
            AAUser user = signedIn != null ? fromSignedIn(signedIn) : getLastUser();
            // A stored record whose isLoggedIn is false is discarded. The empty replacement has no
            // AA number and is not logged in, so saveSilently on it writes nothing.
            sCurrentUser = (user != null && user.isLoggedIn()) ? user : new AAUser();
        }

        return sCurrentUser;
    }

    /** The signed-in member as this record, with the member's data as the older login set them. */
    private static AAUser fromSignedIn(User signedIn) {
        AAUser user = new AAUser(signedIn.getAaNumber());
        user.setLoginId(signedIn.getLoginId());
        user.setFirstName(signedIn.getFirstName());
        user.setLastName(signedIn.getLastName());
        user.setTierDescription(signedIn.getStatusLevel());
        user.setTwitterEligible(signedIn.getTwitterEligible());
        user.setCobrandedCardMember(signedIn.isCobrandedCardMember());
        // Marked logged in so that getCurrentUser keeps this record instead of replacing it with
        // an empty one.
        user.setIsLoggedIn(true);
        AAdvantageData data = user.getAAData();
        data.setFirstName(signedIn.getFirstName());
        data.setLastName(signedIn.getLastName());
        data.setName(signedIn.getFullName());
        data.setStatusStr(signedIn.getStatusLevel());
        // The server sends the date as yyyy-MM-dd; the card reads it as the older login stored it.
        String statusExpiration = signedIn.getStatusExpiration();
        // The empty check avoids LocalDate.parse on "", which would throw. An ISO date becomes a
        // three-letter month, a two-digit day and a four-digit year, in the default locale.
        data.setStatusExpr(statusExpiration.isEmpty() ? "" : DateTimeFormat.forPattern("MMM dd, yyyy").print(LocalDate.parse(statusExpiration)));
        data.setTotalAwardMileage(signedIn.getAwardMiles());
        return user;
    }

    /**
     * Passing null clears the cache so the next getCurrentUser rebuilds it. setLastUser then
     * leaves the remembered keys untouched.
     */
    public static synchronized void setCurrentUser(AAUser user) {
        DebugLog.d(TAG, "setting current user: %s", user);
        sCurrentUser = user;
        setLastUser(user);
    }

    /**
     * When no login id is remembered, the remembered AA number stands in, matching the aa_number
     * fallback in queryWithLoginId. The result is null when neither key is set.
     */
    public static String getLastUserLoginId() {
        String loginId = PreferencesHelper.getString(KEY_LOGIN_ID, null);

        DebugLog.d(TAG,  "loginId from preferences: %s", loginId);

        if (loginId == null) {
            loginId = getLastUserAANumber();
        }

        return loginId;
    }

    public static String getLastUserAANumber() {
        String lastAANum = PreferencesHelper.getString(KEY_AANUM, null);
        DebugLog.d(TAG, "aaNumber from preferences: %s", lastAANum);
        return lastAANum;
    }

    public static String getLastUserLastname() {
        String lastName = PreferencesHelper.getString(KEY_LASTNAME, null);
        DebugLog.d(TAG, "lastname from preferences: %s", lastName);
        return lastName;
    }

    /**
     * Returns null when neither remembered value matches a row; getCurrentUser turns that null
     * into an empty user.
     */
    private static AAUser getLastUser() {
        return queryWithLoginIdOrAANumber(getLastUserLoginId(), getLastUserAANumber());
    }

    /**
     * Writes only when the AA number, login id and last name are all non-empty, so the three keys
     * always describe one member and otherwise keep the previous member. Because getLoginId falls
     * back to the AA number, a record without a login id remembers its AA number under the
     * login-id key.
     */
    private static void setLastUser(AAUser lastUser) {
        if (lastUser != null && !Objects.isNullOrEmpty(lastUser.getAANumber())
                && !Objects.isNullOrEmpty(lastUser.getLoginId()) && !Objects.isNullOrEmpty(lastUser.getLastName())) {
            synchronized (AAUser.class) {
                PreferencesHelper.saveString(KEY_AANUM, lastUser.getAANumber());
                PreferencesHelper.saveString(KEY_LOGIN_ID, lastUser.getLoginId());
                PreferencesHelper.saveString(KEY_LASTNAME, lastUser.getLastName());
            }
        }
    }

    /**
     * Returns null for a null number or when no row matches; with several matches, queryForFirst
     * takes the first one.
     */
    public static AAUser queryWithAANumber(String aaNumber) {
        if (aaNumber == null) {
            return null;
        }

        // The number is bound as a query argument rather than spliced into SQL. LIKE without a %
        // or _ in the value matches the whole text, and SQLite compares ASCII letters without
        // regard to case.
        final SelectArg selectArg = new SelectArg(aaNumber);
        AAUser pUser = DbUtils.queryForFirst(AAUser.class, new DbUtils.QueryHelper<AAUser>() {
            @Override
            public PreparedQuery<AAUser> buildQuery(QueryBuilder<AAUser, ?> qb) throws Exception {
                return qb.where().like("aa_number", selectArg).prepare();
            }
        });

        if (pUser != null) {
            DebugLog.d(TAG, "Found AAUser in database for aaNumber: %s, -> %s", aaNumber, pUser);
            return pUser;
        } else {
            DebugLog.d(TAG, "could not find current AAUser in db");
            return null;
        }
    }

    public static AAUser queryWithLoginId(String loginId) {
        if (loginId == null) {
            return null;
        }

        // Bound the same way as in queryWithAANumber.
        final SelectArg selectArg = new SelectArg(loginId);
        AAUser pUser = DbUtils.queryForFirst(AAUser.class, new DbUtils.QueryHelper<AAUser>() {
            @Override
            public PreparedQuery<AAUser> buildQuery(QueryBuilder<AAUser, ?> qb) throws Exception {
                return qb.where().like("login_id", selectArg).prepare();
            }
        });

        if (pUser != null) {
            DebugLog.d(TAG, "Found AAUser in database for loginId: %s, -> %s", loginId, pUser);
            return pUser;
        } else {
            // fall back to legacy entries stored by AA number
            return queryWithAANumber(loginId);
        }
    }

    /**
     * Runs up to three queries: login_id = loginId, then aa_number = loginId inside
     * queryWithLoginId, then aa_number = aaNumber.
     */
    public static AAUser queryWithLoginIdOrAANumber(String loginId, String aaNumber) {
        AAUser user = queryWithLoginId(loginId);
        if (user != null) {
            return user;
        } else {
            return queryWithAANumber(aaNumber);
        }
    }

    /**
     * Looked up again on every token read or write, using the context that AALibUtils holds;
     * MODE_PRIVATE keeps the file to this app.
     */
    private SharedPreferences getSharedPreferences() {
        Context context = AALibUtils.get().getContext();
        return context.getSharedPreferences(context.getPackageName() + "." + AAUSER_TOKENS_FILENAME, Context.MODE_PRIVATE);
    }

    // parses a login response
    public static AAUser parse(String response) throws JSONException {
        Context context = AALibUtils.get().getContext();
        AAUser pUser = new AAUser();
        // Throws JSONException when the body is not JSON or has no "login" object.
        JSONObject jLogin = new JSONObject(response).getJSONObject("login");
        // A missing flag reads as false, which takes the failure branch below.
        boolean loginSuccess = jLogin.optBoolean("loginSuccessful");

        pUser.setIsLoggedIn(loginSuccess);
        pUser.setLoginStatus(LoginStatus.fromString(jLogin.optString("loginStatus")));
        // getString throws when "infoMessages" is absent, on a failed login as well as a
        // successful one.
        pUser.setInfoMessage(jLogin.getString("infoMessages"));

        // On failure only the flags, the error message and the info message are set; names, number
        // and tokens stay empty.
        if (!loginSuccess) {
            pUser.password = null;
            pUser.encryptedPassword = null;
            pUser.isLoggedIn = false;
            pUser.setErrorMessage(AAError.getErrorMessageIfPresent(context, jLogin));
        } else {
            // A successful response must carry "accountInfo", "firstName", "lastName" and
            // "tokenId", or getString and getJSONObject throw.
            JSONObject accountInfo = jLogin.getJSONObject("accountInfo");

            com.aa.android.model.user.AAdvantageData data = pUser.getAAData();
            if (data == null) {
                data = new com.aa.android.model.user.AAdvantageData();
            }

            String s = accountInfo.getString("firstName");
            pUser.setFirstName(s);
            data.setFirstName(s);

            s = accountInfo.getString("lastName");
            pUser.setLastName(s);
            data.setLastName(s);

            data.setName(AATextUtils.buildFullName(pUser.getFirstName(), pUser.getLastName()));

            // The flag is optional; when it is absent, twitterEligible keeps its default of false.
            if (accountInfo.has("twitterEligible")) {
                pUser.setTwitterEligible(accountInfo.getBoolean("twitterEligible"));
            }

            // tierLevel might be null
            if (!accountInfo.isNull("tierLevel")) {
                JSONObject tierLevel = accountInfo.getJSONObject("tierLevel");
                String code = tierLevel.getString("code").trim();
                String desc = tierLevel.getString("description").trim();

                pUser.setTierLevelCode(code);
                pUser.setTierDescription(desc);

                data.setStatusStr(desc);
            }

            // An absent or null mileage leaves the member data's total unchanged.
            if (!accountInfo.isNull("awardMileage")) {
                int awardMileage = accountInfo.getInt("awardMileage");
                data.setTotalAwardMileage(awardMileage);
            }

            // Without this number aaNumber stays null, so saveSilently later returns a not-written
            // status.
            if (!accountInfo.isNull("aadvantageNumber")) {
                String aaNum = accountInfo.getString("aadvantageNumber");
                pUser.setAANumber(aaNum);
                data.setAadvantageNum(aaNum);
            }

            if (accountInfo.has("cobrandedCardMember")) {
                pUser.setCobrandedCardMember(accountInfo.getBoolean("cobrandedCardMember"));
            }

            // Only a non-null, non-empty value is kept, uppercased and trimmed; otherwise
            // messageParam stays null and getMessageParam returns "".
            if (!jLogin.isNull("messageParams")) {
                String value =jLogin.getString("messageParams");
                if ((value != null) && (value.length() >= 1)) {
                    pUser.setMessageParam(value.toUpperCase().trim());
                }
            }

            // Must come after setAANumber because the session token is stored under the AA number
            // as its key.
            pUser.setLoginSessionToken(jLogin.getString("tokenId"));
            pUser.setAAData(data);
        }

        return pUser;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public Class<AAUser> getHandledClass() {
        return AAUser.class;
    }

    /**
     * Checks the raw loginId field, not getLoginId, so a record with only an AA number cannot be
     * saved.
     */
    @Override
    public boolean canSave() {
        return (aaNumber != null)
                && (loginId != null)
                && (aaData != null)
                && aaData.canSave();
    }

    // clears the current user's credentials and logs out
    public void logOut() {
        // Local credentials are cleared and saved first, then the shared logout runs through the
        // business bridge.
        resetCurrentUser();
        BusinessUtils.get().getCoreBusinessBridge().logOut();
    }

    /**
     * Acts on the cached current user, building one first if none is cached. Because
     * stay-logged-in is switched off before the save, getEncryptedPassword stores "" as the
     * secret. Putting a null token value removes that key, so the token getters then return "".
     */
    public static void resetCurrentUser() {
        AAUser currentUser = AAUser.getCurrentUser();
        currentUser.setEncryptedPassword(null);
        currentUser.setPassword(null);
        currentUser.setIsLoggedIn(false);
        currentUser.setRefreshToken(null);
        currentUser.setAccessToken(null);
        currentUser.setCobrandedCardMember(false);
        setStayLoggedIn(false);
        currentUser.saveSilently();
    }

    /**
     * App-wide setting that defaults to false when it has never been saved.
     */
    public static boolean stayLoggedIn() {
        return PreferencesHelper.getBoolean("stay_logged_in", false);
    }

    public static void setStayLoggedIn(boolean stayLoggedIn) {
        PreferencesHelper.saveBoolean("stay_logged_in", stayLoggedIn);
    }

    /**
     * The password exists only in memory, after setPassword or after a load while stay-logged-in
     * was on.
     */
    public boolean hasSavedUsernameAndPassword() {
        return !Objects.isNullOrEmpty(getAANumber()) && !Objects.isNullOrEmpty(getPassword());
    }

    /**
     * Both the stay-logged-in setting and a stored AA number and password are required.
     */
    public boolean canAutoLogin() {
        return stayLoggedIn() && hasSavedUsernameAndPassword();
    }

    public String getFullName() {
        return AATextUtils.buildFullName(firstName, lastName);
    }

    /**
     * capitalizeFully lowercases each word and then capitalizes its first letter, so "JANE DOE"
     * becomes "Jane Doe".
     */
    public String getFullNameProperCase() {
        return WordUtils.capitalizeFully(getFullName());
    }


    // ------------
    // Getters & Setters

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * An empty number comes back as null, so callers only need a null check.
     */
    public String getAANumber() {
        return Objects.emptyToNull(aaNumber);
    }

    public void setAANumber(String aaNumber) {
        this.aaNumber = aaNumber;
    }

    /**
     * An empty or null login id falls back to the AA number, which may also be null.
     */
    public String getLoginId() {
        String loginId = Objects.emptyToNull(this.loginId);
        if (loginId == null) {
            loginId = getAANumber();
        }
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * Never returns null, recreating the member data if a load or setAAData left it null.
     */
    public AAdvantageData getAAData() {
        if (aaData == null) {
            aaData = new AAdvantageData();
        }
        return aaData;
    }

    public void setAAData(AAdvantageData aaData) {
        this.aaData = aaData;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public boolean isTwitterEligible() {
        return twitterEligible;
    }

    public void setTwitterEligible(boolean twitterEligible) {
        this.twitterEligible = twitterEligible;
    }

    public boolean isCobrandedCardMember() {
        return isCobrandedCardMember;
    }

    public void setCobrandedCardMember(boolean isCobrandedCardMember) {
        this.isCobrandedCardMember = isCobrandedCardMember;
    }

    /**
     * A null value is returned as "".
     */
    public String getMessageParam() {
        return Objects.nullToEmpty(messageParam);
    }

    /**
     * The value is uppercased and trimmed, and must not be null because toUpperCase is called on
     * it.
     */
    public void setMessageParam(String messageParams) {
        messageParam = messageParams.toUpperCase().trim();
    }

    public String getTierLevelCode() {
        return tierLevel;
    }

    public void setTierLevelCode(String tierLevel) {
        this.tierLevel = tierLevel;
    }

    @Nullable
    public String getTierDescription() {
        return tierDescription;
    }

    public void setTierDescription(String tierDescription) {
        this.tierDescription = tierDescription;
    }

    public AAError.ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(AAError.ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The session token is keyed by the AA number, so each member keeps a separate entry, unlike
     * the access and refresh tokens.
     */
    @Nullable
    public String getLoginSessionToken() {
        return getSharedPreferences().getString(aaNumber, null);
    }

    public void setLoginSessionToken(String loginSessionToken) {
        getSharedPreferences().edit().putString(aaNumber, loginSessionToken).apply();
    }

    /**
     * loginStatus is not persisted, so a loaded record derives SUCCESS or FAILURE from isLoggedIn.
     * UNKNOWN or LOCKED is returned only after setLoginStatus.
     */
    public LoginStatus getLoginStatus() {
        if (loginStatus == null) {
            if (isLoggedIn()) {
                return LoginStatus.SUCCESS;
            } else {
                return LoginStatus.FAILURE;
            }
        } else {
            return loginStatus;
        }
    }

    public void setLoginStatus(LoginStatus loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setIsLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    // Note: don't save
    public String getPassword() {
        return password;
    }

    // Note: don't save
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * ORMLite calls this when writing the row. The value is recomputed on every call, so what gets
     * stored follows the current stay-logged-in setting.
     */
    public String getEncryptedPassword() {
        this.encryptedPassword = stayLoggedIn() ? AACrypto.encryptPassword(password) : "";
        return encryptedPassword;
    }

    public String getRawEncryptedPassword() {
        return encryptedPassword;
    }

    /**
     * ORMLite calls this on load. While stay-logged-in is off, the column value is ignored and
     * neither password field changes.
     */
    public void setEncryptedPassword(String encryptedPassword) {
        if (stayLoggedIn()) {
            this.encryptedPassword = encryptedPassword;
            this.password = AACrypto.decryptPassword(encryptedPassword);
        }
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * When lastLoginTime was never set it is 0, so the result is the whole current epoch time and
     * needsRelogin is true.
     */
    public long timeSinceLastLogin() {
        return System.currentTimeMillis() - getLastLoginTime();
    }

    public boolean needsRelogin() {
        return timeSinceLastLogin() > DEFAULT_RELOGIN_TIME;
    }

    /**
     * Never returns null. A status of (false, false, 0) means nothing was written: aaData or
     * aaNumber was null, or the database call threw.
     */
    @Override
    public Dao.CreateOrUpdateStatus saveSilently() {
        Dao.CreateOrUpdateStatus result = null;

        if (aaData == null || aaNumber == null) {
            return new Dao.CreateOrUpdateStatus(false, false, 0);
        }

        // First, check if AAdvantageData exists in db or not
        final SelectArg selectArg = new SelectArg(aaNumber);
        // Whether a member-data row with this AA number exists decides between update and create.
        AAdvantageData pAAData = DbUtils.queryForFirst(AAdvantageData.class, new DbUtils.QueryHelper<AAdvantageData>() {
            @Override
            public PreparedQuery<AAdvantageData> buildQuery(QueryBuilder<AAdvantageData, ?> qb) throws Exception {
                return qb.where().like("aa_number", selectArg).prepare();
            }
        });

        if (pAAData != null) {
            // AAdvantageData exists already. Do update() the current AAUser to dB.
            DebugLog.d(TAG, "Found AAdvantageData from dB for aaNumber: %s. Next do update() ...", aaNumber);
            // A record built in memory, such as one from parse or fromSignedIn, has id 0.
            // Borrowing the stored row's id makes update target that existing row.
            if (id == 0) {
                AAUser stored = queryWithAANumber(aaNumber);
                if (stored != null) {
                    id = stored.getId();
                }
            }
            // Points account_id at the existing data row instead of leaving the link unset.
            if (aaData.getId() == 0) {
                aaData.setId(pAAData.getId());
            }
            try {
                int numRows = super.update();
                result = new Dao.CreateOrUpdateStatus(false, true, numRows);
            } catch (SQLException e) {
                DebugLog.w(TAG, "Exception in updating AAUser");
                result = null;
            }

        } else {
            // AAdvantageData does not exist from dB. Do create() the current AAUser to dB.
            DebugLog.d(TAG, "Could not found AAdvantageData from dB for aaNumber: %s , go ahead and create() ...", aaNumber);
            try {
                // Inserting the row also inserts the linked member data first, through
                // foreignAutoCreate.
                int numRows = super.create();
                result = new Dao.CreateOrUpdateStatus(true, false, numRows);
            } catch (SQLException e) {
                DebugLog.w(TAG, "Exception in creating AAUser");
                result = null;
            }
        }

        // Covers both caught exceptions, which leave result null.
        if (result == null) {
            result = new Dao.CreateOrUpdateStatus(false, false, 0);
        }
        return result;
    }

    /**
     * Returns "" when no token is stored.
     */
    public String getAccessToken() {
        return getSharedPreferences().getString(KEY_ACCESS_TOKEN, "");
    }

    public String getRefreshToken() {
        return getSharedPreferences().getString(KEY_REFRESH_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        getSharedPreferences().edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public void setRefreshToken(String refreshToken) {
        getSharedPreferences().edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    /**
     * With an access token "abc" this returns "Bearer abc"; with none stored it returns "Bearer "
     * followed by nothing.
     */
    public String getAccessTokenHeader() {
        return String.format("Bearer %1$s", getAccessToken());
    }

    /**
     * Reports only whether the three key fields are null, not their values.
     */
    @Override
    public String toString() {
        final String aaNumNull = String.valueOf(aaNumber == null);
        final String loginIdNull = String.valueOf(loginId == null);
        final String aaDataNull = String.valueOf(aaData == null);

        return String.format("%s [aaNumber isNull? %s, loginId isNull? %s, aaData isNull? %s]", super.toString(), aaNumNull, loginIdNull, aaDataNull);
    }

    /**
     * Prints the raw secret column and the other fields, for debugging.
     */
    @Override
    public String toDebugString() {
        return "AAUser{"
                + "id=" + id
                + ", aaNumber='" + aaNumber + '\''
                + ", loginId='" + loginId + '\''
                + ", firstName='" + firstName + '\''
                + ", lastName='" + lastName + '\''
                + ", secret='" + encryptedPassword + '\''
                + ", twitterEligible=" + twitterEligible
                + ", tierLevel='" + tierLevel + '\''
                + ", tierDescription='" + tierDescription + '\''
                + ", messageParam='" + messageParam + '\''
                + ", isLoggedIn=" + isLoggedIn
                + ", aaData=" + aaData
                + ", errorMessage=" + errorMessage
                + '}';
    }

    /**
     * Compares the persisted fields plus the in-memory password and the member data. It does not
     * compare the secret, the co-branded flag, the login time, the messages or the login status.
     */
    @Override
    public void assertEquals(AAUser rhs) {
        Objects.assertEquals(id, rhs.id);
        Objects.assertEquals(loginId, rhs.loginId);
        Objects.assertEquals(aaNumber, rhs.aaNumber);
        Objects.assertEquals(firstName, rhs.firstName);
        Objects.assertEquals(lastName, rhs.lastName);
        Objects.assertEquals(getPassword(), rhs.getPassword());
        Objects.assertEquals(twitterEligible, rhs.twitterEligible);
        Objects.assertEquals(tierLevel, rhs.tierLevel);
        Objects.assertEquals(tierDescription, rhs.tierDescription);
        Objects.assertEquals(messageParam, rhs.messageParam);
        Objects.assertEquals(isLoggedIn, rhs.isLoggedIn);

        getAAData().assertEquals(rhs.getAAData());
    }


    /// LoginStatus
    public enum LoginStatus implements Parcelable {
        /**
         * UNKNOWN has no text, so its toString returns null.
         */
        UNKNOWN(null),
        SUCCESS("SUCCESS"),
        FAILURE("FAILURE"),
        LOCKED("LOCKED");

        private final String mStatus;

        LoginStatus(String status) {
            mStatus = status;
        }

        @Override
        public String toString() {
            return mStatus;
        }

        /**
         * Matches the constant's name exactly and with case, so "LOCKED" gives LOCKED. "locked",
         * null or any other text gives UNKNOWN.
         */
        @NonNull
        public static LoginStatus fromString(@Nullable String value) {
            if (value == null) {
                return LoginStatus.UNKNOWN;
            }

            for (LoginStatus status : LoginStatus.values()) {
                if (status.name().equals(value)) {
                    return status;
                }
            }
            return LoginStatus.UNKNOWN;
        }

        //parcelable
        public static final Parcelable.Creator<LoginStatus> CREATOR = new Parcelable.Creator<LoginStatus>() {
            // Reads back the name written by writeToParcel, so every constant round-trips,
            // including UNKNOWN, whose toString is null but whose name is "UNKNOWN".
            @Override
            public LoginStatus createFromParcel(Parcel in) {
                return LoginStatus.fromString(in.readString());
            }

            @Override
            public LoginStatus[] newArray(int size) {
                return new LoginStatus[size];
            }
        };

        /**
         * Writes name() rather than toString(), which would be null for UNKNOWN.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
