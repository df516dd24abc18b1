/*
 * Carries the list Gson reads from "retrievedList" plus inherited message state. The no-arg
 * constructor starts empty, and the other keeps the caller's list itself, which the getter also
 * returns directly.
 */
package com.aa.android.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReferenceListItems extends AAMessage {

	@SerializedName("retrievedList")
	protected final ArrayList<ReferenceListItem> mReferenceListItems;

	public ReferenceListItems() {
		super();
		mReferenceListItems = new ArrayList<ReferenceListItem>();
	}

	public ReferenceListItems(final ArrayList<ReferenceListItem> items) {
		super();
		mReferenceListItems = items;
	}

	public ArrayList<ReferenceListItem> getReferenceListItems() {
		return mReferenceListItems;
	}

}
