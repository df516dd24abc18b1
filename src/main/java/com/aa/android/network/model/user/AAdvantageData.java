/*
 * AAdvantageData is an ORMLite row in the "accounts" table that holds one loyalty account's
 * profile, mileage balances, tier thresholds and upgrade history. The static parse method reads
 * the "myAccount" object of a JSON response and fills the scalar fields through setters. It also
 * builds the child Mile500Data and SystemwideData lists, and each child is built with a reference
 * to this parent. The data is then read back in two ways: getStatus maps the stored tier string to
 * EliteStatus, and the maxMilesForTier, maxPointsForTier and maxSegsForTier methods use that enum
 * to pick one of three threshold fields. canSave requires the account number, and assertEquals
 * checks two instances field by field, including both child collections.
 */
package com.aa.android.network.model.user;

import com.aa.android.AApplication;
import com.aa.android.StringUtils;
import com.aa.android.network.model.AADbObject;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.aa.android.webservices.AAWebServiceClient;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "accounts")
public class AAdvantageData extends AADbObject<AAdvantageData> {
    /**
     * Log tag for the debug lines in parse and the warning in getStatus.
     */
    private static final String TAG = AAdvantageData.class.getSimpleName();

    /**
     * Primary key generated by the database on insert; getId and setId expose it to the base
     * class.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * Required and unique, so a row without a number cannot be stored and a second row with the
     * same number conflicts; canSave tests only this field.
     */
    @DatabaseField(canBeNull = false, columnName = "aa_number", unique = true)
    private String aaNumber;

