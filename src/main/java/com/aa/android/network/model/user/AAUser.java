/*
 * Keeps the signed-in account both as an ORMLite row in the "users" table and as one process-wide
 * current user. getCurrentUser restores that user lazily from the database, looking it up by the
 * login id and aaNumber that setCurrentUser last wrote to Preferences, and falls back to a blank
 * instance when no row is found or the row is not logged in. parse builds an unsaved instance from
 * a login response, and logOut clears the credentials, saves the row and drops the current user.
 * The plain password lives only in memory and reaches the "secret" column through
 * getEncryptedPassword and setEncryptedPassword, which ORMLite calls because of useGetSet. The
 * peek methods only read reservation data that CacheStore already holds under a key derived from
 * this user.
 */
package com.aa.android.network.model.user;

import android.content.Context;

import com.aa.android.AApplication;
import com.aa.android.StringUtils;
import com.aa.android.network.CacheStore;
import com.aa.android.network.api.ReservationListApi$Callable;
import com.aa.android.network.model.AADbObject;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.CryptoUtil;
import com.aa.android.util.Logger;
import com.aa.android.util.Preferences;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.LoginSettings;
import com.aa.android.webservices.ServiceErrorInfo;
import com.aa.android.webservices.reservation.CompleteReservationList;
import com.aa.android.webservices.reservation.FlightData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.List;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "users")
public class AAUser extends AADbObject<AAUser>
{
    // 25 minutes in milliseconds
    public static final long DEFAULT_RELOGIN_TIME = 1500000L;
    private static final String TAG = AAUser.class.getSimpleName();
    /**
     * These Preferences keys are written together by setLastUser and read back by
     * getLastUserAANumber and getLastUserLoginId.
     */
    private static final String KEY_AANUM = "aaNumber";
    private static final String KEY_LOGIN_ID = "aa:login_id";


    /**
     * Null means the current user has not been resolved yet, so the next getCurrentUser call
     * queries the database again; it is read and written only from synchronized static methods.
     */
    private static AAUser sCurrentUser;

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * Both identifying columns are non-null and unique, and canSave checks them before a save is
     * attempted.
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
     * Because of useGetSet, ORMLite reads and writes this column through the getter and setter, so
     * the stored value is recomputed from password on each write and is decrypted into password on
     * each read.
     */
    @DatabaseField(columnName = "secret", useGetSet = true)
    private String encryptedPassword;

    /**
     * Not annotated, so the plain password is never written as its own column.
     */
    private String password;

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

    @DatabaseField(columnName = "last_login_time")
    private long lastLoginTime;

    /**
     * ORMLite creates and refreshes the linked account row together with this one, and the unique
     * constraint allows one user row per account row.
     */
    @DatabaseField(foreign = true, columnName = "account_id",
            foreignAutoCreate = true, foreignAutoRefresh = true,
            unique = true, uniqueIndex = true)
    private AAdvantageData aaData;

    /**
     * Set only by parse on a failed login; it has no column, so it is lost when the row is
     * reloaded.
     */
    private ServiceErrorInfo errorMessage;

    // default constructor for ORMLite
    public AAUser()
    {
        // Starts with an empty account object, so a new instance has non-null aaData before
        // ORMLite fills in the stored one.
        aaData = new AAdvantageData();
    }

    public AAUser(String aaNumber)
    {
        this.aaNumber = aaNumber;
        this.aaData = new AAdvantageData(aaNumber);
    }

    public static synchronized AAUser getCurrentUser()
    {
        if (sCurrentUser == null)
        {
            AAUser lastUser = getLastUser();
            // For example, a stored row whose is_logged_in is false (as logOut leaves it) is
            // ignored here, and a blank AAUser becomes current instead.
            sCurrentUser = (lastUser == null || !lastUser.isLoggedIn()) ? new AAUser() : lastUser;
        }
        return sCurrentUser;
    }

    public static synchronized void setCurrentUser(AAUser user)
    {
        Logger.info(TAG, "setting current user: %s", user);
        sCurrentUser = user;
        // Passing null clears only the in-memory user, because setLastUser ignores null and the
        // Preferences keys keep pointing at the last account.
        setLastUser(user);
    }

    public static String getLastUserLoginId()
    {
        String loginId = Preferences.getString(KEY_LOGIN_ID, null);
        Logger.info(TAG, "loginId from preferences: %s", loginId);
        // With no stored login id the aaNumber is used in its place, which matches the fallback in
        // getLoginId.
        return (loginId != null ? loginId : getLastUserAANumber());
    }

