/*
 * Holds one Mile 500 record for an account as a database row, and reports a single counter chosen
 * by its description text. ORMLite builds rows through the no-argument constructor and fills the
 * annotated fields. App code builds them through the AAdvantageData constructor and the setters.
 * canSave allows a save only when the account link is set. getEarnedBySummaryType asks
 * getSummaryType to turn mile500Desc into a SummaryType, then returns the matching counter.
 * toDebugString and assertEquals read the same fields for logging and for checks.
 */
package com.aa.android.model.user;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AADbObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Mile 500 record linked to an AAdvantageData row by account_id. mile500Desc selects which counter
 * getEarnedBySummaryType reports.
 */
@DatabaseTable(tableName = "mile_500_data_objects")
public class Mile500Data extends AADbObject<Mile500Data>
{
    /**
     * This is the simple class name "Mile500Data". It is the tag used when getSummaryType logs a
     * description it does not recognise.
     */
    private static final String TAG = Mile500Data.class.getSimpleName();

    /**
     * allowGeneratedIdInsert lets a row be inserted with an id already set. Otherwise the database
     * generates one.
     */
    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    /**
     * There is no foreignAutoCreate, so only the account's id is stored. The AAdvantageData row
     * must be saved separately, and canSave requires it to be non-null.
     */
    @DatabaseField(columnName = "account_id", foreign = true, foreignAutoRefresh = true)
    private AAdvantageData aaData;

    /**
     * The balance is stored exactly as given. Nothing in this class derives it from the earned,
     * used or other counters, or checks it against them.
     */
    @DatabaseField(columnName = "mile_500_balance")
    private int mile500Balance;

    @DatabaseField(columnName = "trans_date")
    private Date transDate;

    /**
     * The text is stored unchanged, so its case must match exactly for getSummaryType to pick a
     * counter. For example, "PURCHASED" selects mile500Purchased, but "Purchased" falls back to
     * mile500Earned.
     */
    @DatabaseField(columnName = "mile_500_desc")
    private String mile500Desc;

    /**
     * Like the other int counters, this is 0 on a new object until a setter or a database load
     * assigns it.
     */
    @DatabaseField(columnName = "mile_500_earned")
    private int mile500Earned;

    @DatabaseField(columnName = "mile_500_exchanged")
    private int mile500Exchanged;

    @DatabaseField(columnName = "mile_500_purchased")
    private int mile500Purchased;

    @DatabaseField(columnName = "mile_500_other")
    private int mile500Other;

    @DatabaseField(columnName = "mile_500_used")
    private int mile500Used;

    // default constructor for ORMLite
    public Mile500Data()
    {
    }

    /**
     * Pass a non-null account, or canSave will refuse the row. The id stays 0 until it is set or
     * the database generates one.
     */
    public Mile500Data(AAdvantageData aaData)
    {
        this.aaData = aaData;
    }

    @Override
    public boolean canSave()
    {
        // The account link is the only condition. A row with no description and all counters at 0
        // still passes.
        return this.aaData != null;
    }

