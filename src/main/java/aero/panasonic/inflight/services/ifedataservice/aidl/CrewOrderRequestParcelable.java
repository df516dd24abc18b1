/*
 * Carries a crew order request across a Parcel: its language, order id and status, seat, comment,
 * items, crew id and amount. All eight fields are strings; writeToParcel writes them in a fixed
 * order, and the Parcel constructor that CREATOR calls reads them back in that same order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A crew request on a passenger order.
 */
public class CrewOrderRequestParcelable implements Parcelable {

    public static final Creator<CrewOrderRequestParcelable> CREATOR = new Creator<CrewOrderRequestParcelable>() {
        @Override
        public CrewOrderRequestParcelable createFromParcel(Parcel in) {
            return new CrewOrderRequestParcelable(in);
        }

        @Override
        public CrewOrderRequestParcelable[] newArray(int size) {
            return new CrewOrderRequestParcelable[size];
        }
    };

    private String language;
    private String orderId;
    private String orderStatus;
    private String seat;
    private String comment;
    /**
     * items and amount are kept as text, and nothing here parses or checks their format.
     */
    private String items;
    private String crewId;
    private String amount;

    /**
     * Without setters, an instance made here has every field null, and the parcel carries each one
     * as null.
     */
    public CrewOrderRequestParcelable() {
    }

    /**
     * Every read is a string, so a change of order here or in writeToParcel swaps values without
     * any error; keep both lists aligned.
     */
    protected CrewOrderRequestParcelable(Parcel in) {
        language = in.readString();
        orderId = in.readString();
        orderStatus = in.readString();
        seat = in.readString();
        comment = in.readString();
        items = in.readString();
        crewId = in.readString();
        amount = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getSeat() {
        return seat;
    }

    public String getComment() {
        return comment;
    }

    public String getItems() {
        return items;
    }

    public String getCrewId() {
        return crewId;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(orderId);
        dest.writeString(orderStatus);
        dest.writeString(seat);
        dest.writeString(comment);
        dest.writeString(items);
        dest.writeString(crewId);
        dest.writeString(amount);
    }
}
