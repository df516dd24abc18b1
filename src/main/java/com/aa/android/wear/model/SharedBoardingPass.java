/*
 * Holds one boarding pass as a set of final fields and moves it between devices through a Google
 * API client, keyed by a path made from the serial number. Instances are built through Builder, or
 * through mutate() to copy and change one. writeToSharedParcel writes the fields in a fixed order,
 * and Creator hands the parcel to newSharedBoardingPass, which reads them back in that same order
 * for version 1. get and getAsync look an instance up at makePath(serialNumber), the same path
 * getPath reports. Sorting goes by dates, flight and traveler, while equality and hashing look
 * only at serialNumber.
 */
package com.aa.android.wear.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.common.CommonUtils;
import com.aa.android.model.DateWrapper;
import torvolix.Shareable;
import torvolix.SharedData;
import torvolix.SharedParcel;
import torvolix.WearUtils;
import torvolix.util.Callback;
import com.aa.android.wear.events.WearEvents;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * equals and hashCode use only serialNumber, while compareTo checks six other fields before it, so
 * two passes with one serial number but different departDate are equal yet do not compare as zero.
 */
@SuppressWarnings("PMD.TooManyFields")
public class SharedBoardingPass extends SharedData implements Comparable<SharedBoardingPass> {
    /**
     * Wire format version; getVersion and Creator.getVersion both report it, and
     * newSharedBoardingPass can only decode version 1 and returns null for any other value, so
     * changing the field layout needs a new case there as well as a new number here.
     */
    public static final int VERSION = 1;

    /**
     * Rebuilds instances from a SharedParcel by handing off to newSharedBoardingPass with the
     * version it is given.
     */
    public static final Shareable.Creator<SharedBoardingPass> CREATOR = new Creator();
    private static final String TAG = SharedBoardingPass.class.getSimpleName();
    /**
     * Every field is final and copied from a Builder in the private constructor; a new field must
     * be added to Builder, both copy constructors, writeToSharedParcel and the version-1 read
     * chain at the same position, or every later field is read into the wrong slot.
     */
    private final String boardingPassKey;
    private final String flightKey;
    private final String serialNumber;
    private final String aaNumber;
    private final String pnr;
    private final String flight;
    private final String firstName;
    private final String lastName;
    private final String travelerId;
    /**
     * month and day stay 0 when the Builder never sets them; the constructor does no range check.
     */
    private final int month;
    private final int day;
    private final String seat;
    private final String gate;
    private final String departTerminal;
    /**
     * Boolean fields default to false when never set on the Builder.
     */
    private final boolean priorityAccess;
    private final String groupNum;
    private final String departAirportCode;
    private final String departCity;
    private final String arriveAirportCode;
    private final String arriveCity;
    private final boolean exitRow;
    private final boolean wifiAvailable;
    private final boolean hasDrink;
    private final String duration;
    private final String line1;
    private final String line2;
    private final String line3;
    private final boolean tsaKnownPax;
    private final boolean airPass;
    private final String flightStatus;
    private final String carrierCode;
    /**
     * Held by reference; it travels as a String produced by WearUtils.BitMapToString and comes
     * back through WearUtils.StringToBitMap.
     */
    private final Bitmap barcode;
    /**
     * The two DateWrapper fields are written as nested shareables instead of strings, and
     * compareTo sorts on them first.
     */
    private final DateWrapper boardingDate;
    private final String boardingTime;
    private final DateWrapper departDate;
    private final String departTime;
    private final String cabinClassName;

    /**
     * Blocks on WearUtils.getData at the path for this serial number and casts the result; the
     * cast throws ClassCastException if the object stored there is some other type.
     */
    @Nullable
    public static SharedBoardingPass get(@NonNull GoogleApiClient client, @NonNull String serialNumber) {
        return (SharedBoardingPass) WearUtils.getData(client, makePath(serialNumber));
    }