    @Override
    public Class<Mile500Data> getHandledClass()
    {
        // Returns the concrete class that matches this type's own generic parameter.
        return Mile500Data.class;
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

    public AAdvantageData getAAData()
    {
        return aaData;
    }

    public int getMile500Balance()
    {
        return mile500Balance;
    }

    public void setMile500Balance(int mile500Balance)
    {
        this.mile500Balance = mile500Balance;
    }

    public Date getTransDate()
    {
        return transDate;
    }

    public void setTransDate(Date transDate)
    {
        this.transDate = transDate;
    }

    public String getMile500Desc()
    {
        return mile500Desc;
    }

    public void setMile500Desc(String mile500Desc)
    {
        this.mile500Desc = mile500Desc;
    }

    public int getMile500Earned()
    {
        return mile500Earned;
    }

    public void setMile500Earned(int mile500Earned)
    {
        this.mile500Earned = mile500Earned;
    }

    public int getMile500Exchanged()
    {
        return mile500Exchanged;
    }

    public void setMile500Exchanged(int mile500Exchanged)
    {
        this.mile500Exchanged = mile500Exchanged;
    }

    public int getMile500Purchased()
    {
        return mile500Purchased;
    }

    public void setMile500Purchased(int mile500Purchased)
    {
        this.mile500Purchased = mile500Purchased;
    }

    public int getMile500Other()
    {
        return mile500Other;
    }

    public void setMile500Other(int mile500Other)
    {
        this.mile500Other = mile500Other;
    }

    public int getMile500Used()
    {
        return mile500Used;
    }

    public void setMile500Used(int mile500Used)
    {
        this.mile500Used = mile500Used;
    }

    /**
     * Matching is exact and case-sensitive. Null maps to EARNED silently. Any other unmatched
     * text, such as "earned", is logged and also maps to EARNED.
     */
    private AAdvantageData.SummaryType getSummaryType()
    {
        // Every branch below assigns a value, so the result is never null. This keeps the switch
        // in getEarnedBySummaryType from failing on a null enum.
        AAdvantageData.SummaryType summaryType;
        // Null is tested first so that it never reaches the final else, which would log it as
        // unknown.
        if(mile500Desc == null)
        {
            summaryType = AAdvantageData.SummaryType.EARNED;
        }
        else if("EARNED".equals(mile500Desc))
        {
            summaryType = AAdvantageData.SummaryType.EARNED;
        }
        else if("EXCHG".equals(mile500Desc))
        {
            summaryType = AAdvantageData.SummaryType.EXCHG;
        }
        else if("PURCHASED".equals(mile500Desc))
        {
            summaryType = AAdvantageData.SummaryType.PURCHASED;
        }
        else if("USED".equals(mile500Desc))
        {
            summaryType = AAdvantageData.SummaryType.USED;
        }
        else if("OTHER".equals(mile500Desc))
        {
            summaryType = AAdvantageData.SummaryType.OTHER;
        }
        else
        {
            // unrecognized descriptions default to earned
            DebugLog.e(TAG, "Unknown mile500Desc: " + mile500Desc);
            summaryType = AAdvantageData.SummaryType.EARNED;
        }
        return summaryType;
    }

    /**
     * Returns only the counter that matches the summary type. For example, desc "EXCHG" with
     * mile500Exchanged 3 returns 3, and the other counters are ignored. A summary type with no
     * case here yields 0.
     */
    public int getEarnedBySummaryType()
    {
        int earned = 0;
        // getSummaryType runs once for each call, so a description set just before the call takes
        // effect at once.
        switch(getSummaryType())
        {
            case EARNED:
                earned = mile500Earned;
                break;
            case EXCHG:
                earned = mile500Exchanged;
                break;
            case PURCHASED:
                earned = mile500Purchased;
                break;
            case USED:
                earned = mile500Used;
                break;
            case OTHER:
                earned = mile500Other;
                break;
        }
        return earned;
    }

    public String toDebugString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Mile500Data{");

        sb.append("id=").append(id);
        // The account is appended through its own string form. A null link prints as "null".
        sb.append(", aaData=").append(aaData);
        sb.append(", mile500Balance=").append(mile500Balance);
        sb.append(", transDate=").append(transDate);
        // The description is wrapped in single quotes so that an empty string shows as '' and can
        // be told apart from other text.
        sb.append(", mile500Desc='").append(mile500Desc).append('\'');
        sb.append(", mile500Earned=").append(mile500Earned);
        sb.append(", mile500Exchanged=").append(mile500Exchanged);
        sb.append(", mile500Purchased=").append(mile500Purchased);
        sb.append(", mile500Other=").append(mile500Other);
        sb.append(", mile500Used=").append(mile500Used);

        sb.append('}');
        return sb.toString();
    }

    /**
     * transDate and aaData are not compared.
     */
    @Override
    public void assertEquals(Mile500Data that)
    {
        // The id is compared as well, so two rows with identical counters but different ids do not
        // match.
        Objects.assertEquals(this.id, that.id);
        Objects.assertEquals(this.mile500Balance, that.mile500Balance);
        Objects.assertEquals(this.mile500Desc, that.mile500Desc);
        Objects.assertEquals(this.mile500Earned, that.mile500Earned);
        Objects.assertEquals(this.mile500Exchanged, that.mile500Exchanged);
        Objects.assertEquals(this.mile500Other, that.mile500Other);
        Objects.assertEquals(this.mile500Purchased, that.mile500Purchased);
        Objects.assertEquals(this.mile500Used, that.mile500Used);
    }
}