    /**
     * Derived from the first and last names by CommonUtils.fullName in parse and in the AAUser
     * constructor; setFirstName and setLastName do not recompute it.
     */
    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "first_name")
    private String firstName;

    @DatabaseField(columnName = "last_name")
    private String lastName;

    /**
     * Raw tier text, trimmed by parse; it stays null when "tierLevel" is absent or JSON null, and
     * getStatus reads that as NONE.
     */
    @DatabaseField(columnName = "status_str")
    private String statusStr;

    @DatabaseField(columnName = "member_since")
    private String memberSince;

    @DatabaseField(columnName = "last_activity")
    private String lastActivity;

    /**
     * Lifetime and year-to-date counters, each copied from a required key of "accountBalance".
     */
    @DatabaseField(columnName = "prog_to_date_miles")
    private int progToDateMiles;

    @DatabaseField(columnName = "ytd_qual_points")
    private int ytdQualPoints;

    /**
     * The nine max* fields hold tier thresholds from "eliteStatusBean"; they stay 0 when that
     * object is absent or null, and the maxXForTier methods read them.
     */
    @DatabaseField(columnName = "max_gold_points")
    private int maxGoldPoints;

    @DatabaseField(columnName = "max_plat_points")
    private int maxPlatPoints;

    @DatabaseField(columnName = "max_exec_plat_points")
    private int maxExecPlatPoints;

    @DatabaseField(columnName = "ytd_qual_miles")
    private int ytdQualMiles;

    @DatabaseField(columnName = "max_gold_miles")
    private int maxGoldMiles;

    @DatabaseField(columnName = "max_plat_miles")
    private int maxPlatMiles;

    @DatabaseField(columnName = "max_exec_plat_miles")
    private int maxExecPlatMiles;

    @DatabaseField(columnName = "ytd_qual_segs")
    private int ytdQualSegs;

    @DatabaseField(columnName = "max_gold_segs")
    private int maxGoldSegs;

    @DatabaseField(columnName = "max_plat_segs")
    private int maxPlatSegs;

    @DatabaseField(columnName = "max_exec_plat_segs")
    private int maxExecPlatSegs;

    /**
     * Stays false unless "upgradeQualify" is present and non-null.
     */
    @DatabaseField(columnName = "upgrade_qualify")
    private boolean upgradeQualify;

    @DatabaseField(columnName = "miles_toward_upgrade")
    private int milesTowardUpgrade;

    /**
     * Read with optInt, so a missing key stores 0 rather than failing the parse.
     */
    @DatabaseField(columnName = "miles_with_expiration")
    private int milesWithExpiration;

    /**
     * After parse this is never null: it is the empty string when the source date is missing,
     * empty or cannot be parsed.
     */
    @DatabaseField(columnName = "miles_expiration_date")
    private String milesExpirationDate;                 // "MMM. dd, yyyy" format

    @DatabaseField(columnName = "mile_500_upgrade_balance")
    private int mile500UpgradeBalance;

    @DatabaseField(columnName = "million_miler_mileage")
    private int millionMilerMileage;

    @DatabaseField(columnName = "total_award_mileage")
    private int totalAwardMileage;

    /**
     * parse never sets this field or the next two; they change only through their setters.
     */
    @DatabaseField(columnName = "miles_until_upgrade")
    private int milesUntilUpgrade;

    @DatabaseField(columnName = "points_until_upgrade")
    private int pointsUntilUpgrade;

    @DatabaseField(columnName = "segments_until_upgrade")
    private int segmentsUntilUpgrade;

    /**
     * Copied from "previousBalance"; stays 0 when the upgrade balance summary is absent.
     */
    @DatabaseField(columnName = "mile_500_prev_balance")
    private int mile500PrevBalance;

    /**
     * Set true by parse whenever "systemwideUpgradeSummary" is non-null, even if that array has no
     * entries.
     */
    @DatabaseField(columnName = "has_systemwide_upgrade")
    private boolean hasSystemWideUpgrade;

    /**
     * Loaded eagerly with the parent row. It starts as an immutable empty list, so calling add on
     * it before it is replaced throws UnsupportedOperationException.
     */
    @ForeignCollectionField(eager = true)
    private Collection<Mile500Data> mile500Data = Collections.emptyList();

    /**
     * Same eager loading and immutable empty default as mile500Data.
     */
    @ForeignCollectionField(eager = true)
    private Collection<SystemwideData> systemwideData = Collections.emptyList();

    /**
     * Builds an unsaved instance with no id. Any required key that is missing, or any value of the
     * wrong type, throws JSONException and aborts the whole parse; no partial object is returned.
     */
    public static AAdvantageData parse(final String json) throws JSONException {
        AApplication.getInstance();

        JSONObject responseObject = new JSONObject(json);

        // Every field below comes from this nested object, so a response without "myAccount" fails
        // here.
        final JSONObject obj = responseObject.getJSONObject("myAccount");

        final AAdvantageData advantageData = new AAdvantageData();

        final String aadvNumber = obj.getString("aadvNumber");

        // Both names are required and trimmed before they are stored or combined into the full
        // name.
        String firstName = obj.getString("firstName").trim();
        String lastName  = obj.getString("lastName").trim();

        advantageData.setName(CommonUtils.fullName(firstName, lastName));
        advantageData.setFirstName(firstName);
        advantageData.setLastName(lastName);
        advantageData.setAadvantageNum(aadvNumber);
        advantageData.setLastActivity(obj.getString("lastActivityDate"));

        Logger.debug(TAG, "firstName: " + advantageData.getFirstName());
        Logger.debug(TAG, "lastName: " + advantageData.getLastName());
        Logger.debug(TAG, "aadvantageNum: " + advantageData.getAadvantageNum());

        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // skips the setter.
        if (!obj.isNull("tierLevel")) {
            advantageData.setStatusStr(obj.getString("tierLevel").trim());
        }

        advantageData.setMemberSince(obj.getString("memberSince"));

        // This object and each getInt key below are required; only the deferred expiration miles
        // and date are optional.
        final JSONObject accountBalance = obj.getJSONObject("accountBalance");

        advantageData.setProgToDateMiles(accountBalance.getInt("programToDateMiles"));
        advantageData.setYtdQualPoints(accountBalance.getInt("eliteQualifyingPoints"));
        advantageData.setYtdQualMiles(accountBalance.getInt("eliteQualifyingMiles"));
        advantageData.setYtdQualSegs(accountBalance.getInt("eliteQualifyingSegments"));
        advantageData.setTotalAwardMileage(accountBalance.getInt("awardMileage"));
        advantageData.setMilesTowardUpgrade(accountBalance.getInt("upgradeQualifyingMiles"));
        // optInt gives 0 when the key is absent or not numeric.
        advantageData.setMilesWithExpiration(accountBalance.optInt("deferredExpirationMiles"));    // (may be missing)
        advantageData.setMile500UpgradeBalance(accountBalance.getInt("upgradeBalance"));
        advantageData.setMillionMilerMileage(accountBalance.getInt("millionMilerMileage"));

        // Without this guard an absent flag would throw; skipping it keeps the default false.
        if (!accountBalance.isNull("upgradeQualify")) {
            advantageData.setUpgradeQualify(accountBalance.getBoolean("upgradeQualify"));
        }

        // optString returns an empty string for a missing key, so the isEmpty test below covers
        // both the absent and the blank case.
        final String expirationDate = accountBalance.optString("deferredExpirationMilesDate");

        if (!StringUtils.isEmpty(expirationDate)) {
            // A null result from the date parser is handled like a missing date and stores the
            // empty string.
            final Date expDate = AAWebServiceClient.parseDateTimeWithZone(expirationDate);

            if (expDate != null) {
                advantageData.setMilesExpirationDate(CommonUtils.formatDate(expDate, "MMM. dd, yyyy"));
            } else {
                advantageData.setMilesExpirationDate("");
            }
        } else {
            advantageData.setMilesExpirationDate("");
        }

        // The threshold block is optional as a whole, but once it is present all nine keys are
        // required.
        if (!obj.isNull("eliteStatusBean")) {
            final JSONObject eliteStatusObj = obj.getJSONObject("eliteStatusBean");
            advantageData.setMaxGoldSegs(eliteStatusObj.getInt("goldSegments"));
            advantageData.setMaxPlatSegs(eliteStatusObj.getInt("platinumSegments"));
            advantageData.setMaxExecPlatSegs(eliteStatusObj.getInt("executiveSegments"));
            advantageData.setMaxGoldMiles(eliteStatusObj.getInt("goldMiles"));
            advantageData.setMaxPlatMiles(eliteStatusObj.getInt("platinumMiles"));
            advantageData.setMaxExecPlatMiles(eliteStatusObj.getInt("executiveMiles"));
            advantageData.setMaxGoldPoints(eliteStatusObj.getInt("goldPoints"));
            advantageData.setMaxPlatPoints(eliteStatusObj.getInt("platinumPoints"));
            advantageData.setMaxExecPlatPoints(eliteStatusObj.getInt("executivePoints"));
        }

        // The summary is optional, but "previousBalance" is required inside it; the list of
        // balances is optional on its own.
        if (!obj.isNull("accountUpgradeBalanceSummary")) {
            final JSONObject upgradeObj = obj.getJSONObject("accountUpgradeBalanceSummary");
            advantageData.setMile500PrevBalance(upgradeObj.getInt("previousBalance"));

            if (!upgradeObj.isNull("accountUpgradeBalances")) {
                final JSONArray jsonUpgrades = upgradeObj.getJSONArray("accountUpgradeBalances");
                // Pre-sized to the array length, since exactly one child is added per JSON entry.
                final List<Mile500Data> upgrades = new ArrayList<Mile500Data>(jsonUpgrades.length());
                for (int i = 0; i < jsonUpgrades.length(); i++) {
                    JSONObject upgrade = jsonUpgrades.getJSONObject(i);
                    // Each child gets the parent object it belongs to before its fields are set.
                    Mile500Data data = new Mile500Data(advantageData);
                    // The parsed transaction date is stored without the null check used for the
                    // expiration date above.
                    data.setTransDate(AAWebServiceClient.parseDateTimeWithZone(upgrade.getString("transactionDate")));
                    data.setMile500Balance(upgrade.getInt("totalUpgrades"));
                    data.setMile500Desc(upgrade.getString("transactionDetail"));
                    data.setMile500Used(upgrade.getInt("redeemedUpgrades"));
                    // Each of the four optional counts is set only when present and non-null;
                    // otherwise the child keeps its own default.
                    if (!upgrade.isNull("earnedUpgrades")) {
                        data.setMile500Earned(upgrade.getInt("earnedUpgrades"));
                    }
                    if (!upgrade.isNull("mileageExchanged")) {
                        data.setMile500Exchanged(upgrade.getInt("mileageExchanged"));
                    }
                    if (!upgrade.isNull("purchasedUpgrades")) {
                        data.setMile500Purchased(upgrade.getInt("purchasedUpgrades"));
                    }
                    if (!upgrade.isNull("otherUpgrades")) {
                        data.setMile500Other(upgrade.getInt("otherUpgrades"));
                    }
                    upgrades.add(data);
                }
                // Replaces the empty default only when the array exists; with no array, the
                // collection stays empty.
                advantageData.setMile500Data(upgrades);
            }
        }

        if (!obj.isNull("systemwideUpgradeSummary")) {
            // When present, each entry needs all five keys read below, or the parse fails.
            final JSONArray jsonSystemwideData = obj.getJSONArray("systemwideUpgradeSummary");
            final List<SystemwideData> systemwideDatas = new ArrayList<SystemwideData>(jsonSystemwideData.length());
            for (int i = 0; i < jsonSystemwideData.length(); i++) {
                JSONObject jsonSystemwide = jsonSystemwideData.getJSONObject(i);
                SystemwideData data = new SystemwideData(advantageData);
                data.setValidDate(AAWebServiceClient.parseDateTimeWithZone(jsonSystemwide.getString("validThroughDate")));
                data.setUsed(jsonSystemwide.getInt("used"));
                data.setAvailable(jsonSystemwide.getInt("available"));
                data.setEarned(jsonSystemwide.getInt("earned"));
                data.setExpired(jsonSystemwide.getInt("expired"));
                systemwideDatas.add(data);
            }
            advantageData.setSystemwideData(systemwideDatas);
            // Marks the account as having systemwide data, even for an empty array; the flag is
            // never set false here.
            advantageData.setSystemWideUpgrade(true);
        }

        return advantageData;
    }

    /**
     * No-argument constructor that ORMLite uses to create instances when it reads rows.
     */
    public AAdvantageData() {
        super();
    }

    /**
     * Copies the number and names from the user and derives the full name; all balances and
     * thresholds keep their defaults.
     */
    public AAdvantageData(AAUser aaUser) {
        this();
        this.aaNumber = aaUser.getAANumber();
        this.firstName = aaUser.getFirstName();
        this.lastName = aaUser.getLastName();
        this.name = CommonUtils.fullName(this.firstName, this.lastName);
    }

    /**
     * Sets only the account number; canSave is true for any non-null argument.
     */
    public AAdvantageData(String aadvantageNum) {
        this();
        this.aaNumber = aadvantageNum;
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
    public Class<AAdvantageData> getHandledClass() {
        return AAdvantageData.class;
    }

    /**
     * Returns false only when the account number is null, which the non-null aa_number column
     * would reject.
     */
    @Override
    public boolean canSave() {
        return aaNumber != null;
    }

    public void setSystemWideUpgrade(boolean systemWideUpgrade) {
        this.hasSystemWideUpgrade = systemWideUpgrade;
    }

    public boolean isSystemWideUpgrade() {
        return hasSystemWideUpgrade;
    }

    public String getAadvantageNum() {
        return aaNumber;
    }

    public void setAadvantageNum(String aadvantageNum) {
        this.aaNumber = aadvantageNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public int getProgToDateMiles() {
        return progToDateMiles;
    }

    public void setProgToDateMiles(int progToDateMiles) {
        this.progToDateMiles = progToDateMiles;
    }

    public int getYtdQualPoints() {
        return ytdQualPoints;
    }

    public void setYtdQualPoints(int ytdQualPoints) {
        this.ytdQualPoints = ytdQualPoints;
    }

    public int getMaxGoldPoints() {
        return maxGoldPoints;
    }

    public void setMaxGoldPoints(int maxGoldPoints) {
        this.maxGoldPoints = maxGoldPoints;
    }

    public int getMaxPlatPoints() {
        return maxPlatPoints;
    }

    public void setMaxPlatPoints(int maxPlatPoints) {
        this.maxPlatPoints = maxPlatPoints;
    }

    public int getMaxExecPlatPoints() {
        return maxExecPlatPoints;
    }

    public void setMaxExecPlatPoints(int maxExecPlatPoints) {
        this.maxExecPlatPoints = maxExecPlatPoints;
    }

    public int getYtdQualMiles() {
        return ytdQualMiles;
    }

    public void setYtdQualMiles(int ytdQualMiles) {
        this.ytdQualMiles = ytdQualMiles;
    }

    public int getMaxGoldMiles() {
        return maxGoldMiles;
    }

    public void setMaxGoldMiles(int maxGoldMiles) {
        this.maxGoldMiles = maxGoldMiles;
    }

    public int getMaxPlatMiles() {
        return maxPlatMiles;
    }

    public void setMaxPlatMiles(int maxPlatMiles) {
        this.maxPlatMiles = maxPlatMiles;
    }

    public int getMaxExecPlatMiles() {
        return maxExecPlatMiles;
    }

    public void setMaxExecPlatMiles(int maxExecPlatMiles) {
        this.maxExecPlatMiles = maxExecPlatMiles;
    }

    public int getYtdQualSegs() {
        return ytdQualSegs;
    }

    public void setYtdQualSegs(int ytdQualSegs) {
        this.ytdQualSegs = ytdQualSegs;
    }

    public int getMaxGoldSegs() {
        return maxGoldSegs;
    }

    public void setMaxGoldSegs(int maxGoldSegs) {
        this.maxGoldSegs = maxGoldSegs;
    }

    public int getMaxPlatSegs() {
        return maxPlatSegs;
    }

    public void setMaxPlatSegs(int maxPlatSegs) {
        this.maxPlatSegs = maxPlatSegs;
    }

    public int getMaxExecPlatSegs() {
        return maxExecPlatSegs;
    }

    public void setMaxExecPlatSegs(int maxExecPlatSegs) {
        this.maxExecPlatSegs = maxExecPlatSegs;
    }

    public boolean isUpgradeQualify() {
        return upgradeQualify;
    }

    public void setUpgradeQualify(boolean upgradeQualify) {
        this.upgradeQualify = upgradeQualify;
    }

    public int getMilesTowardUpgrade() {
        return milesTowardUpgrade;
    }

    public void setMilesTowardUpgrade(int milesTowardUpgrade) {
        this.milesTowardUpgrade = milesTowardUpgrade;
    }

    public int getMilesWithExpiration() {
        return milesWithExpiration;
    }

    public void setMilesWithExpiration(int milesWithExpiration) {
        this.milesWithExpiration = milesWithExpiration;
    }

    public String getMilesExpirationDate() {
        return milesExpirationDate;
    }

    public void setMilesExpirationDate(String milesExpirationDate) {
        this.milesExpirationDate = milesExpirationDate;
    }

    public int getMile500UpgradeBalance() {
        return mile500UpgradeBalance;
    }

    public void setMile500UpgradeBalance(int mile500UpgradeBalance) {
        this.mile500UpgradeBalance = mile500UpgradeBalance;
    }

    public int getMillionMilerMileage() {
        return millionMilerMileage;
    }

    public void setMillionMilerMileage(int millionMilerMileage) {
        this.millionMilerMileage = millionMilerMileage;
    }

    public int getTotalAwardMileage() {
        return totalAwardMileage;
    }

    public void setTotalAwardMileage(int totalAwardMileage) {
        this.totalAwardMileage = totalAwardMileage;
    }

    public int getMilesUntilUpgrade() {
        return milesUntilUpgrade;
    }

    public void setMilesUntilUpgrade(int milesUntilUpgrade) {
        this.milesUntilUpgrade = milesUntilUpgrade;
    }

    public int getPointsUntilUpgrade() {
        return pointsUntilUpgrade;
    }

    public void setPointsUntilUpgrade(int pointsUntilUpgrade) {
        this.pointsUntilUpgrade = pointsUntilUpgrade;
    }

    public int getSegmentsUntilUpgrade() {
        return segmentsUntilUpgrade;
    }

    public void setSegmentsUntilUpgrade(int segmentsUntilUpgrade) {
        this.segmentsUntilUpgrade = segmentsUntilUpgrade;
    }

    public int getMile500PrevBalance() {
        return mile500PrevBalance;
    }

    public void setMile500PrevBalance(int mile500PrevBalance) {
        this.mile500PrevBalance = mile500PrevBalance;
    }

    public Collection<com.aa.android.network.model.user.Mile500Data> getMile500Data() {
        return this.mile500Data;
    }

    public void setMile500Data(Collection<com.aa.android.network.model.user.Mile500Data> data) {
        this.mile500Data = data;
    }

    public Collection<com.aa.android.network.model.user.SystemwideData> getSystemwideData() {
        return systemwideData;
    }

    public void setSystemwideData(Collection<com.aa.android.network.model.user.SystemwideData> systemwideData) {
        this.systemwideData = systemwideData;
    }

    /**
     * Matches the trimmed tier text exactly and with case, so "Gold" logs a warning and yields
     * NONE. Both "EXEC PLATINUM" and "EXECUTIVE PLATINUM" map to EXECUTIVE_PLATINUM, and null
     * yields NONE with no warning.
     */
    public EliteStatus getStatus() {
        if (statusStr == null) {
            return EliteStatus.NONE;
        } else if ("GOLD".equals(statusStr)) {
            return EliteStatus.GOLD;
        } else if ("PLATINUM".equals(statusStr)) {
            return EliteStatus.PLATINUM;
        } else if ("EXEC PLATINUM".equals(statusStr) ||
                   "EXECUTIVE PLATINUM".equals(statusStr)) {
            return EliteStatus.EXECUTIVE_PLATINUM;
        }
        Logger.warn(TAG, "No such elite status: " + statusStr);
        return EliteStatus.NONE;
    }

    /**
     * NONE has no case, so it falls through to the gold threshold; for example,
     * maxMilesForTier(NONE) returns maxGoldMiles. A null tier throws NullPointerException at the
     * switch.
     */
    public int maxMilesForTier(final EliteStatus tier) {
        switch (tier) {
            case GOLD: {
                return maxGoldMiles;
            }
            case PLATINUM: {
                return maxPlatMiles;
            }
            case EXECUTIVE_PLATINUM: {
                return maxExecPlatMiles;
            }
            // no default
        }
        return maxGoldMiles;
    }

    /**
     * Same selection as maxMilesForTier over the points thresholds; NONE returns maxGoldPoints.
     */
    public int maxPointsForTier(final EliteStatus tier) {
        switch (tier) {
            case GOLD: {
                return maxGoldPoints;
            }
            case PLATINUM: {
                return maxPlatPoints;
            }
            case EXECUTIVE_PLATINUM: {
                return maxExecPlatPoints;
            }
            // no default
        }
        return maxGoldPoints;
    }

    /**
     * Same selection over the segment thresholds; NONE returns maxGoldSegs.
     */
    public int maxSegsForTier(final EliteStatus tier) {
        switch (tier) {
            case GOLD: {
                return maxGoldSegs;
            }
            case PLATINUM: {
                return maxPlatSegs;
            }
            case EXECUTIVE_PLATINUM: {
                return maxExecPlatSegs;
            }
            // no default
        }
        return maxGoldSegs;
    }

    @Override
    public String toString() {
        // Prints only true or false for whether each identifying field is null, never the values
        // themselves.
        final String aaNumberNull  = String.valueOf(aaNumber == null);
        final String firstNameNull = String.valueOf(firstName == null);
        final String lastNameNull  = String.valueOf(lastName == null);
        return String.format(
                "%s [aaNumber isNull? %s, firstName isNull? %s, lastName isNull? %s]",
                super.toString(), aaNumberNull, firstNameNull, lastNameNull);
    }

    /**
     * Prints every field's actual value, including the account number and names. The child
     * collections appear through their own toString.
     */
    public String toDebugString() {
        return "AAdvantageData{" +
                "id=" + id +
                ", aaNumber='" + aaNumber + '\'' +
                ", name='" + name + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", statusStr='" + statusStr + '\'' +
                ", memberSince='" + memberSince + '\'' +
                ", lastActivity='" + lastActivity + '\'' +
                ", progToDateMiles=" + progToDateMiles +
                ", ytdQualPoints=" + ytdQualPoints +
                ", maxGoldPoints=" + maxGoldPoints +
                ", maxPlatPoints=" + maxPlatPoints +
                ", maxExecPlatPoints=" + maxExecPlatPoints +
                ", ytdQualMiles=" + ytdQualMiles +
                ", maxGoldMiles=" + maxGoldMiles +
                ", maxPlatMiles=" + maxPlatMiles +
                ", maxExecPlatMiles=" + maxExecPlatMiles +
                ", ytdQualSegs=" + ytdQualSegs +
                ", maxGoldSegs=" + maxGoldSegs +
                ", maxPlatSegs=" + maxPlatSegs +
                ", maxExecPlatSegs=" + maxExecPlatSegs +
                ", upgradeQualify=" + upgradeQualify +
                ", milesTowardUpgrade=" + milesTowardUpgrade +
                ", milesWithExpiration=" + milesWithExpiration +
                ", milesExpirationDate='" + milesExpirationDate + '\'' +
                ", mile500UpgradeBalance=" + mile500UpgradeBalance +
                ", millionMilerMileage=" + millionMilerMileage +
                ", totalAwardMileage=" + totalAwardMileage +
                ", milesUntilUpgrade=" + milesUntilUpgrade +
                ", pointsUntilUpgrade=" + pointsUntilUpgrade +
                ", segmentsUntilUpgrade=" + segmentsUntilUpgrade +
                ", mile500PrevBalance=" + mile500PrevBalance +
                ", hasSystemWideUpgrade=" + hasSystemWideUpgrade +
                ", mile500Data=" + mile500Data +
                ", systemwideData=" + systemwideData +
                '}';
    }

    @Override
    public void assertEquals(final AAdvantageData expected) {
        // Uses junit.framework.Assert, so the first mismatch throws AssertionFailedError and later
        // fields go unchecked. The ids must match too, so equal data saved as different rows
        // fails; the full name is not compared.
        Assert.assertEquals(id, expected.id);
        Assert.assertEquals(aaNumber, expected.aaNumber);
        Assert.assertEquals(firstName, expected.firstName);
        Assert.assertEquals(lastName, expected.lastName);
        Assert.assertEquals(statusStr, expected.statusStr);
        Assert.assertEquals(memberSince, expected.memberSince);
        Assert.assertEquals(lastActivity, expected.lastActivity);
        Assert.assertEquals(progToDateMiles, expected.progToDateMiles);
        Assert.assertEquals(ytdQualPoints, expected.ytdQualPoints);
        Assert.assertEquals(maxGoldPoints, expected.maxGoldPoints);
        Assert.assertEquals(maxPlatPoints, expected.maxPlatPoints);
        Assert.assertEquals(maxExecPlatPoints, expected.maxExecPlatPoints);
        Assert.assertEquals(ytdQualMiles, expected.ytdQualMiles);
        Assert.assertEquals(maxGoldMiles, expected.maxGoldMiles);
        Assert.assertEquals(maxPlatMiles, expected.maxPlatMiles);
        Assert.assertEquals(maxExecPlatMiles, expected.maxExecPlatMiles);
        Assert.assertEquals(ytdQualSegs, expected.ytdQualSegs);
        Assert.assertEquals(maxGoldSegs, expected.maxGoldSegs);
        Assert.assertEquals(maxPlatSegs, expected.maxPlatSegs);
        Assert.assertEquals(maxExecPlatSegs, expected.maxExecPlatSegs);
        Assert.assertEquals(upgradeQualify, expected.upgradeQualify);
        Assert.assertEquals(milesTowardUpgrade, expected.milesTowardUpgrade);
        Assert.assertEquals(milesWithExpiration, expected.milesWithExpiration);
        Assert.assertEquals(milesExpirationDate, expected.milesExpirationDate);
        Assert.assertEquals(mile500UpgradeBalance, expected.mile500UpgradeBalance);
        Assert.assertEquals(millionMilerMileage, expected.millionMilerMileage);
        Assert.assertEquals(totalAwardMileage, expected.totalAwardMileage);
        Assert.assertEquals(milesUntilUpgrade, expected.milesUntilUpgrade);
        Assert.assertEquals(pointsUntilUpgrade, expected.pointsUntilUpgrade);
        Assert.assertEquals(segmentsUntilUpgrade, expected.segmentsUntilUpgrade);
        Assert.assertEquals(mile500PrevBalance, expected.mile500PrevBalance);
        Assert.assertEquals(hasSystemWideUpgrade, expected.hasSystemWideUpgrade);
        // The child collections are compared through the assertEquals overload that takes two
        // collections, not this method.
        this.assertEquals(getMile500Data(), expected.getMile500Data());
        this.assertEquals(getSystemwideData(), expected.getSystemwideData());
    }

    /**
     * Tier that getStatus derives from the stored tier text; NONE covers both a missing tier and
     * an unrecognised one.
     */
    public enum EliteStatus {
        NONE,
        GOLD,
        PLATINUM,
        EXECUTIVE_PLATINUM
    }

    public enum SummaryType {
        EARNED,
        EXCHG,
        PURCHASED,
        USED,
        OTHER
    }
}
