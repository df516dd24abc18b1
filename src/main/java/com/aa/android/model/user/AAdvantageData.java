/*
 * Holds one member account's profile, elite-status progress, award-mile balances and upgrade
 * balances, builds it from a JSON account response, and stores it as one ORMLite row in the
 * accounts table. The static parse walks the myAccount object from top to bottom: required
 * identity and balance keys first, then optional blocks for elite status, tier thresholds, upgrade
 * balance history, systemwide upgrades and messages, each skipped when absent or JSON null.
 * Mile500Data and SystemwideData children are built with this instance as their parent and kept in
 * eager foreign collections. Before a save, setIdBasedOnExistingAANumber copies the id of any
 * stored row with the same account number, which is why saveSilently and preCreateOrUpdate both
 * call it first. The read methods turn the raw tier text into EliteStatus and AAdvantageTier
 * values and replace missing BigDecimal amounts with zero.
 */
package com.aa.android.model.user;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.aa.android.listeners.DatabaseHelperListener;
import com.aa.android.model.AADbObject;
import com.aa.android.model.account.AAdvantageTier;
import com.aa.android.model.account.Account;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.text.WordUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractInstant;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements Account, so callers can read it through that interface; the overrides near the
 * end of the class map those interface methods onto the fields below, mostly one to one.
 */
@DatabaseTable(tableName = "accounts")
public class AAdvantageData extends AADbObject<AAdvantageData> implements DbConstants, DatabaseHelperListener, Account {
    /**
     * Tag for the DebugLog messages written by parse and getStatus.
     */
    private static final String TAG = AAdvantageData.class.getSimpleName();

    /**
     * Generated row key; a value of zero or below means no stored row has been matched yet, which
     * is the condition setIdBasedOnExistingAANumber checks before it queries.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * Account number; the column is non-null and unique, so two objects with the same number must
     * share one row, and saves therefore borrow the stored id first.
     */
    @DatabaseField(canBeNull = false, unique = true, columnName = "aa_number")
    private String aaNumber;

    @DatabaseField(columnName = "first_name")
    private String firstName;

    @DatabaseField(columnName = "last_name")
    private String lastName;

    /**
     * Full name that parse builds from the trimmed first and last names; getFullName and
     * getNameProperCase read it.
     */
    @DatabaseField(columnName = "name")
    private String name;

    /**
     * Raw tier text, trimmed; getStatus maps it to EliteStatus without regard to case, and parse
     * stores an empty string when the response has no tier.
     */
    @DatabaseField(columnName = "status_str")
    private String statusStr;

    /**
     * Display text for the tier expiry, formatted as "MMM dd, yyyy" in UTC; parse stores an empty
     * string whenever the date is missing or cannot be parsed.
     */
    @DatabaseField(columnName = "status_expr")
    private String statusExpr;

    @DatabaseField(columnName = "member_since")
    private String memberSince;

    @DatabaseField(columnName = "last_activity")
    private String lastActivity;

    @DatabaseField(columnName = "prog_to_date_miles")
    private int progToDateMiles;

    /**
     * Year-to-date qualifying dollars; the getter returns zero for null, so callers comparing it
     * with a threshold always get a value.
     */
    @DatabaseField(columnName = "ytd_qual_dollars")
    private BigDecimal ytdQualDollars;

    /**
     * Per-tier dollar threshold; this field and the matching miles and segments fields below are
     * what maxDollarsForTier, maxMilesForTier and maxSegsForTier choose between.
     */
    @DatabaseField(columnName = "max_gold_dollars")
    private BigDecimal maxGoldDollars;

    @DatabaseField(columnName = "max_plat_dollars")
    private BigDecimal maxPlatDollars;

    @DatabaseField(columnName = "max_plat_pro_dollars")
    private BigDecimal maxPlatProDollars;

    @DatabaseField(columnName = "max_exec_plat_dollars")
    private BigDecimal maxExecPlatDollars;

    @DatabaseField(columnName = "max_conciergekey_dollars")
    private BigDecimal maxConciergekeyDollars;

    @DatabaseField(columnName = "ytd_qual_miles")
    private BigDecimal ytdQualMiles;

    @DatabaseField(columnName = "max_gold_miles")
    private BigDecimal maxGoldMiles;

    @DatabaseField(columnName = "max_plat_miles")
    private BigDecimal maxPlatMiles;

    @DatabaseField(columnName = "max_plat_pro_miles")
    private BigDecimal maxPlatProMiles;

    @DatabaseField(columnName = "max_exec_plat_miles")
    private BigDecimal maxExecPlatMiles;

    @DatabaseField(columnName = "max_conciergekey_miles")
    private BigDecimal maxConciergekeyMiles;

    /**
     * Qualifying segments are held as BigDecimal because parse reads them with getDouble, so a
     * fractional count such as 2.5 is kept exactly rather than cut to an int.
     */
    @DatabaseField(columnName = "ytd_qual_segs")
    private BigDecimal ytdQualSegs;

    @DatabaseField(columnName = "max_gold_segs")
    private BigDecimal maxGoldSegs;

    @DatabaseField(columnName = "max_plat_segs")
    private BigDecimal maxPlatSegs;

    @DatabaseField(columnName = "max_plat_pro_segs")
    private BigDecimal maxPlatProSegs;

    @DatabaseField(columnName = "max_exec_plat_segs")
    private BigDecimal maxExecPlatSegs;

    @DatabaseField(columnName = "max_conciergekey_segs")
    private BigDecimal maxConciergekeySegs;


    /**
     * Set by parse only when the response carries upgradeQualify; otherwise it keeps the boolean
     * default false.
     */
    @DatabaseField(columnName = "upgrade_qualify")
    private boolean upgradeQualify;
    @DatabaseField(columnName = "miles_toward_upgrade")
    private int milesTowardUpgrade;
    @DatabaseField(columnName = "miles_expiration_date")
    private String milesExpirationDate;
    @DatabaseField(columnName = "mile_500_upgrade_balance")
    private int mile500UpgradeBalance;
    @DatabaseField(columnName = "million_miler_mileage")
    private int millionMilerMileage;
    @DatabaseField(columnName = "million_miler_level_code")
    private int millionMilerLevelCode;
    @DatabaseField(columnName = "total_award_mileage")
    private int totalAwardMileage;
    /**
     * Tier expiry kept as a Date so it can be stored in a column; getAdvantageTierExpiryDate wraps
     * it in a Joda DateTime on each call.
     */
    @DatabaseField(columnName = "tier_expiry_date")
    private Date tierExpiryDate = null;
    /**
     * Not filled by parse; this and the next two counters change only through their setters.
     */
    @DatabaseField(columnName = "miles_until_upgrade")
    private int milesUntilUpgrade;
    @DatabaseField(columnName = "points_until_upgrade")
    private int pointsUntilUpgrade;
    @DatabaseField(columnName = "segments_until_upgrade")
    private int segmentsUntilUpgrade;

