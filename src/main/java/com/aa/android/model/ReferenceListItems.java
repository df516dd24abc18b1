/*
 * An AAMessage that holds a list of ReferenceListItem, which Gson fills from the "retrievedList"
 * key.
 */
package com.aa.android.model;

import com.aa.android.model.messages.AAMessage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReferenceListItems extends AAMessage {
    @SerializedName("retrievedList")
    protected final ArrayList<ReferenceListItem> mReferenceListItems;


    public ReferenceListItems() {
        mReferenceListItems = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy, and the getter returns that same list, so
     * changes made through either are shared.
     */
    public ReferenceListItems(ArrayList<ReferenceListItem> referenceListItems) {
        mReferenceListItems = referenceListItems;
    }

    public ArrayList<ReferenceListItem> getReferenceListItems()
    {
        return mReferenceListItems;
    }
}