    /**
     * Same lookup as get, but the result is delivered to the callback and the method returns
     * without waiting.
     */
    public static void getAsync(@NonNull GoogleApiClient client, @NonNull String serialNumber, @NonNull Callback<SharedBoardingPass> callback) {
        WearUtils.getDataAsync(client, makePath(serialNumber), callback);
    }

    /**
     * Uses the same call as getPath, so an instance built with serial number "X" is stored under
     * the path that get(client, "X") later reads.
     */
    public static String makePath(final String serialNumber) {
        return WearEvents.Data.Mbp.getPath(serialNumber);
    }

    @SuppressWarnings("checkstyle:HiddenField")
    private SharedBoardingPass(final Builder builder) {
        boardingPassKey = builder.boardingPassKey;
        flightKey = builder.flightKey;
        serialNumber = builder.serialNumber;
        aaNumber = builder.aaNumber;
        pnr = builder.pnr;
        flight = builder.flight;
        firstName = builder.firstName;
        lastName = builder.lastName;
        travelerId = builder.travelerId;
        month = builder.month;
        day = builder.day;
        seat = builder.seat;
        gate = builder.gate;
        departTerminal = builder.departTerminal;
        priorityAccess = builder.priorityAccess;
        groupNum = builder.groupNum;
        departAirportCode = builder.departAirportCode;
        departCity = builder.departCity;
        arriveAirportCode = builder.arriveAirportCode;
        arriveCity = builder.arriveCity;
        exitRow = builder.exitRow;
        wifiAvailable = builder.wifiAvailable;
        hasDrink = builder.hasDrink;
        duration = builder.duration;
        line1 = builder.line1;
        line2 = builder.line2;
        line3 = builder.line3;
        tsaKnownPax = builder.tsaKnownPax;
        airPass = builder.airPass;
        flightStatus = builder.flightStatus;
        carrierCode = builder.carrierCode;
        barcode = builder.barcode;
        boardingDate = builder.boardingDate;
        boardingTime = builder.boardingTime;
        departDate = builder.departDate;
        departTime = builder.departTime;
        cabinClassName = builder.cabinClassName;
    }

    @SuppressWarnings("PMD.ExcessiveMethodLength")
    private static SharedBoardingPass newSharedBoardingPass(final SharedParcel p, final int version) {
        SharedBoardingPass boardingPass = null;
        switch (version) {
            // Version 1 layout is nine strings, two ints (month, day), three strings, a boolean,
            // five strings, three booleans, four strings, two booleans, three strings, a date, a
            // string, a date and two strings.
            case 1:
                boardingPass = new Builder()
                        .setBoardingPassKey(p.readString())
                        .setFlightKey(p.readString())
                        .setSerialNumber(p.readString())
                        .setAaNumber(p.readString())
                        .setPnr(p.readString())
                        .setFlight(p.readString())
                        .setFirstName(p.readString())
                        .setLastName(p.readString())
                        .setTravelerId(p.readString())
                        .setMonth(p.readInt())
                        .setDay(p.readInt())
                        .setSeat(p.readString())
                        .setGate(p.readString())
                        .setDepartTerminal(p.readString())
                        .setPriorityAccess(p.readBoolean())
                        .setGroupNum(p.readString())
                        .setDepartAirportCode(p.readString())
                        .setDepartCity(p.readString())
                        .setArriveAirportCode(p.readString())
                        .setArriveCity(p.readString())
                        .setExitRow(p.readBoolean())
                        .setWifiAvailable(p.readBoolean())
                        .setHasDrink(p.readBoolean())
                        .setDuration(p.readString())
                        .setLine1(p.readString())
                        .setLine2(p.readString())
                        .setLine3(p.readString())
                        .setTsaKnownPax(p.readBoolean())
                        .setAirPass(p.readBoolean())
                        .setFlightStatus(p.readString())
                        .setCarrierCode(p.readString())
                        .setBarcode(WearUtils.StringToBitMap(p.readString()))
                        .setBoardingDate((DateWrapper) p.readShareable(DateWrapper.class.getClassLoader()))
                        .setBoardingTime(p.readString())
                        .setDepartDate((DateWrapper) p.readShareable(DateWrapper.class.getClassLoader()))
                        .setDepartTime(p.readString())
                        .setCabinClassName(p.readString())
                        .build();
                break;
            // Any version other than 1 leaves boardingPass null, so callers of the Creator get
            // null for an unknown version.
            default:
        }
        return boardingPass;
    }