    /**
     * Earlier upgrade balance taken from accountUpgradeBalanceSummary; getTotalMile500Balance adds
     * it to the sum of the item balances.
     */
    @DatabaseField(columnName = "mile_500_prev_balance")
    private int mile500PrevBalance;

    /**
     * Parsed award-mile expiry; it has no DatabaseField annotation, so an instance loaded from the
     * table has null here and only the milesExpirationDate text remains.
     */
    private DateTime milesExpiration = null;

    /**
     * Message text copied from the messages entry named eliteProgressExpiration.
     */
    @DatabaseField(columnName = "eq_progress_exp")
    private String eqProgressExpiration;

    /**
     * Message text copied from the messages entry named previousYearEQData.
     */
    @DatabaseField(columnName = "prev_year_eq_data")
    private String previousYearEqData;

    /**
     * Set true by parse whenever systemwideUpgradeSummary is present and not null, even if the
     * array is empty.
     */
    @DatabaseField(columnName = "has_systemwide_upgrade")
    private boolean hasSystemWideUpgrade;

    /**
     * Not stored in the table; stays zero unless parse finds a non-empty upgradePurchaseLimit.
     */
    private int upgradePurchaseLimit = 0;

    @Deprecated
    @DatabaseField(columnName = "miles_with_expiration")
    private int milesWithExpiration;

    /**
     * Eager, so ORMLite loads the child rows together with this row; the constructor puts an empty
     * list here until they are replaced.
     */
    @ForeignCollectionField(eager = true)
    private Collection<Mile500Data> mile500Data;

    @ForeignCollectionField(eager = true)
    private Collection<SystemwideData> systemwideData;

    /**
     * Unit price fields are not stored in the table; the constructor sets the four amounts to
     * zero, while the currency stays null until parse finds one.
     */
    private BigDecimal upgradeUnitAmount;
    private BigDecimal upgradeUnitTax;
    private BigDecimal upgradeUnitTotal;
    private BigDecimal upgradeUnitRefunds;
    private String upgradeUnitCurrency;

    /**
     * Starts the amounts at zero and both collections as empty lists, so a new instance reports
     * zero totals instead of null; the empty lists are Collections.emptyList, so setters must
     * replace them rather than add to them.
     */
    public AAdvantageData() {
        super();
        upgradeUnitAmount = BigDecimal.ZERO;
        upgradeUnitTax = BigDecimal.ZERO;
        upgradeUnitTotal = BigDecimal.ZERO;
        upgradeUnitRefunds = BigDecimal.ZERO;
        mile500Data = Collections.emptyList();
        systemwideData = Collections.emptyList();
    }

    /**
     * Creates an otherwise empty object keyed by the account number, which is enough for canSave
     * to return true.
     */
    public AAdvantageData(String aaNumber) {
        this();
        this.aaNumber = aaNumber;
    }

    /**
     * Throws JSONException when a required key is missing or has the wrong type: myAccount, its
     * aadvantageNumber, firstName, lastName, lastActivityDate, memberSince and accountBalance,
     * plus every key read with getInt or getDouble from accountBalance; the optional blocks are
     * guarded with isNull, which is true both for an absent key and for a JSON null.
     */
    public static AAdvantageData parse(String jsonResult) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONObject myAccount = jsonObject.getJSONObject("myAccount");

        AAdvantageData data = new AAdvantageData();

        String aadvantageNumber = myAccount.getString("aadvantageNumber");

        // Names are trimmed before they are used, so the full name and the stored parts have no
        // surrounding spaces.
        String first = myAccount.getString("firstName").trim();
        String last = myAccount.getString("lastName").trim();

        // The full name is built from the trimmed parts before the parts are stored; the order of
        // these setters does not matter.
        data.setName(AATextUtils.buildFullName(first, last));
        data.setFirstName(first);
        data.setLastName(last);
        data.setAadvantageNum(aadvantageNumber);
        data.setLastActivity(myAccount.getString("lastActivityDate"));

        DebugLog.d(TAG, "firstName: " + data.getFirstName());
        DebugLog.d(TAG, "lastName: " + data.getLastName());
        DebugLog.d(TAG, "aadvantageNumber: " + data.getAadvantageNum());

        // A missing or null eliteStatus, a missing tierLevel, and a missing or unusable expiry
        // date all end with empty strings, so after parse statusStr and statusExpr are empty but
        // not null; an empty statusStr later maps to EliteStatus.NONE.
        if (!myAccount.isNull("eliteStatus")) {
            JSONObject eliteStatus = myAccount.getJSONObject("eliteStatus");
            if (!eliteStatus.isNull("tierLevel")) {
                data.setStatusStr(eliteStatus.getString("tierLevel").trim());
            } else {
                data.setStatusStr("");
            }

            // Cleared first so that tierExpiryDate is only non-null when the expiry text below
            // parses successfully.
            data.setTierExpiryDate(null);
            if (!eliteStatus.isNull("statusExpirationDate")) {
                String dt = eliteStatus.optString("statusExpirationDate");
                if (!Objects.isNullOrEmpty(dt)) {
                    // Expects a month/day/year string; when AADateTimeUtils.parseDate returns
                    // null, the date stays null and the display text becomes empty.
                    DateTime eliteStatusDate = AADateTimeUtils.parseDate("MM/dd/yyyy", dt);
                    if (eliteStatusDate != null) {
                        data.setTierExpiryDate(eliteStatusDate.toDate());
                        // The same instant is stored twice: as a Date for the column and as
                        // display text formatted in UTC.
                        data.setStatusExpr(AADateTimeUtils.formatDate(eliteStatusDate, "MMM dd, yyyy", DateTimeZone.UTC));
                    } else {
                        data.setStatusExpr("");
                    }
                } else {
                    data.setStatusExpr("");
                }
            } else {
                data.setStatusExpr("");
            }
        } else {
            data.setStatusStr("");
            data.setStatusExpr("");
        }

        data.setMemberSince(myAccount.getString("memberSince"));

        // accountBalance is required, and so is each of the counts read from it below.
        JSONObject accountBalance = myAccount.getJSONObject("accountBalance");
        data.setProgToDateMiles(accountBalance.getInt("programToDateMiles"));

