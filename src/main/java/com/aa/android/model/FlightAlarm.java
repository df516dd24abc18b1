/*
 * Persists flight-watch alarms in the flight_alarms table through ORMLite, one row per flight,
 * origin, destination and month/day combination, each also keyed by a random uuid. Factory methods
 * build an alarm from raw values or a SegmentData and refuse any whose end time is missing or
 * already past. The where/updateWhere helpers build the four-column match used by both query
 * overloads, so lookups and the unique combo agree on what counts as the same alarm.
 * hasTimeChanged and update let a caller compare a refreshed segment against the stored end time
 * and then save the new time.
 */
package com.aa.android.model;

import com.aa.android.database.DaoCallback;
import com.aa.android.database.DatabaseQuery;
import com.aa.android.database.QueryCallback;
import com.aa.android.network.model.AADbObject;
import com.aa.android.util.Logger;
import com.aa.android.webservices.reservation.SegmentData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DateUtils;

@DatabaseTable(tableName = "flight_alarms")
public class FlightAlarm extends AADbObject<FlightAlarm> {

    private static final String TAG = FlightAlarm.class.getSimpleName();
    /**
     * Ten minutes: 10 × 60 × 1000 = 600000 ms, given to every alarm built by create.
     */
    public static final long DEFAULT_INTERVAL_IN_MILLIS = 10 * 60 * 1000;

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * Random id set by the private constructor or by createDemo; queryByUuid looks rows up by it.
     */
    @DatabaseField(canBeNull = false, columnName = "uuid", uniqueIndex = true)
    private String uuid;

    /**
     * flight, origin, destination and month_day together form a unique combo, so a second alarm
     * for the same flight, route and day cannot be stored.
     */
    @DatabaseField(canBeNull = false, columnName = "flight", uniqueCombo = true, index = true)
    private String flight;

    @DatabaseField(canBeNull = false, columnName = "origin", uniqueCombo = true)
    private String origin;

    @DatabaseField(canBeNull = false, columnName = "destination", uniqueCombo = true)
    private String destination;

    /**
     * Text from getMonthDay, such as "03/05"; it carries no year.
     */
    @DatabaseField(canBeNull = false, columnName = "month_day", uniqueCombo = true)
    private String monthDay;

    @DatabaseField(columnName = "interval_in_milllis")
    private long intervalInMillis;

    @DatabaseField(columnName = "start")
    private Date start;

    @DatabaseField(columnName = "end")
    private Date end;

    @DatabaseField(columnName = "is_active")
    private boolean active;

    @DatabaseField(columnName = "last_alarm")
    private Date lastAlarm;

    @DatabaseField(columnName = "status")
    private String status;

    public FlightAlarm() {
    }