    @SuppressWarnings("PMD.ExcessiveMethodLength")
    @Override
    public void writeToSharedParcel(final SharedParcel dest, final int flags) {
        dest.writeString(boardingPassKey);
        dest.writeString(flightKey);
        dest.writeString(serialNumber);
        dest.writeString(aaNumber);
        dest.writeString(pnr);
        dest.writeString(flight);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(travelerId);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeString(seat);
        dest.writeString(gate);
        dest.writeString(departTerminal);
        dest.writeBoolean(priorityAccess);
        dest.writeString(groupNum);
        dest.writeString(departAirportCode);
        dest.writeString(departCity);
        dest.writeString(arriveAirportCode);
        dest.writeString(arriveCity);
        dest.writeBoolean(exitRow);
        dest.writeBoolean(wifiAvailable);
        dest.writeBoolean(hasDrink);
        dest.writeString(duration);
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(line3);
        dest.writeBoolean(tsaKnownPax);
        dest.writeBoolean(airPass);
        dest.writeString(flightStatus);
        dest.writeString(carrierCode);
        // The Bitmap is encoded as a String so it fits the string slot the reader expects at this
        // position.
        dest.writeString(WearUtils.BitMapToString(barcode));
        // Nested shareable; the reader gets it back with readShareable at the matching position.
        dest.writeShareable(boardingDate, flags);
        dest.writeString(boardingTime);
        dest.writeShareable(departDate, flags);
        dest.writeString(departTime);
        dest.writeString(cabinClassName);
    }

    @Override
    public String getPath() {
        // Built from serialNumber alone, so every pass with the same serial number maps to one
        // path.
        return WearEvents.Data.Mbp.getPath(serialNumber);
    }