        // Dollars and miles are read as ints and wrapped in BigDecimal, so their values carry no
        // fraction.
        data.setYtdQualDollars(new BigDecimal(accountBalance.getInt("eliteQualifyingDollars")));
        data.setYtdQualMiles(new BigDecimal(accountBalance.getInt("eliteQualifyingMiles")));
        data.setYtdQualSegs(new BigDecimal(accountBalance.getDouble("eliteQualifyingSegments")));

        data.setTotalAwardMileage(accountBalance.getInt("awardMileage"));

        data.setMilesTowardUpgrade(accountBalance.getInt("upgradeQualifyingMiles"));
        data.setMile500UpgradeBalance(accountBalance.getInt("upgradeBalance"));
        data.setMillionMilerMileage(accountBalance.getInt("millionMilerMileage"));
        data.setMillionMilerLevelCode(accountBalance.getInt("millionMileLevelCode"));

        if (!accountBalance.isNull("upgradeQualify")) {
            data.setUpgradeQualify(accountBalance.getBoolean("upgradeQualify"));
        }

        // optString returns an empty string for a missing key, so a missing key and an empty value
        // both lead to an empty expiry text and a null milesExpiration.
        String miles = accountBalance.optString("awardMileageExpirationDate");
        if (!Objects.isNullOrEmpty(miles)) {
            // The in-memory DateTime is set only when the text parses; the formatted text shares
            // the "MMM dd, yyyy" UTC format used for the tier expiry.
            DateTime milesExpiration = AADateTimeUtils.parseDateFromAA(miles);
            if (milesExpiration != null) {
                data.setMilesExpiration(milesExpiration);
                data.setMilesExpirationDate(AADateTimeUtils.formatDate(milesExpiration, "MMM dd, yyyy", DateTimeZone.UTC));
            } else {
                data.setMilesExpirationDate("");
            }
        } else {
            data.setMilesExpirationDate("");
        }

        // Once tierProgramThreshold is present, every one of its twelve keys is required; only the
        // gold, platinum, platinum pro and executive values are read, so the conciergekey getters
        // return zero after parse.
        if (!myAccount.isNull("tierProgramThreshold")) {
            JSONObject tierProgramThreshold = myAccount.getJSONObject("tierProgramThreshold");
            data.setMaxGoldSegs(new BigDecimal(tierProgramThreshold.getInt("goldSegments")));
            data.setMaxPlatSegs(new BigDecimal(tierProgramThreshold.getInt("platinumSegments")));
            data.setMaxPlatProSegs(new BigDecimal(tierProgramThreshold.getInt("platProSegments")));
            data.setMaxExecPlatSegs(new BigDecimal(tierProgramThreshold.getInt("executiveSegments")));

            data.setMaxGoldMiles(new BigDecimal(tierProgramThreshold.getInt("goldMiles")));
            data.setMaxPlatMiles(new BigDecimal(tierProgramThreshold.getInt("platinumMiles")));
            data.setMaxPlatProMiles(new BigDecimal(tierProgramThreshold.getInt("platProMiles")));
            data.setMaxExecPlatMiles(new BigDecimal(tierProgramThreshold.getInt("executiveMiles")));

            data.setMaxGoldDollars(new BigDecimal(tierProgramThreshold.getInt("goldDollars")));
            data.setMaxPlatDollars(new BigDecimal(tierProgramThreshold.getInt("platinumDollars")));
            data.setMaxPlatProDollars(new BigDecimal(tierProgramThreshold.getInt("platProDollars")));
            data.setMaxExecPlatDollars(new BigDecimal(tierProgramThreshold.getInt("executiveDollars")));
        }