    public static String getLastUserAANumber()
    {
        String aaNumber = Preferences.getString(KEY_AANUM, null);
        Logger.info(TAG, "aaNumber from preferences: %s", aaNumber);
        return aaNumber;
    }

    private static AAUser getLastUser()
    {
        // Looks up by login id first and by aaNumber only if that finds no row.
        return queryWithLoginIdOrAANumber(getLastUserLoginId(), getLastUserAANumber());
    }

    private static void setLastUser(AAUser user)
    {
        // Both values must be non-blank before either is written, so the two keys are always
        // updated as a pair.
        if (user != null && !StringUtils.isBlank(user.getAANumber()) &&
                !StringUtils.isBlank(user.getLoginId()))
        {
            Preferences.putString(KEY_AANUM, user.getAANumber());
            Preferences.putString(KEY_LOGIN_ID, user.getLoginId());
        }
    }

    public static AAUser queryWithAANumber(String aa)
    {
        // A null result means no stored row matches; only a log line differs between the two
        // outcomes.
        AAUser user = queryForFirstEq(AAUser.class, "aa_number", aa);
        if (user != null)
        {
            Logger.info(TAG, "Found AAUser in database for aaNumber: %s, -> %s", aa, user);
        }
        else
        {
            Logger.warn(TAG, "could not find current AAUser in db");
        }
        return user;
    }

    public static AAUser queryWithLoginId(String login)
    {
        AAUser user = queryForFirstEq(AAUser.class, "login_id", login);
        if (user != null)
        {
            Logger.info(TAG, "Found AAUser in database for loginId: %s, -> %s", login, user);
        }
        else
        {
            Logger.warn(TAG, "could not find current AAUser in db");
        }
        return user;
    }

    public static AAUser queryWithLoginIdOrAANumber(String login, String aa)
    {
        AAUser user = queryWithLoginId(login);
        if (user == null)
        {
            user = queryWithAANumber(aa);
        }
        return user;
    }

