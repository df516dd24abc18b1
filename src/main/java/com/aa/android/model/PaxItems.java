/*
 * Pairs a list of passenger id strings with a list of Items and makes the pair Parcelable. The
 * Parcel starts with a flag byte that marks whether the items list exists; when it is null,
 * nothing else is written and paxIds is not restored either. toString builds multi-line debug text
 * for each item from that item's own fields and from its payment info.
 */
package com.aa.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaxItems implements Parcelable {
    private List<String> paxIds;
    private List<Items> items;

    public List<String> getPaxIds() {
        return paxIds;
    }

    public void setPaxIds(List<String> paxIds) {
        this.paxIds = paxIds;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> itemsList) {
        this.items = itemsList;
    }

    @Override
    public String toString() {
        String pxI = "PaxItems : +";
        if (items != null && items.size() > 0) {
            for (int k = 0; k < items.size(); k++) {
                Items it = items.get(k);
                ProductPaymentInfo pi = it.getProductPaymentInfo();
                // Expects every item to have display text and a ProductPaymentInfo, and throws
                // NullPointerException if either is missing. The display text is cut to 12
                // characters plus "...", so "Main Cabin Extra" becomes "Main Cabin E...".
                pxI += "\t " + k + "\n" + " cabin: " + it.getCabin() +
                        "\n Origin: " + it.getOrigin() + "\n originCity: " +
                        it.getOriginCity() + "\n destinationCity : " + it.getDestinationCity() + "\n itemid: " + it.getItemId() +
                    "\n displayPrice: " + it.getDisplayPrice() + "\n displayTest: " + it.getDisplayText().substring(0, Math.min(12, it.getDisplayText().length())) + "..." +
                    "\n refunds: " + pi.getRefunds() + "\n amount: " + pi.getAmount() + "\n tax: " + pi.getTax() +
                        "\n currency: " + pi.getCurrency() + "\n total: " + pi.getTotal();
            }
        }
        return pxI;
    }

    /* Parcelable implementation */
    protected PaxItems(Parcel in) {
        // Reads in the same order as writeToParcel: the flag byte, then the items, then the pax
        // ids.
        if (in.readByte() == ITEMS_EXIST) {
            items = new ArrayList<Items>();
            in.readList(items, Items.class.getClassLoader());
            paxIds = new ArrayList<String>();
            in.readList(paxIds, String.class.getClassLoader());
        } else {
            // paxIds is also left null here, even if it held ids before the object was written.
            items = null;
        }
    }

    /**
     * Flag values written as the first byte to show whether the items list was present.
     */
    private static final byte NO_ITEMS = 0;
    private static final byte ITEMS_EXIST = 1;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (items == null) {
            // Only the flag byte is written, so any pax ids are lost when items is null.
            dest.writeByte(NO_ITEMS);
        } else {
            dest.writeByte(ITEMS_EXIST);
            dest.writeList(items);
            dest.writeList(paxIds);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<PaxItems> CREATOR = new Creator<PaxItems>() {
        @Override
        public PaxItems createFromParcel(Parcel in) {
            return new PaxItems(in);
        }

        @Override
        public PaxItems[] newArray(int size) {
            return new PaxItems[size];
        }
    };
}