        // Mile 500 Upgrades
        if (!myAccount.isNull("accountUpgradeBalanceSummary")) {
            // previousBalance is required once the summary object is present.
            JSONObject upgradeBalanceSummary = myAccount.getJSONObject("accountUpgradeBalanceSummary");
            data.setMile500PrevBalance(upgradeBalanceSummary.getInt("previousBalance"));

            // The purchase eligibility block further down is nested inside this check, so it is
            // read only when accountUpgradeBalances is present and not null.
            if (!upgradeBalanceSummary.isNull("accountUpgradeBalances")) {
                JSONArray itemsArray = upgradeBalanceSummary.getJSONArray("accountUpgradeBalances");
                ArrayList<Mile500Data> mile500Items = new ArrayList<>(itemsArray.length());
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject item = itemsArray.getJSONObject(i);
                    // Each item is created with this instance as its parent, which ties the child
                    // rows to this account in the foreign collection.
                    Mile500Data mile500Data = new Mile500Data(data);

                    AbstractInstant transactionDetailDate = AADateTimeUtils.parseDateFromAA(item.getString("transactionDate"));
                    // transactionDate is required, but text that does not parse leaves the item's
                    // date null rather than failing.
                    mile500Data.setTransDate(transactionDetailDate == null ? null : transactionDetailDate.toDate());

                    // totalUpgrades, transactionDetail and redeemedUpgrades are required for every
                    // item; the four counts after them are optional and keep the item's own
                    // defaults when null or absent.
                    mile500Data.setMile500Balance(item.getInt("totalUpgrades"));
                    mile500Data.setMile500Desc(item.getString("transactionDetail"));
                    mile500Data.setMile500Used(item.getInt("redeemedUpgrades"));


                    if (!item.isNull("earnedUpgrades")) {
                        mile500Data.setMile500Earned(item.getInt("earnedUpgrades"));
                    }
                    if (!item.isNull("mileageExchanged")) {
                        mile500Data.setMile500Exchanged(item.getInt("mileageExchanged"));
                    }
                    if (!item.isNull("purchasedUpgrades")) {
                        mile500Data.setMile500Purchased(item.getInt("purchasedUpgrades"));
                    }
                    if (!item.isNull("otherUpgrades")) {
                        mile500Data.setMile500Other(item.getInt("otherUpgrades"));
                    }

                    mile500Items.add(mile500Data);
                }

                // Replaces the constructor's empty list with the parsed items, in the order they
                // appear in the array.
                data.setMile500Data(mile500Items);

                if (!upgradeBalanceSummary.isNull("milesUpgradePurchaseEligibility")) {

                    JSONObject milesUpg = upgradeBalanceSummary.getJSONObject("milesUpgradePurchaseEligibility");

                    if (!milesUpg.isNull("upgradeUnitPriceInfo")) {
                        JSONObject unitPriceInfo = milesUpg.getJSONObject("upgradeUnitPriceInfo");

                        // Each price field replaces its zero default only when the value is
                        // neither null nor an empty string; a non-numeric string makes the
                        // BigDecimal constructor throw NumberFormatException, which parse does not
                        // catch.
                        if (!unitPriceInfo.isNull("amount")) {
                            if (unitPriceInfo.getString("amount").length() > 0) {
                                data.setUpgradeUnitAmount(new BigDecimal(unitPriceInfo.getString("amount")));
                            }
                        }

                        if (!unitPriceInfo.isNull("tax")) {
                            if (unitPriceInfo.getString("tax").length() > 0) {
                                data.setUpgradeUnitTax(new BigDecimal(unitPriceInfo.getString("tax")));
                            }
                        }

                        if (!unitPriceInfo.isNull("total")) {
                            if (unitPriceInfo.getString("total").length() > 0) {
                                data.setUpgradeUnitTotal(new BigDecimal(unitPriceInfo.getString("total")));
                            }
                        }

                        if (!unitPriceInfo.isNull("refunds")) {
                            if (unitPriceInfo.getString("refunds").length() > 0) {
                                data.setUpgradeUnitRefunds(new BigDecimal(unitPriceInfo.getString("refunds")));
                            }
                        }

                        // Currency text is stored as received; when it is absent or empty the
                        // field stays null.
                        if (!unitPriceInfo.isNull("currency")) {
                            if (unitPriceInfo.getString("currency").length() > 0) {
                                data.setUpgradeUnitCurrency(unitPriceInfo.getString("currency"));
                            }
                        }
                    }

                    // The limit arrives as text and is converted with Integer.valueOf, so "4"
                    // becomes 4; non-numeric text throws NumberFormatException.
                    if (!milesUpg.isNull("upgradePurchaseLimit")) {
                        if (milesUpg.getString("upgradePurchaseLimit").length() > 0) {
                            data.setUpgradePurchaseLimit(Integer.valueOf(milesUpg.getString("upgradePurchaseLimit")));
                        }
                    }


                }
            }

        }

        if (!myAccount.isNull("systemwideUpgradeSummary")) {
            // Unlike the upgrade summary, this key holds the array itself.
            JSONArray itemsArray = myAccount.getJSONArray("systemwideUpgradeSummary");
            ArrayList<SystemwideData> systemwideItems = new ArrayList<>(itemsArray.length());
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject item = itemsArray.getJSONObject(i);
                SystemwideData systemwideData = new SystemwideData(data);

                // validThroughDate is required, but text that does not parse leaves the item's
                // date null; used, available, earned and expired are all required ints.
                AbstractInstant transactionDetailDate = AADateTimeUtils.parseDateFromAA(item.getString("validThroughDate"));
                systemwideData.setValidDate(transactionDetailDate == null ? null : transactionDetailDate.toDate());

                systemwideData.setUsed(item.getInt("used"));
                systemwideData.setAvailable(item.getInt("available"));
                systemwideData.setEarned(item.getInt("earned"));
                systemwideData.setExpired(item.getInt("expired"));

                systemwideItems.add(systemwideData);
            }

            data.setSystemwideData(systemwideItems);
            // The flag follows from the key being present, not from any item having upgrades
            // available.
            data.setSystemWideUpgrade(true);
        }

        // Read account messages (elite progress expiration, previous year EQ data)
        if (!myAccount.isNull("messages")) {
            // getJSONArray and getJSONObject throw if the value is not an array or an element is
            // not an object, so every element must be a JSON object.
            JSONArray messagesArr = myAccount.getJSONArray("messages");
            if (messagesArr != null && messagesArr.length() > 0) {
                for (int idx = 0; idx < messagesArr.length(); idx++) {
                    JSONObject msg = messagesArr.getJSONObject(idx);
                    // Entries without both name and message are skipped; names are matched
                    // case-sensitively, and when a name repeats the last entry wins because each
                    // match overwrites the field.
                    if (msg != null && msg.has("name") && msg.has("message")) {
                        if ("eliteProgressExpiration".equals(msg.getString("name"))) {
                            data.setEqProgressExpiration(msg.getString("message"));
                        }

                        if ("previousYearEQData".equals(msg.getString("name"))) {
                            data.setPreviousYearEqData(msg.getString("message"));
                        }
                    }
                }
            }
        }

        return data;
    }

    @Override
    public AAdvantageTier getAdvantageTier() {
        AAdvantageTier tier = AAdvantageTier.Regular;
        switch (getStatus()) {
            case CONCIERGEKEY:
                tier = AAdvantageTier.ConciergeKey;
                break;
            case EXECUTIVE_PLATINUM:
                tier = AAdvantageTier.ExecutivePlatinum;
                break;
            case GOLD:
                tier = AAdvantageTier.Gold;
                break;
            case PLATINUM:
                tier = AAdvantageTier.Platinum;
                break;
            case PLATINUM_PRO:
                tier = AAdvantageTier.PlatinumPro;
                break;
        }

        return tier;
    }

    /**
     * Compares without regard to case, so "Exec Platinum" and "EXECUTIVE PLATINUM" both give
     * EXECUTIVE_PLATINUM; null gives NONE silently, while any other text, including the empty
     * string parse stores, logs a warning and gives NONE.
     */
    public EliteStatus getStatus() {
        if (statusStr == null) {
            return EliteStatus.NONE;
        } else if ("GOLD".equalsIgnoreCase(statusStr)) {
            return EliteStatus.GOLD;
        } else if ("PLATINUM".equalsIgnoreCase(statusStr)) {
            return EliteStatus.PLATINUM;
        } else if ("PLATINUM PRO".equalsIgnoreCase(statusStr)) {
            return EliteStatus.PLATINUM_PRO;
        } else if ("EXEC PLATINUM".equalsIgnoreCase(statusStr) || "EXECUTIVE PLATINUM".equalsIgnoreCase(statusStr)) {
            return EliteStatus.EXECUTIVE_PLATINUM;
        } else if ("CONCIERGEKEY".equalsIgnoreCase(statusStr)) {
            return EliteStatus.CONCIERGEKEY;
        } else {
            DebugLog.w(TAG, "No such elite status: " + statusStr);
            return EliteStatus.NONE;
        }
    }

    /**
     * Adds the balance of each item to the earlier balance and passes the total to
     * AATextUtils.commaString; for example, items of 3 and 5 with an earlier balance of 2 give a
     * total of 10.
     */
    public String getTotalMile500Balance() {
        int total = 0;

        Collection<Mile500Data> mileData = getMile500Data();
        if (mileData != null) {
            for (Mile500Data item : getMile500Data()) {
                total += item.getMile500Balance();
            }
        }

        total += getMile500PrevBalance();

        return AATextUtils.commaString(total);
    }

    /**
     * Only the available count of each item is summed; used, earned and expired counts do not
     * affect the total.
     */
    public String getTotalSystemwideUpgradesBalance() {
        int total = 0;

        Collection<SystemwideData> systemwideData = getSystemwideData();
        if (systemwideData != null) {
            for (SystemwideData item : getSystemwideData()) {
                total += item.getAvailable();
            }
        }

        return AATextUtils.commaString(total);
    }

    /*
     * Threshold values for the given tier; tiers without their own threshold use the Gold values.
     */
    public BigDecimal maxDollarsForTier(EliteStatus tier) {
        switch (tier) {
            case CONCIERGEKEY:
                return getMaxConciergekeyDollars();

            case EXECUTIVE_PLATINUM:
                return getMaxExecPlatDollars();

            case GOLD:
                return getMaxGoldDollars();

            case PLATINUM:
                return getMaxPlatDollars();

            case PLATINUM_PRO:
                return getMaxPlatProDollars();

            default:
                return getMaxGoldDollars();
        }
    }

    /**
     * Uses the same choice as maxDollarsForTier, with Gold as the fallback, and each branch goes
     * through a getter, so a missing threshold comes back as zero and never as null.
     */
    public BigDecimal maxMilesForTier(EliteStatus tier) {
        switch (tier) {
            case CONCIERGEKEY:
                return getMaxConciergekeyMiles();

            case EXECUTIVE_PLATINUM:
                return getMaxExecPlatMiles();

            case GOLD:
                return getMaxGoldMiles();

            case PLATINUM:
                return getMaxPlatMiles();

            case PLATINUM_PRO:
                return getMaxPlatProMiles();

            default:
                return getMaxGoldMiles();
        }
    }

    /**
     * Uses the same choice again for segments; the values come from getters that return zero when
     * the field is null.
     */
    public BigDecimal maxSegsForTier(EliteStatus tier) {
        switch (tier) {
            case CONCIERGEKEY:
                return getMaxConciergekeySegs();

            case EXECUTIVE_PLATINUM:
                return getMaxExecPlatSegs();

            case GOLD:
                return getMaxGoldSegs();

            case PLATINUM:
                return getMaxPlatSegs();

            case PLATINUM_PRO:
                return getMaxPlatProSegs();

            default:
                return getMaxGoldSegs();
        }
    }

    @Override
    public boolean canSave() {
        return aaNumber != null;
    }

    @Override
    public Dao.CreateOrUpdateStatus saveSilently() {
        setIdBasedOnExistingAANumber();
        return super.saveSilently();
    }

    /**
     * Does nothing when there is no account number, or when the id is already positive, so an
     * object that already has its row is never queried again.
     */
    public void setIdBasedOnExistingAANumber() {
        if (aaNumber != null && id <= 0) {
            // Set the id based on what memberData we have stored in the database
            final SelectArg selectArg = new SelectArg(aaNumber);
            // The account number is bound through a SelectArg, so it is passed as a query argument
            // rather than joined into the SQL text; the first matching row, or null, comes back.
            final AAdvantageData data = DbUtils.queryForFirst(AAdvantageData.class, new DbUtils.QueryHelper<AAdvantageData>() {

                @Override
                public PreparedQuery<AAdvantageData> buildQuery(QueryBuilder<AAdvantageData, ?> builder) throws Exception {
                    return builder.where().like("aa_number", selectArg).prepare();
                }
            });
            // With no match the id is set to zero, which also turns a negative id into zero before
            // the save.
            if (data != null) {
                setId(data.getId());
            } else {
                setId(0);
            }
        }
    }

    public String getAadvantageNum() {
        return aaNumber;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    /**
     * WordUtils.capitalizeFully lowercases each word and then capitalizes its first letter, so
     * "ABC DEF" becomes "Abc Def"; a null name gives null.
     */
    public String getNameProperCase() {
        return WordUtils.capitalizeFully(getName());
    }

    public String getName() {
        return name;
    }

    public boolean isUpgradeQualify() {
        return upgradeQualify;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getStatusExpr() {
        return statusExpr;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public int getProgToDateMiles() {
        return progToDateMiles;
    }

    /**
     * Every getter of this kind builds a new zero for a null field instead of storing one, so the
     * field stays null until a setter or parse fills it.
     */
    public BigDecimal getYtdQualDollars() {
        if (ytdQualDollars == null) {
            return new BigDecimal(0);
        } else {
            return ytdQualDollars;
        }
    }

    public BigDecimal getMaxGoldDollars() {
        if (maxGoldDollars == null) {
            return new BigDecimal(0);
        } else {
            return maxGoldDollars;
        }
    }

    public BigDecimal getMaxPlatDollars() {
        if (maxPlatDollars == null) {
            return new BigDecimal(0);
        } else {
            return maxPlatDollars;
        }
    }

    public BigDecimal getMaxPlatProDollars() {
        if (maxPlatProDollars == null) {
            return new BigDecimal(0);
        } else {
            return maxPlatProDollars;
        }
    }

    public BigDecimal getMaxExecPlatDollars() {
        if (maxExecPlatDollars == null) {
            return new BigDecimal(0);
        } else {
            return maxExecPlatDollars;
        }
    }

    public BigDecimal getMaxConciergekeyDollars() {
        if (maxConciergekeyDollars == null) {
            return new BigDecimal(0);
        } else {
            return maxConciergekeyDollars;
        }
    }

    public BigDecimal getYtdQualMiles() {
        if (ytdQualMiles == null) {
            return new BigDecimal(0);
        } else {
            return ytdQualMiles;
        }
    }

    public BigDecimal getMaxGoldMiles() {
        if (maxGoldMiles == null) {
            return new BigDecimal(0);
        } else {
            return maxGoldMiles;
        }
    }

    public BigDecimal getMaxPlatMiles() {
        if (maxPlatMiles == null) {
            return new BigDecimal(0);
        } else {
            return maxPlatMiles;
        }
    }

    public BigDecimal getMaxPlatProMiles() {
        if (maxPlatProMiles == null) {
            return new BigDecimal(0);
        } else {
            return maxPlatProMiles;
        }
    }

    public BigDecimal getMaxExecPlatMiles() {
        if (maxExecPlatMiles == null) {
            return new BigDecimal(0);
        } else {
            return maxExecPlatMiles;
        }
    }

    public BigDecimal getMaxConciergekeyMiles() {
        if (maxConciergekeyMiles == null) {
            return new BigDecimal(0);
        } else {
            return maxConciergekeyMiles;
        }
    }

    /**
     * The segment getters build zero from a double, which compares equal to the int-based zeros
     * used by the dollar and mile getters.
     */
    public BigDecimal getYtdQualSegs() {
        if (ytdQualSegs == null) {
            return new BigDecimal(0.0);
        } else {
            return ytdQualSegs;
        }
    }

    public BigDecimal getMaxGoldSegs() {
        if (maxGoldSegs == null) {
            return new BigDecimal(0.0);
        } else {
            return maxGoldSegs;
        }
    }

    public BigDecimal getMaxPlatSegs() {
        if (maxPlatSegs == null) {
            return new BigDecimal(0.0);
        } else {
            return maxPlatSegs;
        }
    }

    public BigDecimal getMaxPlatProSegs() {
        if (maxPlatProSegs == null) {
            return new BigDecimal(0.0);
        } else {
            return maxPlatProSegs;
        }
    }

    public BigDecimal getMaxExecPlatSegs() {
        if (maxExecPlatSegs == null) {
            return new BigDecimal(0.0);
        } else {
            return maxExecPlatSegs;
        }
    }

    public BigDecimal getMaxConciergekeySegs() {
        if (maxConciergekeySegs == null) {
            return new BigDecimal(0.0);
        } else {
            return maxConciergekeySegs;
        }
    }

    public int getMilesTowardUpgrade() {
        return milesTowardUpgrade;
    }

    public String getMilesExpirationDate() {
        return milesExpirationDate;
    }

    public int getMile500UpgradeBalance() {
        return mile500UpgradeBalance;
    }

    /**
     * May be the empty immutable list set by the constructor, so callers should not add to the
     * returned collection.
     */
    public Collection<Mile500Data> getMile500Data() {
        return mile500Data;
    }

    public int getMillionMilerMileage() {
        return millionMilerMileage;
    }

    public int getMillionMilerLevelCode() {
        return millionMilerLevelCode;
    }

    public int getTotalAwardMileage() {
        return totalAwardMileage;
    }

    public int getMilesUntilUpgrade() {
        return milesUntilUpgrade;
    }

    public int getPointsUntilUpgrade() {
        return pointsUntilUpgrade;
    }

    public int getSegmentsUntilUpgrade() {
        return segmentsUntilUpgrade;
    }

    public int getMile500PrevBalance() {
        return mile500PrevBalance;
    }

    public boolean isSystemWideUpgrade() {
        return hasSystemWideUpgrade;
    }

    public Collection<SystemwideData> getSystemwideData() {
        return systemwideData;
    }

    /**
     * Returns zero unless parse or a setter replaced the constructor default; the value is lost
     * when the object is reloaded from the table, because the field is not stored.
     */
    public BigDecimal getUpgradeUnitAmount() {
        return upgradeUnitAmount;
    }

    public BigDecimal getUpgradeUnitTax() {
        return upgradeUnitTax;
    }

    public BigDecimal getUpgradeUnitTotal() {
        return upgradeUnitTotal;
    }

    public BigDecimal getUpgradeUnitRefunds() {
        return upgradeUnitRefunds;
    }

    /**
     * Null until parse finds a non-empty currency.
     */
    public String getUpgradeUnitCurrency() {
        return upgradeUnitCurrency;
    }

    /**
     * Zero unless parse or the setter filled it.
     */
    public int getUpgradePurchaseLimit() {
        return upgradePurchaseLimit;
    }

    public String getEqProgressExpiration() {
        return eqProgressExpiration;
    }

    public String getPreviousYearEqData() {
        return previousYearEqData;
    }

    /**
     * Called by setIdBasedOnExistingAANumber to adopt a stored row's id or to reset it to zero.
     */
    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setAadvantageNum(String aadvantageNum) {
        this.aaNumber = aadvantageNum;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpgradeQualify(boolean qualify) {
        this.upgradeQualify = qualify;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setStatusExpr(String statusExpr) {
        this.statusExpr = statusExpr;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setProgToDateMiles(int progToDateMiles) {
        this.progToDateMiles = progToDateMiles;
    }

    public void setYtdQualDollars(BigDecimal ytdQualDollars) {
        this.ytdQualDollars = ytdQualDollars;
    }

    public void setMaxGoldDollars(BigDecimal maxGoldDollars) {
        this.maxGoldDollars = maxGoldDollars;
    }

    public void setMaxPlatDollars(BigDecimal maxPlatDollars) {
        this.maxPlatDollars = maxPlatDollars;
    }

    public void setMaxPlatProDollars(BigDecimal maxPlatProDollars) {
        this.maxPlatProDollars = maxPlatProDollars;
    }

    public void setMaxExecPlatDollars(BigDecimal maxExecPlatDollars) {
        this.maxExecPlatDollars = maxExecPlatDollars;
    }

    public void setMaxConciergekeyDollars(BigDecimal maxConciergekeyDollars) {
        this.maxConciergekeyDollars = maxConciergekeyDollars;
    }

    public void setYtdQualMiles(BigDecimal ytdQualMiles) {
        this.ytdQualMiles = ytdQualMiles;
    }

    public void setMaxGoldMiles(BigDecimal maxGoldMiles) {
        this.maxGoldMiles = maxGoldMiles;
    }

    public void setMaxPlatMiles(BigDecimal maxPlatMiles) {
        this.maxPlatMiles = maxPlatMiles;
    }

    public void setMaxPlatProMiles(BigDecimal maxPlatProMiles) {
        this.maxPlatProMiles = maxPlatProMiles;
    }

    public void setMaxExecPlatMiles(BigDecimal maxExecPlatMiles) {
        this.maxExecPlatMiles = maxExecPlatMiles;
    }

    public void setMaxConciergekeyMiles(BigDecimal maxConciergekeyMiles) {
        this.maxConciergekeyMiles = maxConciergekeyMiles;
    }

    public void setYtdQualSegs(BigDecimal ytdQualSegs) {
        this.ytdQualSegs = ytdQualSegs;
    }

    public void setMaxGoldSegs(BigDecimal maxGoldSegs) {
        this.maxGoldSegs = maxGoldSegs;
    }

    public void setMaxPlatSegs(BigDecimal maxPlatSegs) {
        this.maxPlatSegs = maxPlatSegs;
    }

    public void setMaxPlatProSegs(BigDecimal maxPlatProSegs) {
        this.maxPlatProSegs = maxPlatProSegs;
    }

    public void setMaxExecPlatSegs(BigDecimal maxExecPlatSegs) {
        this.maxExecPlatSegs = maxExecPlatSegs;
    }

    public void setMaxConciergekeySegs(BigDecimal maxConciergekeySegs) {
        this.maxConciergekeySegs = maxConciergekeySegs;
    }

    public void setMilesTowardUpgrade(int milesTowardUpgrade) {
        this.milesTowardUpgrade = milesTowardUpgrade;
    }

    public void setMilesExpirationDate(String milesExpirationDate) {
        this.milesExpirationDate = milesExpirationDate;
    }

    public void setMile500UpgradeBalance(int mile500UpgradeBalance) {
        this.mile500UpgradeBalance = mile500UpgradeBalance;
    }

    public void setMile500Data(Collection<Mile500Data> mile500Data) {
        this.mile500Data = mile500Data;
    }

    public void setMillionMilerMileage(int millionMilerMileage) {
        this.millionMilerMileage = millionMilerMileage;
    }

    public void setMillionMilerLevelCode(int millionMilerLevelCode) {
        this.millionMilerLevelCode = millionMilerLevelCode;
    }

    public void setTotalAwardMileage(int totalAwardMileage) {
        this.totalAwardMileage = totalAwardMileage;
    }

    public void setTierExpiryDate(Date tierExpiryDate) {
        this.tierExpiryDate = tierExpiryDate;
    }

    public void setMilesUntilUpgrade(int milesUntilUpgrade) {
        this.milesUntilUpgrade = milesUntilUpgrade;
    }

    public void setPointsUntilUpgrade(int pointsUntilUpgrade) {
        this.pointsUntilUpgrade = pointsUntilUpgrade;
    }

    public void setSegmentsUntilUpgrade(int segmentsUntilUpgrade) {
        this.segmentsUntilUpgrade = segmentsUntilUpgrade;
    }

    public void setMile500PrevBalance(int mile500PrevBalance) {
        this.mile500PrevBalance = mile500PrevBalance;
    }

    /**
     * Holds the parsed instant in memory only; milesExpirationDate is the text form that is stored
     * in the table.
     */
    public void setMilesExpiration(DateTime milesExpiration) {
        this.milesExpiration = milesExpiration;
    }

    public void setEqProgressExpiration(String eqProgressExpiration) {
        this.eqProgressExpiration = eqProgressExpiration;
    }

    public void setPreviousYearEqData(String data) {
        this.previousYearEqData = data;
    }

    /**
     * Set by parse whenever the systemwide summary is present; isSystemWideUpgrade reads it.
     */
    public void setSystemWideUpgrade(boolean value) {
        this.hasSystemWideUpgrade = value;
    }

    public void setSystemwideData(Collection<SystemwideData> systemwideData) {
        this.systemwideData = systemwideData;
    }

    public void setUpgradeUnitAmount(BigDecimal amount) {
        this.upgradeUnitAmount = amount;
    }

    public void setUpgradeUnitTax(BigDecimal tax) {
        this.upgradeUnitTax = tax;
    }

    public void setUpgradeUnitTotal(BigDecimal total) {
        this.upgradeUnitTotal = total;
    }

    public void setUpgradeUnitRefunds(BigDecimal refunds) {
        this.upgradeUnitRefunds = refunds;
    }

    public void setUpgradeUnitCurrency(String currency) {
        this.upgradeUnitCurrency = currency;
    }

    public void setUpgradePurchaseLimit(int purchaseLimit) { this.upgradePurchaseLimit = purchaseLimit; }

    @Override
    public String getAdvantageNumber() {
        // Account interface alias for the same field as getAadvantageNum.
        return this.aaNumber;
    }

    @Override
    public AAdvantageData getAAdvantageData() {
        return this;
    }

    @Override
    public String getFullName() {
        return this.name;
    }

    @Override
    public int getMillionMilerBalance() {
        // Account interface alias that returns millionMilerMileage.
        return this.millionMilerMileage;
    }

    @Override
    public Class<AAdvantageData> getHandledClass() {
        return AAdvantageData.class;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getAdvantageTierString() {
        return statusStr;
    }

    @Override
    public String getAdvantageTierExpiry() {
        return statusExpr;
    }

    @Override
    public DateTime getAdvantageTierExpiryDate() {
        // A new DateTime is built from the stored Date on each call, in the default time zone, and
        // null stays null.
        return tierExpiryDate == null ? null : new DateTime(tierExpiryDate);
    }

    @Override
    public int getAvailableAwardMiles() {
        // Award miles available, the same value getTotalAwardMileage returns.
        return totalAwardMileage;
    }

    @Override
    public String getAvailableAwardMilesExpiry() {
        return milesExpirationDate;
    }

    @Override
    public DateTime getAvailableAwardMilesExpiryDate() {
        // After the object is loaded from the table this is null, because milesExpiration is not
        // stored.
        return milesExpiration == null ? null : new DateTime(milesExpiration);
    }

    @Override
    public int getTotal500MileUpgradeBalance() {
        // Returns the upgradeBalance count from accountBalance, not the total that
        // getTotalMile500Balance computes from the items.
        return getMile500UpgradeBalance();
    }

    @Override
    public int getNextMilesTowards500Upgrade() {
        return getMilesTowardUpgrade();
    }

    @Override
    public boolean preCreateOrUpdate() {
        setIdBasedOnExistingAANumber();
        return true;
    }

    @Override
    public String toDebugString() {
        // Lists the field values, including both child collections, for logging.
        return new ToStringBuilder(this).append("aaNumber", aaNumber).append("id", id)
                .append("name", name).append("firstName", firstName).append("lastName", lastName)
                .append("statusStr", statusStr).append("statusExpr", statusExpr)
                .append("memberSince", memberSince).append("lastActivity", lastActivity)
                .append("progToDateMiles", progToDateMiles).append("ytdQualDollars", ytdQualDollars)
                .append("maxGoldDollars", maxGoldDollars).append("maxPlatDollars", maxPlatDollars)
                .append("maxPlatProDollars", maxPlatProDollars)
                .append("maxExecPlatDollars", maxExecPlatDollars)
                .append("maxConciergekeyDollars", maxConciergekeyDollars)
                .append("ytdQualMiles", ytdQualMiles).append("maxGoldMiles", maxGoldMiles)
                .append("maxPlatMiles", maxPlatMiles).append("maxPlatProMiles", maxPlatProMiles)
                .append("maxExecPlatMiles", maxExecPlatMiles)
                .append("maxConciergekeyMiles", maxConciergekeyMiles).append("ytdQualSegs", ytdQualSegs)
                .append("maxGoldSegs", maxGoldSegs).append("maxPlatSegs", maxPlatSegs)
                .append("maxPlatProSegs", maxPlatProSegs).append("maxExecPlatSegs", maxExecPlatSegs)
                .append("maxConciergekeySegs", maxConciergekeySegs)
                .append("upgradeQualify", upgradeQualify).append("milesTowardUpgrade", milesTowardUpgrade)
                .append("milesExpirationDate", milesExpirationDate)
                .append("mile500UpgradeBalance", mile500UpgradeBalance)
                .append("millionMilerMileage", millionMilerMileage)
                .append("totalAwardMileage", totalAwardMileage)
                .append("milesUntilUpgrade", milesUntilUpgrade)
                .append("pointsUntilUpgrade", pointsUntilUpgrade)
                .append("segmentsUntilUpgrade", segmentsUntilUpgrade)
                .append("mile500PrevBalance", mile500PrevBalance)
                .append("hasSystemWideUpgrade", hasSystemWideUpgrade).append("mile500Data", mile500Data)
                .append("systemwideData", systemwideData).append("upgradeUnitAmount", upgradeUnitAmount)
                .append("upgradeUnitTax", upgradeUnitTax).append("upgradeUnitTotal", upgradeUnitTotal)
                .append("upgradeUnitRefunds", upgradeUnitRefunds)
                .append("upgradeUnitCurrency", upgradeUnitCurrency)
                .append("upgradePurchaseLimit", upgradePurchaseLimit)
                .append("eqProgressExpiration", eqProgressExpiration)
                .toString();
    }

    @Override
    public String toString() {
        // Reports only whether the three identifying fields are null, not their values; for
        // example "… [aaNumber isNull? false, firstName isNull? true, lastName isNull? false]"
        // after the base class text.
        String aaNum = String.valueOf(aaNumber == null);
        String first = String.valueOf(firstName == null);
        String last = String.valueOf(lastName == null);
        return String.format("%s [aaNumber isNull? %s, firstName isNull? %s, lastName isNull? %s]",
                super.toString(), aaNum, first, last);
    }

    @Override
    public void assertEquals(AAdvantageData expected) {
        Objects.assertEquals(id, expected.id);
        Objects.assertEquals(aaNumber, expected.aaNumber);
        Objects.assertEquals(firstName, expected.firstName);
        Objects.assertEquals(lastName, expected.lastName);
        Objects.assertEquals(statusStr, expected.statusStr);
        Objects.assertEquals(statusExpr, expected.statusExpr);
        Objects.assertEquals(memberSince, expected.memberSince);
        Objects.assertEquals(lastActivity, expected.lastActivity);
        Objects.assertEquals(progToDateMiles, expected.progToDateMiles);
        Objects.assertEquals(ytdQualDollars, expected.ytdQualDollars);
        Objects.assertEquals(maxGoldDollars, expected.maxGoldDollars);
        Objects.assertEquals(maxPlatDollars, expected.maxPlatDollars);
        Objects.assertEquals(maxPlatProDollars, expected.maxPlatProDollars);
        Objects.assertEquals(maxExecPlatDollars, expected.maxExecPlatDollars);
        Objects.assertEquals(maxConciergekeyDollars, expected.maxConciergekeyDollars);
        Objects.assertEquals(ytdQualMiles, expected.ytdQualMiles);
        Objects.assertEquals(maxGoldMiles, expected.maxGoldMiles);
        Objects.assertEquals(maxPlatMiles, expected.maxPlatMiles);
        Objects.assertEquals(maxPlatProMiles, expected.maxPlatProMiles);
        Objects.assertEquals(maxExecPlatMiles, expected.maxExecPlatMiles);
        Objects.assertEquals(maxConciergekeyMiles, expected.maxConciergekeyMiles);
        Objects.assertEquals(ytdQualSegs, expected.ytdQualSegs);
        Objects.assertEquals(maxGoldSegs, expected.maxGoldSegs);
        Objects.assertEquals(maxPlatSegs, expected.maxPlatSegs);
        Objects.assertEquals(maxPlatProSegs, expected.maxPlatProSegs);
        Objects.assertEquals(maxExecPlatSegs, expected.maxExecPlatSegs);
        Objects.assertEquals(maxConciergekeySegs, expected.maxConciergekeySegs);
        Objects.assertEquals(upgradeQualify, expected.upgradeQualify);
        Objects.assertEquals(milesTowardUpgrade, expected.milesTowardUpgrade);
        Objects.assertEquals(milesExpirationDate, expected.milesExpirationDate);
        Objects.assertEquals(mile500UpgradeBalance, expected.mile500UpgradeBalance);
        Objects.assertEquals(millionMilerMileage, expected.millionMilerMileage);
        Objects.assertEquals(totalAwardMileage, expected.totalAwardMileage);
        Objects.assertEquals(milesUntilUpgrade, expected.milesUntilUpgrade);
        Objects.assertEquals(pointsUntilUpgrade, expected.pointsUntilUpgrade);
        Objects.assertEquals(segmentsUntilUpgrade, expected.segmentsUntilUpgrade);
        Objects.assertEquals(mile500PrevBalance, expected.mile500PrevBalance);
        Objects.assertEquals(hasSystemWideUpgrade, expected.hasSystemWideUpgrade);
        AADbObject.assertEquals(getMile500Data(), expected.getMile500Data());
        AADbObject.assertEquals(getSystemwideData(), expected.getSystemwideData());
        Objects.assertEquals(upgradeUnitAmount, expected.upgradeUnitAmount);
        Objects.assertEquals(upgradeUnitTax, expected.upgradeUnitTax);
        Objects.assertEquals(upgradeUnitTotal, expected.upgradeUnitTotal);
        Objects.assertEquals(upgradeUnitRefunds, expected.upgradeUnitRefunds);
        Objects.assertEquals(upgradeUnitCurrency, expected.upgradeUnitCurrency);
        Objects.assertEquals(upgradePurchaseLimit, expected.upgradePurchaseLimit);
        Objects.assertEquals(eqProgressExpiration, expected.eqProgressExpiration);
    }

    public static enum SummaryType {
        EARNED,
        EXCHG,
        PURCHASED,
        USED,
        OTHER
    }
}