    /**
     * The response must contain a "login" object or JSONException is thrown. The returned user is
     * neither saved nor made current, and its loginId is never set here, so getLoginId falls back
     * to the parsed aaNumber and canSave stays false until setLoginId is called.
     */
    public static AAUser parse(String jsonText) throws JSONException
    {
        Context context = AApplication.getContext();
        AAUser user = new AAUser();
        JSONObject obj = new JSONObject(jsonText);
        JSONObject login = obj.getJSONObject("login");

        boolean loginSuccessful = login.optBoolean("loginSuccessful");
        user.setIsLoggedIn(loginSuccessful);


        // On a failed login the credentials are cleared and the server error is kept in
        // errorMessage for the caller.
        if (!loginSuccessful)
        {
            user.password = null;
            user.encryptedPassword = null;
            user.isLoggedIn = false;
            user.setErrorMessage(AAWebServiceClient.parseErrorFromJson(context, login));
        }
        else
        {
            // accountInfo, firstName and lastName are required, because getJSONObject and
            // getString throw when they are missing.
            JSONObject accountInfo = login.getJSONObject("accountInfo");
            AAdvantageData aa = user.getAAData();
            if (aa == null)
            {
                aa = new AAdvantageData();
            }

            String firstName = accountInfo.getString("firstName");
            user.setFirstName(firstName);
            aa.setFirstName(firstName);

            String lastName = accountInfo.getString("lastName");
            user.setLastName(lastName);
            aa.setLastName(lastName);

            aa.setName(CommonUtils.joinNames(firstName, lastName));

            // When the key is absent, twitterEligible keeps its default of false.
            if(accountInfo.has("twitterEligible"))
            {
                user.setTwitterEligible(accountInfo.getBoolean("twitterEligible"));
            }

            // isNull is true both for a missing key and for a JSON null, and in either case the
            // tier fields stay unset.
            if (!accountInfo.isNull("tierLevel"))
            {
                JSONObject tier = accountInfo.getJSONObject("tierLevel");
                String tierCode = tier.getString("code").trim();
                String tierDesc = tier.getString("description").trim();
                user.setTierLevelCode(tierCode);
                user.setTierDescription(tierDesc);
                aa.setStatusStr(tierDesc);
            }
            if (!accountInfo.isNull("awardMileage"))
            {
                aa.setTotalAwardMileage(accountInfo.getInt("awardMileage"));
            }

            if (!accountInfo.isNull("activeEVIPUser"))
            {
                aa.setSystemWideUpgrade(accountInfo.getBoolean("activeEVIPUser"));
            }

            // The number goes into both the user and its account data so the two objects stay
            // consistent.
            if (!accountInfo.isNull("AAdvantageNumber"))
            {
                String aaNumber = accountInfo.getString("AAdvantageNumber");
                user.setAANumber(aaNumber);
                aa.setAadvantageNum(aaNumber);
            }

            if (!login.isNull("messageParams"))
            {
                String messageParams = login.getString("messageParams");
                if (messageParams != null && messageParams.length() >= 1)
                {
                    // setMessageParam upper-cases and trims as well, so applying it twice gives
                    // the same result.
                    user.setMessageParam(messageParams.toUpperCase().trim());
                }
            }

            user.setAAData(aa);
        }
        return user;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public void setId(int id)
    {
        this.id = id;
    }

    @Override
    public Class<AAUser> getHandledClass()
    {
        return AAUser.class;
    }

    @Override
    public boolean canSave()
    {
        // Checks the raw fields, so an empty aaNumber passes here even though getAANumber would
        // return null for it.
        return this.aaNumber != null &&
                this.loginId != null &&
                this.aaData != null &&
                this.aaData.canSave();
    }

    /**
     * LoginSettings is disabled and the password cleared before saveSilently, so the row is
     * written with an empty secret and is_logged_in false; the current user is dropped only after
     * that save.
     */
    public void logOut()
    {
        this.encryptedPassword = null;
        this.password = null;
        this.isLoggedIn = false;
        LoginSettings.setEnabled(false);
        saveSilently();
        setCurrentUser(null);
    }

    public boolean hasSavedUsernameAndPassword()
    {
        // Checks the aaNumber, not the login id, together with the in-memory password.
        return !StringUtils.isBlank(getAANumber()) && !StringUtils.isBlank(getPassword());
    }

    public boolean canAutoLogin()
    {
        return LoginSettings.isEnabled() && hasSavedUsernameAndPassword();
    }

    public String getFullName()
    {
        return CommonUtils.joinNames(getFirstName(), getLastName());
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getAANumber()
    {
        return StringUtils.emptyToNull(aaNumber);
    }

    public void setAANumber(String aaNumber)
    {
        this.aaNumber = aaNumber;
    }

    public String getLoginId()
    {
        String loginId = StringUtils.emptyToNull(this.loginId);
        // For example, a loginId of "" with an aaNumber of "123" returns "123".
        return loginId != null ? loginId : getAANumber();
    }

    public void setLoginId(String loginId)
    {
        this.loginId = loginId;
    }

    public AAdvantageData getAAData()
    {
        return aaData;
    }

    public void setAAData(AAdvantageData aaData)
    {
        this.aaData = aaData;
    }

    public boolean isTwitterEligible()
    {
        return twitterEligible;
    }

    public void setTwitterEligible(boolean twitterEligible)
    {
        this.twitterEligible = twitterEligible;
    }

    public String getMessageParam()
    {
        return StringUtils.nullToEmpty(messageParam);
    }

    /**
     * The argument must be non-null, because it is upper-cased and trimmed before it is stored.
     */
    public void setMessageParam(String messageParam)
    {
        this.messageParam = messageParam.toUpperCase().trim();
    }

    public String getTierLevelCode()
    {
        return tierLevel;
    }

    public void setTierLevelCode(String tierLevel)
    {
        this.tierLevel = tierLevel;
    }

    public String getTierDescription()
    {
        return tierDescription;
    }

    public void setTierDescription(String tierDescription)
    {
        this.tierDescription = tierDescription;
    }

    public ServiceErrorInfo getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(ServiceErrorInfo errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public boolean isLoggedIn()
    {
        return isLoggedIn;
    }

    public void setIsLoggedIn(boolean isLoggedIn)
    {
        this.isLoggedIn = isLoggedIn;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * ORMLite calls this when it writes the row, and the call also overwrites the field: with
     * login saving disabled the stored secret becomes "", otherwise it is the encrypted current
     * password.
     */
    public String getEncryptedPassword()
    {
        if (LoginSettings.isEnabled())
        {
            encryptedPassword = CryptoUtil.encrypt(password);
        }
        else
        {
            encryptedPassword = "";
        }
        return encryptedPassword;
    }

    /**
     * ORMLite calls this when it loads a row; with login saving disabled the stored value is
     * ignored and password keeps whatever it held before.
     */
    public void setEncryptedPassword(String value)
    {
        if (LoginSettings.isEnabled())
        {
            encryptedPassword = value;
            password = CryptoUtil.decrypt(value);
        }
    }

    public void setLastLoginTime(long time)
    {
        lastLoginTime = time;
    }

    public long getLastLoginTime()
    {
        return lastLoginTime;
    }

    public long timeSinceLastLogin()
    {
        // If no login time was ever set (0), this returns the full current epoch time, so
        // needsRelogin is true.
        return System.currentTimeMillis() - getLastLoginTime();
    }

    public boolean needsRelogin()
    {
        // For example, a login at time T needs a relogin from T + 1,500,001 ms onward.
        return timeSinceLastLogin() > DEFAULT_RELOGIN_TIME;
    }

    public CompleteReservationList peekReservations()
    {
        // Only the cache is consulted here and no request is made; the result may be null, and the
        // other peek methods return empty values in that case.
        String tripsCacheKey = ReservationListApi$Callable.getCacheKey(this);
        return CacheStore.get(CompleteReservationList.class, tripsCacheKey);
    }

    public List<FlightData> peekNextReservations()
    {
        CompleteReservationList reservationList = peekReservations();
        return reservationList != null ?
                reservationList.getNextReservation() :
                Collections.<FlightData>emptyList();
    }

    public List<FlightData> peekFlights()
    {
        CompleteReservationList reservationList = peekReservations();
        return reservationList != null ?
                reservationList.getFlights() :
                Collections.<FlightData>emptyList();
    }

    public int peekFlightCount()
    {
        CompleteReservationList reservationList = peekReservations();
        return reservationList != null ? reservationList.getFlightCount() : 0;
    }

    @Override
    public String toString()
    {
        // Reports only whether the identifying fields are null, not their values.
        String aaNumIsNull = String.valueOf(aaNumber == null);
        String loginIdIsNull = String.valueOf(loginId == null);
        String aaDataIsNull = String.valueOf(aaData == null);
        return String.format("%s [aaNumber isNull? %s, loginId isNull? %s, aaData isNull? %s]",
                super.toString(), aaNumIsNull, loginIdIsNull, aaDataIsNull);
    }

    public String toDebugString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("AAUser{");

        sb.append("id=").append(id);
        sb.append(", aaNumber='").append(aaNumber).append('\'');
        sb.append(", loginId='").append(loginId).append('\'');
        sb.append(", firstName='").append(firstName).append('\'');
        sb.append(", lastName='").append(lastName).append('\'');
        // Prints the secret field as it currently is; that field is refreshed only when
        // getEncryptedPassword runs.
        sb.append(", secret='").append(encryptedPassword).append('\'');
        sb.append(", twitterEligible=").append(twitterEligible);
        sb.append(", tierLevel='").append(tierLevel).append('\'');
        sb.append(", tierDescription='").append(tierDescription).append('\'');
        sb.append(", messageParam='").append(messageParam).append('\'');
        sb.append(", isLoggedIn=").append(isLoggedIn);
        sb.append(", aaData=").append(aaData);
        sb.append(", errorMessage=").append(errorMessage);

        sb.append('}');
        return sb.toString();
    }

    @Override
    public void assertEquals(AAUser that)
    {
        // Compares the plain password through its getter rather than the secret column, and leaves
        // out lastLoginTime and errorMessage.
        Assert.assertEquals(this.id, that.id);
        Assert.assertEquals(this.loginId, that.loginId);
        Assert.assertEquals(this.aaNumber, that.aaNumber);
        Assert.assertEquals(this.firstName, that.firstName);
        Assert.assertEquals(this.lastName, that.lastName);
        Assert.assertEquals(this.getPassword(), that.getPassword());
        Assert.assertEquals(this.twitterEligible, that.twitterEligible);
        Assert.assertEquals(this.tierLevel, that.tierLevel);
        Assert.assertEquals(this.tierDescription, that.tierDescription);
        Assert.assertEquals(this.messageParam, that.messageParam);
        Assert.assertEquals(this.isLoggedIn, that.isLoggedIn);
        // Requires this user's aaData to be non-null, since the comparison is delegated to it.
        this.getAAData().assertEquals(that.getAAData());
    }
}
