/*
 * Deprecated airport record that ORMLite maps to the booking_airports table and Gson fills from
 * JSON, with the airport code as primary key. The static helpers run a query or count through
 * DbUtils, passing a DaoHelper callback that receives the table's Dao. Equality and hashing depend
 * on the code alone. The display name and map coordinate are built lazily and cached in transient
 * fields that neither Gson nor the table stores.
 */
package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@Deprecated
@DatabaseTable(tableName = "booking_airports")
public final class BookingAirport implements DbConstants {
    /**
     * Country code that makes getFullName show the state code instead of the country name.
     */
    private static final String US = "US";

    @DatabaseField(columnName = "admirals_club_url")
    @SerializedName(value = "admiralsClubUrl")
    private final String admiralsClubUrl;

    /**
     * Primary-key column, so queryForId looks an airport up by this value.
     */
    @SerializedName(value = "code")
    @DatabaseField(columnName = "code", id = true, canBeNull = false, index = true)
    private final String code;

    /**
     * Database Constructor
     */
    public BookingAirport() {
        // No-arg form for the persistence layer, with empty strings and 0,0 coordinates as
        // placeholders.
        this("", "", "", "", "", "", 0, 0, "");
    }

    @SerializedName(value = "name")
    @DatabaseField(columnName = "name")
    private final String name;

    @SerializedName(value = "city")
    @DatabaseField(columnName = "city")
    private final String city;

    @SerializedName(value = "countryName")
    @DatabaseField(columnName = "country_name")
    private final String countryName;

    @SerializedName(value = "countryCode")
    @DatabaseField(columnName = "country_code")
    private final String countryCode;

    @SerializedName(value = "stateCode")
    @DatabaseField(columnName = "state_code")
    private final String stateCode;

    @SerializedName(value = "latitude")
    @DatabaseField(columnName = "latitude")
    private final double latitude;

    @SerializedName(value = "longitude")
    @DatabaseField(columnName = "longitude")
    private final double longitude;

    /**
     * Stored as a private member to cache it
     */
    private transient String fullName;

    /**
     * Stored as a private member to cache it
     */
    private transient LatLng latLng;

    /**
     * Parameter order differs from field order: name comes before code, so swapping the two
     * arguments still compiles.
     */
    public BookingAirport(final String name, final String code, final String city, final String countryName, final String countryCode,
                          final String stateCode, final double latitude, final double longitude, final String admiralsClubUrl) {
        this.name = name;
        this.city = city;
        this.code = code;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.stateCode = stateCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.admiralsClubUrl = admiralsClubUrl;
    }

    /**
     * Queries the DB for the BookingAirport with the given airport code
     *
     * @param airportCode The airport code to query the airport for. Will return null if the airport code is null OR
     *                    if no airport was found.
     * @return A BookingAirport that matches the query result.
     */
    @Nullable
    public static BookingAirport queryByAirportCode(@NonNull final String airportCode) {
        // @NonNull is not enforced at runtime, so a null code is still handled by returning null
        // instead of querying.
        if (airportCode == null) {
            return null;
        }
        return DbUtils.workOnDb(BookingAirport.class, new DbUtils.DaoHelper<BookingAirport, BookingAirport>() {
            @Override
            public BookingAirport doWorkOnDao(final Dao<BookingAirport, ?> dao) throws Exception {
                // The wildcard Dao is cast to a String id type, which matches the String code
                // column marked as id.
                return ((Dao<BookingAirport, String>) dao).queryForId(airportCode);
            }
        });
    }

    public static long countOf() {
        // Counts every row in booking_airports and returns it as a long through
        // DbUtils.longWorkOnDb.
        return DbUtils.longWorkOnDb(BookingAirport.class, new DbUtils.DaoHelper<BookingAirport, Long>() {
            @Override
            public Long doWorkOnDao(final Dao<BookingAirport, ?> dao) throws Exception {
                return dao.countOf();
            }
        });
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Latitude and longitude are final, so the cached LatLng built on first call always matches
     * them.
     */
    public LatLng getLatLng() {
        if (latLng == null) {
            latLng = new LatLng(latitude, longitude);
        }
        return latLng;
    }

    /**
     * For code "DFW", name "Dallas Fort Worth", countryCode "US", stateCode "TX", this yields "DFW
     * - Dallas Fort Worth, TX"; for a non-US airport or an empty state code it uses countryName
     * instead.
     */
    public String getFullName() {
        if (fullName == null) {
            final String postName = (US.equals(countryCode)
                    && !Objects.isNullOrEmpty(stateCode))
                    ? stateCode
                    : countryName;
            fullName = String.format("%s - %s, %s", code, name, postName);
        }
        return fullName;
    }

    public @NonNull String getAdmiralsClubUrl() {
        // Never returns null; a missing URL becomes "".
        return admiralsClubUrl != null ? admiralsClubUrl : "";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookingAirport)) {
            return false;
        }

        final BookingAirport airport = (BookingAirport) o;

        // Airports are equal when their codes match, and two null codes count as equal, which
        // agrees with hashCode.
        return !(code != null
                ? !code.equals(airport.code)
                : airport.code != null);
    }

    @Override
    public int hashCode() {
        // Uses only the code, with 0 for a null code, so equal airports always hash alike.
        return code != null
                ? code.hashCode()
                : 0;
    }

    @Override
    public String toString() {
        // Labels the output "Airport" and leaves out the Admirals Club URL.
        return "Airport{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", stateCode='" + stateCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
