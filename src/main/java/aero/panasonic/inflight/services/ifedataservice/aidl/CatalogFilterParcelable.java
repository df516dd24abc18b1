/*
 * Holds the filter fields of a catalog request, carries them across a Parcel, and renders the
 * sku-to-quantity map as a JSON array for an inventory push. writeToParcel writes thirteen plain
 * fields and then the map, and the Parcel constructor, reached through CREATOR, reads them in the
 * same order; the map is handled by the paired private helpers.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter of a shopping, hospitality or crew catalog request. Text fields are "" when not set,
 * prices and the count adjustment Integer.MIN_VALUE.
 */
public class CatalogFilterParcelable implements Parcelable {

    public static final Creator<CatalogFilterParcelable> CREATOR = new Creator<CatalogFilterParcelable>() {
        @Override
        public CatalogFilterParcelable createFromParcel(Parcel in) {
            return new CatalogFilterParcelable(in);
        }

        @Override
        public CatalogFilterParcelable[] newArray(int size) {
            return new CatalogFilterParcelable[size];
        }
    };

    private String seatClass = "";
    private String language = "";
    private String catalogId = "";
    private String categoryId = "";
    private List<String> itemIds = new ArrayList<>();
    /**
     * Unlike the fields around them, imageUrl, text and currency start as null, not "".
     */
    private String imageUrl;
    private String title = "";
    private String text;
    private String currency;
    /**
     * Integer.MIN_VALUE rather than 0 marks a missing price, so 0 stays usable as a real price.
     */
    private int lowPrice = Integer.MIN_VALUE;
    private int highPrice = Integer.MIN_VALUE;
    private String sku = "";
    private int adjustment = Integer.MIN_VALUE;
    /**
     * Insertion order is kept, so both the parcel pairs and the JSON array follow the order in
     * which skus were added.
     */
    private Map<String, Integer> skuWithQuantity = new LinkedHashMap<>();

    public CatalogFilterParcelable() {
    }

    protected CatalogFilterParcelable(Parcel in) {
        seatClass = in.readString();
        language = in.readString();
        catalogId = in.readString();
        categoryId = in.readString();
        // itemIds starts as an empty list and is written with writeStringList, so a default filter
        // reads back an empty list here rather than null.
        itemIds = in.createStringArrayList();
        imageUrl = in.readString();
        title = in.readString();
        text = in.readString();
        currency = in.readString();
        lowPrice = in.readInt();
        highPrice = in.readInt();
        sku = in.readString();
        adjustment = in.readInt();
        // The map comes last because writeToParcel writes it last; writeSkuWithQuantity shows its
        // layout.
        skuWithQuantity = readSkuWithQuantity(in);
    }

    public String getSeatClass() {
        return seatClass;
    }

    public String getLanguage() {
        return language;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCurrency() {
        return currency;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public int getHighPrice() {
        return highPrice;
    }

    public String getSku() {
        return sku;
    }

    public int getAdjustment() {
        return adjustment;
    }

    public Map<String, Integer> getSkuWithQuantity() {
        return skuWithQuantity;
    }

    /**
     * The inventory to push, one object per sku: [{"sku":"A1","quantity":3}, ...].
     */
    public String getJsonArrayOfInventoryPush() {
        // For skus A1=3 then B2=1, this yields
        // [{"sku":"A1","quantity":3},{"sku":"B2","quantity":1}]; an empty map gives [].
        JSONArray inventory = new JSONArray();
        for (Map.Entry<String, Integer> entry : skuWithQuantity.entrySet()) {
            try {
                inventory.put(new JSONObject().put("sku", entry.getKey()).put("quantity", entry.getValue()));
            } catch (JSONException e) {
                // JSONException is rethrown unchecked, so callers get a String without a checked
                // exception to handle.
                throw new IllegalStateException(e);
            }
        }
        return inventory.toString();
    }

    private static Map<String, Integer> readSkuWithQuantity(Parcel in) {
        Map<String, Integer> map = new LinkedHashMap<>();
        // The count written first tells how many key/value pairs follow; if a sku repeats, only
        // its last quantity is kept.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            map.put(in.readString(), in.readInt());
        }
        return map;
    }

    private void writeSkuWithQuantity(Parcel dest) {
        // The layout is the entry count, then each sku string followed by its quantity int; for
        // A1=3 and B2=1 that is 2, "A1", 3, "B2", 1.
        dest.writeInt(skuWithQuantity.size());
        for (Map.Entry<String, Integer> entry : skuWithQuantity.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatClass);
        dest.writeString(language);
        dest.writeString(catalogId);
        dest.writeString(categoryId);
        dest.writeStringList(itemIds);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(currency);
        dest.writeInt(lowPrice);
        dest.writeInt(highPrice);
        dest.writeString(sku);
        dest.writeInt(adjustment);
        writeSkuWithQuantity(dest);
    }
}
