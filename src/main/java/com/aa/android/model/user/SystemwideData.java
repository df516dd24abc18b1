/*
 * Holds one set of systemwide counts for an account as a database row: used, available, earned and
 * expired, plus a valid date. ORMLite fills rows through the no-argument constructor. App code
 * uses the AAdvantageData constructor and the setters. No value is derived here. canSave requires
 * the account link, and assertEquals compares the id and the four counts.
 */
package com.aa.android.model.user;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AADbObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Systemwide record counts linked to an AAdvantageData row by account_id.
 */
@DatabaseTable(tableName = "systemwide_data_objects")
public class SystemwideData extends AADbObject<SystemwideData>
{
    /**
     * allowGeneratedIdInsert lets a row keep an id that is already set. Otherwise the database
     * assigns one.
     */
    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    /**
     * Only the account's id is stored, with no auto-create. The account row must be saved
     * separately, and canSave requires it to be non-null.
     */
    @DatabaseField(columnName = "account_id", foreign = true, foreignAutoRefresh = true)
    private AAdvantageData aaData;

    /**
     * The four counts are stored independently. Nothing here checks any relation between them, for
     * example that available equals earned minus used.
     */
    @DatabaseField(columnName = "used")
    private int used;

    @DatabaseField(columnName = "available")
    private int available;

    @DatabaseField(columnName = "earned")
    private int earned;

    @DatabaseField(columnName = "expired")
    private int expired;

    /**
     * Stays null until it is set or loaded, and it is stored as given.
     */
    @DatabaseField(columnName = "valid_date")
    private Date validDate;

    // default constructor for ORMLite
    public SystemwideData()
    {
    }

    /**
     * A null account is accepted here, but canSave will then reject the row.
     */
    public SystemwideData(AAdvantageData aa)
    {
        this.aaData = aa;
    }

    @Override
    public boolean canSave()
    {
        // Only the account link is checked. All counts can still be 0.
        return this.aaData != null;
    }

    @Override
    public Class<SystemwideData> getHandledClass()
    {
        return SystemwideData.class;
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

    public int getUsed()
    {
        return used;
    }

    public void setUsed(int used)
    {
        this.used = used;
    }

    public int getAvailable()
    {
        return available;
    }

    public void setAvailable(int available)
    {
        this.available = available;
    }

    public int getEarned()
    {
        return earned;
    }

    public void setEarned(int earned)
    {
        this.earned = earned;
    }

    public int getExpired()
    {
        return expired;
    }

    public void setExpired(int expired)
    {
        this.expired = expired;
    }

    public Date getValidDate()
    {
        return validDate;
    }

    public void setValidDate(Date validDate)
    {
        this.validDate = validDate;
    }

    public String toDebugString()
    {
        // A null account or a null validDate appears as "null" in the output.
        return "SystemwideData [id=" + id
                + ", aaData=" + aaData
                + ", used=" + used
                + ", available=" + available
                + ", earned=" + earned
                + ", expired=" + expired
                + ", validDate=" + validDate
                + "]";
    }

    /**
     * validDate and aaData are not compared.
     */
    @Override
    public void assertEquals(SystemwideData that)
    {
        // The id is included, so rows with equal counts but different ids do not match.
        Objects.assertEquals(this.id, that.id);
        Objects.assertEquals(this.available, that.available);
        Objects.assertEquals(this.earned, that.earned);
        Objects.assertEquals(this.expired, that.expired);
        Objects.assertEquals(this.used, that.used);
    }
}
