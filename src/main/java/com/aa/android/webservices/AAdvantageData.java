/*
 * Holds one AAdvantage account and its mileage history, filled through setters and read through
 * getters. Strings start as null and counters as zero until a setter runs. getStatus turns the
 * stored status text into an EliteStatus. The maxMilesForTier, maxPointsForTier and maxSegsForTier
 * methods use that status to pick the stored threshold for a tier. Each Mile500Data entry reports
 * one of its five amount counters, chosen by its description code. SystemwideData groups four
 * counters with a date. No call order is required, and no value is derived until a getter that
 * decides something is called.
 */
package com.aa.android.webservices;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds AAdvantage account data as a java object
 */
public class AAdvantageData {

    private static final String TAG = "AAdvantageData";

    /**
     * Every string field stays null until its setter is called, so callers must handle null for
     * any value the source did not supply.
     */
    private String aadvantageNum = null;
    private String name = null;
    private String firstName = null;
    private String lastName = null;
    private String statusStr = null;
    private String memberSince = null;
    private String lastActivity = null;
    /**
     * Counters default to zero, so a value that was never set reads the same as a real zero.
     */
    private int progToDateMiles = 0;
    /**
     * Year-to-date qualifying points; the max fields after it hold the points threshold for each
     * tier, which maxPointsForTier selects.
     */
    private int ytdQualPoints = 0;
    private int maxGoldPoints = 0;
    private int maxPlatPoints = 0;
    private int maxExecPlatPoints = 0;
    /**
     * Year-to-date qualifying miles; the max fields after it hold the miles threshold for each
     * tier, which maxMilesForTier selects.
     */
    private int ytdQualMiles = 0;
    private int maxGoldMiles = 0;
    private int maxPlatMiles = 0;
    private int maxExecPlatMiles = 0;
    /**
     * Year-to-date qualifying segments; the max fields after it hold the segment threshold for
     * each tier, which maxSegsForTier selects.
     */
    private int ytdQualSegs = 0;
    private int maxGoldSegs = 0;
    private int maxPlatSegs = 0;
    private int maxExecPlatSegs = 0;
    private boolean upgradeQualify = false;
    private int milesTowardUpgrade = 0;
    private int milesWithExpiration = 0;
    private String milesExpirationDate = null;
    private int mile500UpgradeBalance = 0;
    private int totalAwardMileage = 0;
    private int milesUntilUpgrade = 0;
    private int pointsUntilUpgrade = 0;
    private int segmentsUntilUpgrade = 0;
    private int mile500PrevBalance = 0;
    /**
     * Both lists stay null until set, so an account with no history and one whose history was
     * never loaded look the same.
     */
    private ArrayList<Mile500Data> mile500Data = null;
    private ArrayList<SystemwideData> systemwideData = null;

    public String getAadvantageNum() {
        return aadvantageNum;
    }