    /**
     * Used only by the factories. active, lastAlarm and status keep their defaults until set.
     */
    private FlightAlarm(String flight, String origin, String destination, String monthDay, long intervalInMillis, Date start, Date end) {
        this.flight = flight;
        this.origin = origin;
        this.destination = destination;
        this.monthDay = monthDay;
        this.intervalInMillis = intervalInMillis;
        this.start = start;
        this.end = end;
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1, so 5 March gives "03/05". A null date returns
     * null.
     */
    public static String getMonthDay(Date date) {
        String monthDay = null;
        if (date != null) {
            Calendar calendar = DateUtils.toCalendar(date);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            monthDay = String.format(Locale.US, "%02d/%02d", month, day);
        }

        return monthDay;
    }

    /**
     * Returns null when end is null or earlier than now, so callers must check the result. An end
     * equal to the current millisecond still counts as valid.
     */
    public static FlightAlarm create(String flight, String origin, String destination, String monthDay, Date start, Date end) {
        return end != null && System.currentTimeMillis() <= end.getTime()
                ?
                new FlightAlarm(flight, origin, destination, monthDay, DEFAULT_INTERVAL_IN_MILLIS, start, end)
                : null;
    }

    private static final String[] etaStatus = {"GREEN", "GREEN*", "YELLOW", "RED", "CANCELED"};

    public static FlightAlarm createDemo(String uuid) {
        Date currentTime = new Date();
        // Math.random() is below 1, so index runs from 0 to 4 and always falls inside etaStatus.
        int index = (int) (Math.random() * 5);
        String status = etaStatus[index];
        int diff = 1;
        // GREEN and GREEN* use 4, YELLOW uses 2, and RED and CANCELED keep the default 1 as the
        // amount handed to DateUtils.a.
        switch (index) {
            case 0:
            case 1:
                diff = 4;
                break;
            case 2:
                diff = 2;
                break;
        }

        Date future = DateUtils.a(currentTime, diff);
        FlightAlarm flightAlarm = FlightAlarm.create("1234", "DFW", "LGA", getMonthDay(currentTime), currentTime, future);
        flightAlarm.setStatus(status);
        // The log shows the random uuid from the constructor, because the supplied uuid is
        // assigned only on the next line.
        Logger.debug(TAG, "Created FlightAlarm: " + flightAlarm.toDebugString());
        flightAlarm.uuid = uuid;

        return flightAlarm;
    }

    /**
     * month_day comes from the scheduled departure, while end comes from getRawDepartTime, so a
     * new departure time moves end but not the key. A null departure time makes create return
     * null.
     */
    public static FlightAlarm create(SegmentData segment) {
        String flight = segment.getFlight();
        String origin = segment.getOriginAirportCode();
        String destination = segment.getDestinationAirportCode();
        Date departTimeRaw = segment.getRawDepartScheduledTime();
        Date start = DateUtils.a(departTimeRaw, -4);
        String monthDay = FlightAlarm.getMonthDay(departTimeRaw);
        Date end = segment.getRawDepartTime();

        return create(flight, origin, destination, monthDay, start, end);
    }

    public static boolean alarmExists(SegmentData seg) {
        return query(seg) != null;
    }

    /**
     * A null segment leaves all four criteria as empty strings instead of failing. The month/day
     * string travels in the parameter named airportCode.
     */
    public static Where<FlightAlarm, ?> where(SegmentData seg, QueryBuilder<FlightAlarm, ?> qb) {
        String flight = "";
        String origin = "";
        String destination = "";
        String airportCode = "";
        if (seg != null) {
            flight = seg.getFlight();
            origin = seg.getOriginAirportCode();
            destination = seg.getDestinationAirportCode();
            airportCode = getMonthDay(seg.getRawDepartScheduledTime());
        }
        return where(flight, origin, destination, airportCode, qb);
    }

    public static Where<FlightAlarm, ?> where(String flight, String origin, String destination, String airportCode, QueryBuilder<FlightAlarm, ?> qb) {
        Where<FlightAlarm, ?> where = qb.where();
        return updateWhere(where, flight, origin, destination, airportCode);
    }

    /**
     * reset() drops any clauses already on the Where, so the same Where can be reused. The four
     * equalities are joined with ORMLite's infix and().
     */
    public static Where<FlightAlarm, ?> updateWhere(Where<FlightAlarm, ?> where, String flight, String origin, String destination, String airportCode) {

        return where.reset()
                .eq("flight", flight).and()
                .eq("origin", origin).and()
                .eq("destination", destination).and()
                .eq("month_day", airportCode);
    }

    /**
     * A null segment returns null without touching the database. Otherwise the callback builds the
     * four-column match and the first matching row is returned.
     */
    public static FlightAlarm query(final SegmentData seg) {
        if (seg != null) {
            return DatabaseQuery.queryForFirst(FlightAlarm.class, new QueryCallback<FlightAlarm>() {
                @Override
                public PreparedQuery<FlightAlarm> buildQuery(QueryBuilder<FlightAlarm, ?> qb) throws SQLException {
                    Where<FlightAlarm, ?> where = where(seg, qb);
                    return where.prepare();
                }
            });
        }

        return null;
    }

    /**
     * Same match as the segment overload, but built from raw values that the caller must already
     * supply in month/day form.
     */
    public static FlightAlarm query(final String flight, final String origin, final String destination, final String airportCode) {
        return DatabaseQuery.queryForFirst(FlightAlarm.class, new QueryCallback<FlightAlarm>() {
            @Override
            public PreparedQuery<FlightAlarm> buildQuery(QueryBuilder<FlightAlarm, ?> qb) throws SQLException {
                Where<FlightAlarm, ?> where = where(flight, origin, destination, airportCode, qb);
                return where.prepare();
            }
        });
    }

    public static FlightAlarm queryByUuid(final String uuid) {
        return DatabaseQuery.doWork(FlightAlarm.class, new DaoCallback<FlightAlarm, FlightAlarm>() {
            @Override
            public FlightAlarm doWorkOnDao(Dao<FlightAlarm, ?> dao) throws SQLException {
                return dao.queryBuilder()
                        .where()
                        .eq("uuid", uuid)
                        .queryForFirst();
            }
        });
    }

    /**
     * Compares whole minutes, so 10:00:05 and 10:00:50 count as unchanged. A null departure time
     * maps to 0, which differs from any stored end outside the first minute of 1970. getEnd() must
     * not be null here.
     */
    public boolean hasTimeChanged(SegmentData seg) {
        Date timeRaw = seg.getRawDepartTime();
        long newTime;
        if (timeRaw == null) {
            newTime = 0L;
        } else {
            newTime = TimeUnit.MILLISECONDS.toMinutes(timeRaw.getTime());
        }
        long oldTime = TimeUnit.MILLISECONDS.toMinutes(getEnd().getTime());
        return oldTime != newTime;
    }

    /**
     * Only end is replaced. The result is the isUpdated flag of the saveSilently result.
     */
    public boolean update(SegmentData seg) {
        setEnd(seg.getRawDepartTime());
        return saveSilently().isUpdated();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFlight() {
        return flight;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public long getIntervalInMillis() {
        return intervalInMillis;
    }

    public void setIntervalInMillis(long intervalInMillis) {
        this.intervalInMillis = intervalInMillis;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public Date getLastAlarm() {
        return lastAlarm;
    }

    public void setLastAlarm(Date lastAlarm) {
        this.lastAlarm = lastAlarm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void assertEquals(FlightAlarm newTddAlarm) {
        // Nothing to check
    }

    /**
     * Equality and hashCode use only the four unique-combo fields and ignore id, uuid, times and
     * status, so they mirror the table's uniqueness rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlightAlarm that = (FlightAlarm) o;

        if (destination != null ? !destination.equals(that.destination) : that.destination != null)
            return false;
        if (flight != null ? !flight.equals(that.flight) : that.flight != null) return false;
        if (monthDay != null ? !monthDay.equals(that.monthDay) : that.monthDay != null)
            return false;
        if (origin != null ? !origin.equals(that.origin) : that.origin != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = flight != null ? flight.hashCode() : 0;
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (monthDay != null ? monthDay.hashCode() : 0);
        return result;
    }

    @Override
    public Class<FlightAlarm> getHandledClass() {
        return FlightAlarm.class;
    }

    @Override
    public boolean canSave() {
        // Requires the uuid and the four key columns, which are declared canBeNull = false.
        return uuid != null && flight != null && origin != null && destination != null && monthDay != null;
    }

    public String toDebugString() {
        return "FlightAlarm{" +
                "lastAlarm=" + lastAlarm +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", flight='" + flight + '\'' +
                ", origin='" + origin + '\'' +
                ", destination='" + destination + '\'' +
                ", monthDay='" + monthDay + '\'' +
                ", intervalInMillis=" + intervalInMillis +
                ", start=" + start +
                ", end=" + end +
                ", active=" + active +
                ", status='" + status + '\'' +
                '}';
    }
}
