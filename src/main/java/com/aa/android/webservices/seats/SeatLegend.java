/*
 * Parses one traveler's seat legend from a JSON object keyed by traveler id. The result is kept as
 * a list of LegendEntryWithTitle, which getEntries hands out as an array. The nested LegendEntry
 * type is a separate Parcelable key/description pair built from a JSON array, so it can be passed
 * between Android components through a Parcel.
 */
package com.aa.android.webservices.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seat legend for travelerId
 */
public final class SeatLegend
{

	public final static class LegendEntry implements Parcelable
	{

		private final String mSeatImageKey;
		private final String mSeatDescription;
		/**
		 * Not set by the JSON parsing path, so it stays false there; only the Parcel constructor
		 * can restore a true value.
		 */
		private boolean mHasDetailInfo;

		public static ArrayList<LegendEntry> parseSeatLegend(JSONArray arr)
				throws JSONException
		{
			int arrLength = arr.length();
			ArrayList<LegendEntry> entries = new ArrayList<LegendEntry>(
					arrLength);
			for(int i = 0; i < arrLength; i++)
			{
				Object obj = arr.get(i);
				// JSON null elements are skipped, so the result can be shorter than the array. A
				// non-null element that is not an object fails the cast.
				if(JSONObject.NULL != obj)
				{
					LegendEntry entry = LegendEntry.parse((JSONObject)obj);
					entries.add(entry);
				}
			}
			return entries;
		}

		private static LegendEntry parse(JSONObject obj) throws JSONException
		{
			String imageKey = obj.getString("key");
			String description = obj.getString("description");
			LegendEntry entry = new LegendEntry(imageKey, description);
			return entry;
		}

		private LegendEntry(String imageKey, String description)
		{
			mSeatImageKey = imageKey;

			mSeatDescription = description;
		}

		/**
		 * Reads fields in the same order writeToParcel writes them: image key, description, then
		 * the boolean. Changing either side alone misaligns the data.
		 */
		LegendEntry(Parcel source) {
			mSeatImageKey = source.readString();
			mSeatDescription = source.readString();
			mHasDetailInfo = CommonUtils.readBoolean(source);
		}

		public static final Creator<LegendEntry> CREATOR =
				new Creator<LegendEntry>()
				{
					@Override
					public LegendEntry[] newArray(int size)
					{
						return new LegendEntry[size];
					}

					@Override
					public LegendEntry createFromParcel(Parcel source)
					{
						return new LegendEntry(source);
					}
		};
		public String getSeatImageKey()
		{
			return mSeatImageKey;
		}

		public String getSeatDescription()
		{
			return mSeatDescription;
		}

		public boolean hasDetailInfo()
		{
			return mHasDetailInfo;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(mSeatImageKey);
			dest.writeString(mSeatDescription);
			CommonUtils.writeBoolean(mHasDetailInfo, dest);
		}
	}

	private final String mTravelerId;
	private final List<LegendEntryWithTitle> legendEntryWithTitleList;

	/**
	 * get throws JSONException when the object has no key for this traveler. An explicit JSON null
	 * instead produces a legend with a null list, for which getEntries returns null.
	 */
	public static SeatLegend parseLegendWithTitles(JSONObject jsonObject, String travelerId) throws JSONException
	{
		Object entire = jsonObject.get(travelerId);
		List<LegendEntryWithTitle> entries = null;
		if(entire != JSONObject.NULL)
		{
			entries = LegendEntryWithTitle.parseTravelerSeatLegendWithTitles(
					(JSONArray)entire);
		}
		SeatLegend legend = new SeatLegend(travelerId, entries);
		return legend;
	}

	private SeatLegend(String travelerId, List<LegendEntryWithTitle> entries)
	{
		mTravelerId = travelerId;
		legendEntryWithTitleList = entries;
	}

	public String travelerId()
	{
		return mTravelerId;
	}

	/**
	 * Builds a new array on each call, so callers can modify it without affecting the stored list.
	 */
	public LegendEntryWithTitle[] getEntries()
	{
		if(this.legendEntryWithTitleList != null)
		{
			LegendEntryWithTitle[] entryArray = new LegendEntryWithTitle[this.legendEntryWithTitleList.size()];
			return this.legendEntryWithTitleList.toArray(entryArray);
		}
		return null;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("SeatLegend [mTravelerId=");
		sb.append(mTravelerId);
		sb.append(", legendEntryWithTitleList=").append(legendEntryWithTitleList);
		sb.append(']');
		return sb.toString();
	}
}