    public void setAadvantageNum(String aadvantageNum) {
        this.aadvantageNum = aadvantageNum;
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

    /**
     * Returns the stored list object itself, not a copy, so a caller that changes the list changes
     * this account's data.
     */
    public ArrayList<Mile500Data> getMile500Data() {
        return mile500Data;
    }

    public void setMile500Data(ArrayList<Mile500Data> mile500Data) {
        this.mile500Data = mile500Data;
    }

    public ArrayList<SystemwideData> getSystemwideData() {
        return systemwideData;
    }

    public void setSystemwideData(ArrayList<SystemwideData> systemwideData) {
        this.systemwideData = systemwideData;
    }


    /**
     * One history entry: a running balance, a date, a description code and five amount counters.
     * Only one counter is reported, chosen by the code.
     */
    public static class Mile500Data {
        private static final String TAG = "Mile500Data";

        private int mile500Balance = 0;
        /**
         * The Date is stored as the same reference that was passed in, so later changes to that
         * object show here.
         */
        private Date transDate = null;
        private String mile500Desc = null;
        private int mile500Earned = 0;
        private int mile500Exchanged = 0;
        private int mile500Purchased = 0;
        private int mile500Other = 0;
        private int mile500Used = 0;

        public int getMile500Balance() {
            return mile500Balance;
        }

        public void setMile500Balance(int mile500Balance) {
            this.mile500Balance = mile500Balance;
        }

        public Date getTransDate() {
            return transDate;
        }

        public void setTransDate(Date transDate) {
            this.transDate = transDate;
        }

        public String getMile500Desc() {
            return mile500Desc;
        }

        public void setMile500Desc(String mile500Desc) {
            this.mile500Desc = mile500Desc;
        }

        public int getMile500Earned() {
            return mile500Earned;
        }

        public void setMile500Earned(int mile500Earned) {
            this.mile500Earned = mile500Earned;
        }

        public int getMile500Exchanged() {
            return mile500Exchanged;
        }

        public void setMile500Exchanged(int mile500Exchanged) {
            this.mile500Exchanged = mile500Exchanged;
        }

        public int getMile500Purchased() {
            return mile500Purchased;
        }

        public void setMile500Purchased(int mile500Purchased) {
            this.mile500Purchased = mile500Purchased;
        }

        public int getMile500Other() {
            return mile500Other;
        }

        public void setMile500Other(int mile500Other) {
            this.mile500Other = mile500Other;
        }

        public int getMile500Used() {
            return mile500Used;
        }

        public void setMile500Used(int mile500Used) {
            this.mile500Used = mile500Used;
        }

        /**
         * The match is case-sensitive and exact. For example, null gives EARNED, "EXCHG" gives
         * EXCHG, and "exchg" or any unknown code falls back to EARNED.
         */
        private SummaryType getSummaryType() {
            return mile500Desc == null ? SummaryType.EARNED :
                    "EARNED".equals(mile500Desc) ? SummaryType.EARNED :
                    "EXCHG".equals(mile500Desc) ? SummaryType.EXCHG :
                    "PURCHASED".equals(mile500Desc) ? SummaryType.PURCHASED :
                    "USED".equals(mile500Desc) ? SummaryType.USED :
                    "OTHER".equals(mile500Desc) ? SummaryType.OTHER : SummaryType.EARNED;
        }

        /**
         * Returns only the counter that matches the entry's code. For example, with the code
         * "USED", mile500Used of 3 and mile500Earned of 5, the result is 3. An unknown code
         * reports mile500Earned.
         */
        public int getEarnedBySummaryType() {
            switch (getSummaryType()) {
                case EARNED:
                    return mile500Earned;
                case EXCHG:
                    return mile500Exchanged;
                case PURCHASED:
                    return mile500Purchased;
                case USED:
                    return mile500Used;
                case OTHER:
                    return mile500Other;
                default:
                    return 0;
            }
        }
    }

    /**
     * Four counters and a date stored exactly as set. No total is derived and no consistency
     * between the counters is checked.
     */
    public static class SystemwideData {
        private int used = 0;
        private int available = 0;
        private int earned = 0;
        private int expired = 0;
        private Date validDate = null;

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public int getEarned() {
            return earned;
        }

        public void setEarned(int earned) {
            this.earned = earned;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public Date getValidDate() {
            return validDate;
        }

        public void setValidDate(Date validDate) {
            this.validDate = validDate;
        }
    }

    /**
     * Each constant matches one description code tested in getSummaryType.
     */
    public enum SummaryType {
        EARNED,
        EXCHG,
        PURCHASED,
        USED,
        OTHER
    }

    /**
     * NONE is both a real value and the fallback for any status text that getStatus does not
     * recognise.
     */
    public enum EliteStatus {
        NONE,
        GOLD,
        PLATINUM,
        EXECUTIVE_PLATINUM
    }

    /**
     * Uses exact, case-sensitive matching. For example, null gives NONE, "GOLD" gives GOLD, both
     * "EXEC PLATINUM" and "EXECUTIVE PLATINUM" give EXECUTIVE_PLATINUM, and "Gold" gives NONE.
     */
    public EliteStatus getStatus() {
        return statusStr == null ? EliteStatus.NONE :
                "GOLD".equals(statusStr) ? EliteStatus.GOLD :
                "PLATINUM".equals(statusStr) ? EliteStatus.PLATINUM :
                "EXEC PLATINUM".equals(statusStr) || "EXECUTIVE PLATINUM".equals(statusStr) ? EliteStatus.EXECUTIVE_PLATINUM : EliteStatus.NONE;
    }

    /**
     * NONE takes the default branch and gets the gold threshold. For example, with maxGoldMiles at
     * 25000, maxMilesForTier(NONE) returns 25000. A null argument makes the switch throw a
     * NullPointerException.
     */
    public int maxMilesForTier(EliteStatus forStatus) {
        switch (forStatus) {
            case GOLD:
                return maxGoldMiles;
            case PLATINUM:
                return maxPlatMiles;
            case EXECUTIVE_PLATINUM:
                return maxExecPlatMiles;
            default:
                return maxGoldMiles;
        }
    }

    /**
     * Uses the same mapping as maxMilesForTier: NONE falls back to maxGoldPoints, and a null
     * argument throws.
     */
    public int maxPointsForTier(EliteStatus forStatus) {
        switch (forStatus) {
            case GOLD:
                return maxGoldPoints;
            case PLATINUM:
                return maxPlatPoints;
            case EXECUTIVE_PLATINUM:
                return maxExecPlatPoints;
            default:
                return maxGoldPoints;
        }
    }

    /**
     * Uses the same mapping as maxMilesForTier: NONE falls back to maxGoldSegs, and a null
     * argument throws.
     */
    public int maxSegsForTier(EliteStatus forStatus) {
        switch (forStatus) {
            case GOLD:
                return maxGoldSegs;
            case PLATINUM:
                return maxPlatSegs;
            case EXECUTIVE_PLATINUM:
                return maxExecPlatSegs;
            default:
                return maxGoldSegs;
        }
    }
}
