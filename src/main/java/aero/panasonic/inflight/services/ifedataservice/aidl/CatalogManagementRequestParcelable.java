/*
 * Carries a crew catalog-management request across a Parcel: a seat class, a language and a list
 * of seat/id pairs. The outer writeToParcel writes the two strings and then the list, and each
 * pair writes itself through its own writeToParcel. The Parcel constructor reads them back in that
 * order, rebuilding each pair through SeatIdPair.CREATOR, and each pair can also render itself as
 * a JSON object.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A crew request to enable or disable catalogs or ordering, for the seats listed in the seat/id
 * pairs, or to read their status for a seat class.
 */
public class CatalogManagementRequestParcelable implements Parcelable {

    public static final Creator<CatalogManagementRequestParcelable> CREATOR = new Creator<CatalogManagementRequestParcelable>() {
        @Override
        public CatalogManagementRequestParcelable createFromParcel(Parcel in) {
            return new CatalogManagementRequestParcelable(in);
        }

        @Override
        public CatalogManagementRequestParcelable[] newArray(int size) {
            return new CatalogManagementRequestParcelable[size];
        }
    };

    private String seatClass;
    private String language;
    /**
     * No setters exist, so a request from the no-arg constructor keeps a null list, which
     * writeTypedList and createTypedArrayList carry through as null.
     */
    private List<SeatIdPair> seatIdPairs;

    public CatalogManagementRequestParcelable() {
    }

    protected CatalogManagementRequestParcelable(Parcel in) {
        seatClass = in.readString();
        language = in.readString();
        seatIdPairs = in.createTypedArrayList(SeatIdPair.CREATOR);
    }

    public String getSeatClass() {
        return seatClass;
    }

    public String getLanguage() {
        return language;
    }

    public List<SeatIdPair> getSeatIdPairs() {
        return seatIdPairs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatClass);
        dest.writeString(language);
        dest.writeTypedList(seatIdPairs);
    }

    /**
     * A seat and the id (catalog id) the request applies to there.
     */
    public static class SeatIdPair implements Parcelable {

        public static final Creator<SeatIdPair> CREATOR = new Creator<SeatIdPair>() {
            @Override
            public SeatIdPair createFromParcel(Parcel in) {
                return new SeatIdPair(in);
            }

            @Override
            public SeatIdPair[] newArray(int size) {
                return new SeatIdPair[size];
            }
        };

        private final String seat;
        private final String id;

        /**
         * The only constructor reads from a parcel, seat first and then id, matching
         * writeToParcel, so pairs come only from parceled data.
         */
        protected SeatIdPair(Parcel in) {
            seat = in.readString();
            id = in.readString();
        }

        /**
         * {"seat":"12A","id":"..."}.
         */
        public JSONObject toJson() {
            // With org.json, putting a null value drops the key, so a pair with a null id gives
            // just {"seat":"12A"}.
            JSONObject json = new JSONObject();
            try {
                json.put("seat", seat);
                json.put("id", id);
            } catch (JSONException e) {
                // JSONException is rethrown unchecked, so toJson needs no throws clause.
                throw new IllegalStateException(e);
            }
            return json;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(seat);
            dest.writeString(id);
        }
    }
}