    @Override
    public int compareTo(@NonNull final SharedBoardingPass another) {
        int result = CommonUtils.nullSafeCompare(departDate, another.departDate);
        if (result == 0) {
            result = CommonUtils.nullSafeCompare(boardingDate, another.boardingDate);
        }
        if (result == 0) {
            result = CommonUtils.nullSafeCompare(flight, another.flight);
        }
        if (result == 0) {
            result = CommonUtils.nullSafeCompare(lastName, another.lastName);
        }
        if (result == 0) {
            result = CommonUtils.nullSafeCompare(firstName, another.firstName);
        }
        if (result == 0) {
            result = CommonUtils.nullSafeCompare(travelerId, another.travelerId);
        }
        // Last tiebreaker: the serial number
        if (result == 0) {
            result = CommonUtils.nullSafeCompare(serialNumber, another.serialNumber);
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SharedBoardingPass sbpData = (SharedBoardingPass) o;

        // The ternary yields true when the serial numbers differ, and the negation turns that into
        // the equals result; for example, "A" against "A" gives false, so this returns true, while
        // null against "A" gives true, so this returns false.
        return !(serialNumber != null ? !serialNumber.equals(sbpData.serialNumber) : sbpData.serialNumber != null);

    }

    @Override
    public int hashCode() {
        // Hashes only serialNumber, with 0 for null, so objects that equals reports as equal
        // always get the same hash.
        return serialNumber != null ? serialNumber.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Lists every field, names and pnr included; barcode prints through the Bitmap's own
        // toString, not its pixels.
        return "SharedBoardingPass{" +
                "aaNumber='" + aaNumber + '\'' +
                ", boardingPassKey='" + boardingPassKey + '\'' +
                ", flightKey='" + flightKey + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", pnr='" + pnr + '\'' +
                ", flight='" + flight + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", travelerId='" + travelerId + '\'' +
                ", month=" + month +
                ", day=" + day +
                ", seat='" + seat + '\'' +
                ", gate='" + gate + '\'' +
                ", departTerminal='" + departTerminal + '\'' +
                ", priorityAccess=" + priorityAccess +
                ", groupNum='" + groupNum + '\'' +
                ", departAirportCode='" + departAirportCode + '\'' +
                ", departCity='" + departCity + '\'' +
                ", arriveAirportCode='" + arriveAirportCode + '\'' +
                ", arriveCity='" + arriveCity + '\'' +
                ", exitRow=" + exitRow +
                ", wifiAvailable=" + wifiAvailable +
                ", hasDrink=" + hasDrink +
                ", duration='" + duration + '\'' +
                ", line1='" + line1 + '\'' +
                ", line2='" + line2 + '\'' +
                ", line3='" + line3 + '\'' +
                ", tsaKnownPax=" + tsaKnownPax +
                ", airPass=" + airPass +
                ", flightStatus='" + flightStatus + '\'' +
                ", carrierCode='" + carrierCode + '\'' +
                ", barcode=" + barcode +
                ", boardingDate=" + boardingDate +
                ", boardingTime='" + boardingTime + '\'' +
                ", departDate=" + departDate +
                ", departTime='" + departTime + '\'' +
                ", cabinClassName='" + cabinClassName + '\'' +
                '}';
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getBoardingPassKey() {
        return boardingPassKey;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getFlightKey() {
        return flightKey;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getSerialNumber() {
        return serialNumber;
    }

    public String getAaNumber() {
        return aaNumber;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getPnr() {
        return pnr;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getFlight() {
        return flight;
    }

    public String getFirstName() {
        return firstName;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getLastName() {
        return lastName;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getTravelerId() {
        return travelerId;
    }

    /**
     * Returns the stored month as set on the Builder or read from the parcel, or 0 if it was never
     * set.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getSeat() {
        return seat;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getGate() {
        return gate;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getDepartTerminal() {
        return departTerminal;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isPriorityAccess() {
        return priorityAccess;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getGroupNum() {
        return groupNum;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getDepartAirportCode() {
        return departAirportCode;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getDepartCity() {
        return departCity;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getArriveCity() {
        return arriveCity;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isExitRow() {
        return exitRow;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isWifiAvailable() {
        return wifiAvailable;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean hasDrink() {
        return hasDrink;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getDuration() {
        return duration;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getLine1() {
        return line1;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getLine2() {
        return line2;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getLine3() {
        return line3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isTsaKnownPax() {
        return tsaKnownPax;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isAirPass() {
        return airPass;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getFlightStatus() {
        return flightStatus;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * Returns the held Bitmap itself, so a caller that changes it changes this pass's barcode too.
     */
    public Bitmap getBarcode() {
        return barcode;
    }

    @SuppressWarnings("UnusedDeclaration")
    public DateWrapper getBoardingDate() {
        return boardingDate;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getBoardingTime() {
        return boardingTime;
    }

    /**
     * Returns the held DateWrapper without a copy; compareTo sorts on this value first.
     */
    public DateWrapper getDepartDate() {
        return departDate;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getDepartTime() {
        return departTime;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getCabinClassName() {
        return cabinClassName;
    }

    @SuppressWarnings("UnusedDeclaration")
    public Builder mutate() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }


    @SuppressWarnings("HiddenField")
    public static final class Builder {
        private String boardingPassKey;
        private String flightKey;
        private String serialNumber;
        private String aaNumber;
        private String pnr;
        private String flight;
        private String firstName;
        private String lastName;
        private String travelerId;
        private int month;
        private int day;
        private String seat;
        private String gate;
        private String departTerminal;
        private boolean priorityAccess;
        private String groupNum;
        private String departAirportCode;
        private String departCity;
        private String arriveAirportCode;
        private String arriveCity;
        private boolean exitRow;
        private boolean wifiAvailable;
        private boolean hasDrink;
        private String duration;
        private String line1;
        private String line2;
        private String line3;
        private boolean tsaKnownPax;
        private boolean airPass;
        private String flightStatus;
        private String carrierCode;
        private Bitmap barcode;
        private DateWrapper boardingDate;
        private String boardingTime;
        private DateWrapper departDate;
        private String departTime;
        private String cabinClassName;

        /**
         * Starts empty; every field must be set through the setters or it stays at its default.
         */
        public Builder() {
        }

        @SuppressWarnings("PMD.ExcessiveMethodLength")
        private Builder(final SharedBoardingPass sbpData) {
            boardingPassKey = sbpData.boardingPassKey;
            flightKey = sbpData.flightKey;
            serialNumber = sbpData.serialNumber;
            aaNumber = sbpData.aaNumber;
            pnr = sbpData.pnr;
            flight = sbpData.flight;
            firstName = sbpData.firstName;
            lastName = sbpData.lastName;
            travelerId = sbpData.travelerId;
            month = sbpData.month;
            day = sbpData.day;
            seat = sbpData.seat;
            gate = sbpData.gate;
            departTerminal = sbpData.departTerminal;
            priorityAccess = sbpData.priorityAccess;
            groupNum = sbpData.groupNum;
            departAirportCode = sbpData.departAirportCode;
            departCity = sbpData.departCity;
            arriveAirportCode = sbpData.arriveAirportCode;
            arriveCity = sbpData.arriveCity;
            exitRow = sbpData.exitRow;
            wifiAvailable = sbpData.wifiAvailable;
            hasDrink = sbpData.hasDrink;
            duration = sbpData.duration;
            line1 = sbpData.line1;
            line2 = sbpData.line2;
            line3 = sbpData.line3;
            tsaKnownPax = sbpData.tsaKnownPax;
            airPass = sbpData.airPass;
            flightStatus = sbpData.flightStatus;
            carrierCode = sbpData.carrierCode;
            barcode = sbpData.barcode;
            boardingDate = sbpData.boardingDate;
            boardingTime = sbpData.boardingTime;
            departDate = sbpData.departDate;
            departTime = sbpData.departTime;
            cabinClassName = sbpData.cabinClassName;
        }

        /**
         * Each setter stores its argument unchanged, null included, with no validation, and
         * returns the same Builder.
         */
        public Builder setBoardingPassKey(final String boardingPassKey) {
            this.boardingPassKey = boardingPassKey;
            return this;
        }

        public Builder setFlightKey(final String flightKey) {
            this.flightKey = flightKey;
            return this;
        }

        /**
         * serialNumber is the key for equals, hashCode, getPath and the last compareTo tiebreak,
         * so leaving it null makes all such passes equal to one another.
         */
        public Builder setSerialNumber(final String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder setAaNumber(final String aaNumber) {
            this.aaNumber = aaNumber;
            return this;
        }

        public Builder setPnr(final String pnr) {
            this.pnr = pnr;
            return this;
        }

        public Builder setFlight(final String flight) {
            this.flight = flight;
            return this;
        }

        public Builder setFirstName(final String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(final String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setTravelerId(final String travelerId) {
            this.travelerId = travelerId;
            return this;
        }

        /**
         * No range check: any int is kept and written to the parcel as is.
         */
        public Builder setMonth(final int month) {
            this.month = month;
            return this;
        }

        public Builder setDay(final int day) {
            this.day = day;
            return this;
        }

        public Builder setSeat(final String seat) {
            this.seat = seat;
            return this;
        }

        public Builder setGate(final String gate) {
            this.gate = gate;
            return this;
        }

        public Builder setDepartTerminal(final String departTerminal) {
            this.departTerminal = departTerminal;
            return this;
        }

        public Builder setPriorityAccess(final boolean priorityAccess) {
            this.priorityAccess = priorityAccess;
            return this;
        }

        public Builder setGroupNum(final String groupNum) {
            this.groupNum = groupNum;
            return this;
        }

        public Builder setDepartAirportCode(final String departAirportCode) {
            this.departAirportCode = departAirportCode;
            return this;
        }

        public Builder setDepartCity(final String departCity) {
            this.departCity = departCity;
            return this;
        }

        public Builder setArriveAirportCode(final String arriveAirportCode) {
            this.arriveAirportCode = arriveAirportCode;
            return this;
        }

        public Builder setArriveCity(final String arriveCity) {
            this.arriveCity = arriveCity;
            return this;
        }

        public Builder setExitRow(final boolean exitRow) {
            this.exitRow = exitRow;
            return this;
        }

        public Builder setWifiAvailable(final boolean wifiAvailable) {
            this.wifiAvailable = wifiAvailable;
            return this;
        }

        public Builder setHasDrink(final boolean hasDrink) {
            this.hasDrink = hasDrink;
            return this;
        }

        public Builder setDuration(final String duration) {
            this.duration = duration;
            return this;
        }

        public Builder setLine1(final String line1) {
            this.line1 = line1;
            return this;
        }

        public Builder setLine2(final String line2) {
            this.line2 = line2;
            return this;
        }

        public Builder setLine3(final String line3) {
            this.line3 = line3;
            return this;
        }

        public Builder setTsaKnownPax(final boolean tsaKnownPax) {
            this.tsaKnownPax = tsaKnownPax;
            return this;
        }

        public Builder setAirPass(final boolean airPass) {
            this.airPass = airPass;
            return this;
        }

        public Builder setFlightStatus(final String flightStatus) {
            this.flightStatus = flightStatus;
            return this;
        }

        public Builder setCarrierCode(final String carrierCode) {
            this.carrierCode = carrierCode;
            return this;
        }

        /**
         * Stored by reference; the Bitmap is only turned into a String when the built pass is
         * written.
         */
        public Builder setBarcode(final Bitmap barcode) {
            this.barcode = barcode;
            return this;
        }

        public Builder setBoardingDate(final DateWrapper boardingDate) {
            this.boardingDate = boardingDate;
            return this;
        }

        public Builder setBoardingTime(final String boardingTime) {
            this.boardingTime = boardingTime;
            return this;
        }

        public Builder setDepartDate(final DateWrapper departDate) {
            this.departDate = departDate;
            return this;
        }

        public Builder setDepartTime(final String departTime) {
            this.departTime = departTime;
            return this;
        }

        public Builder setCabinClassName(final String cabinClassName) {
            this.cabinClassName = cabinClassName;
            return this;
        }

        @SuppressWarnings("PMD.ExcessiveMethodLength")
        public SharedBoardingPass build() {
            return new SharedBoardingPass(this);
        }
    }

    /**
     * Parcel hook for this type: createFromSharedParcel hands off to newSharedBoardingPass, and
     * newArray gives a typed array of the requested size.
     */
    private static final class Creator extends Shareable.Creator<SharedBoardingPass> {
        @Override
        public SharedBoardingPass createFromSharedParcel(final SharedParcel parcel, final int version) {
            // Returns null when version is not 1, because the decode switch has no other case.
            return newSharedBoardingPass(parcel, version);
        }

        @Override
        public SharedBoardingPass[] newArray(final int size) {
            // The array holds only nulls until the caller fills it.
            return new SharedBoardingPass[size];
        }

        @Override
        public int getVersion() {
            // Matches the outer getVersion, so writer and reader report the same layout number.
            return VERSION;
        }
    }
}
