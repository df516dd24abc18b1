/*
 * Describes an upgrade: its status, type, required count, eligibility, miles, operator and related
 * links. Objects come from parse, which reads a JSON string with Gson, from the constructors, or
 * from a Parcel, and every route turns the status text into an UpgradeStatus through
 * setUpgradeStatus. The Parcel constructor reads in exactly the order writeToParcel writes, so the
 * two must change together.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.data2.entity.reservation.UpgradeLink;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UpgradeInfo implements Parcelable{

	/**
	 * Never null: it starts as None and is only set from UpgradeStatus.fromString, which returns
	 * None for unknown text; writeToParcel relies on this when it calls toString().
	 */
	private UpgradeStatus upgradeStatus = UpgradeStatus.None;
	
	private boolean canRequestUpgrade = false;


	
	private List<String> upgradeMessages;

	private String upgradeType;

	private String upgradeTypeCode;

	private int upgradesRequired;

 

	private String ineligibilityReason;
	
	private int miles;

	private String operatedBy;

	private List<UpgradeLink> links;

	/**
	 * upgradeStatus must not be null, because fromString calls equalsIgnoreCase on it; empty or
	 * unknown text yields None.
	 */
	public UpgradeInfo(List<String> upgradeMessages, String upgradeStatus, String upgradeType,
			String upgradeTypeCode, int upgradesRequired, boolean canRequestUpgrade, String ineligibilityReason, int miles) {

		super();
		this.upgradeMessages = upgradeMessages;
		
		this.setUpgradeStatus(upgradeStatus);
		this.upgradeType = upgradeType;
		this.upgradeTypeCode = upgradeTypeCode;
		this.upgradesRequired = upgradesRequired;
		this.canRequestUpgrade = canRequestUpgrade;
		this.ineligibilityReason = ineligibilityReason;
		this.miles = miles;
	}

	/**
	 * Runs the shorter constructor first, then sets the operator and links that it leaves null.
	 */
	public UpgradeInfo(List<String> upgradeMessages, String upgradeStatus, String upgradeType,
			String upgradeTypeCode, int upgradesRequired, boolean canRequestUpgrade, String ineligibilityReason, int miles,
			String operatedBy, List<UpgradeLink> links) {
		this(upgradeMessages, upgradeStatus, upgradeType, upgradeTypeCode, upgradesRequired, canRequestUpgrade,
				ineligibilityReason, miles);
		this.operatedBy = operatedBy;
		this.links = links;
	}

	public UpgradeInfo(){}
	
	public static final Parcelable.Creator<UpgradeInfo> CREATOR = new Parcelable.Creator<UpgradeInfo>() {
		@Override
		public UpgradeInfo createFromParcel(Parcel in) {
			return new UpgradeInfo(in);
		}

		@Override
		public UpgradeInfo[] newArray(int size) {
			return new UpgradeInfo[size];
		}
	};

	public UpgradeInfo(Parcel in) {

		this.upgradeMessages = in.readArrayList(String.class.getClassLoader());
		// fromString's toString() check matches the constant name that writeToParcel wrote, so
		// NotRequested goes out as "NotRequested" and comes back as NotRequested.
		this.setUpgradeStatus(in.readString());
		this.upgradeType = in.readString();
		this.upgradeTypeCode = in.readString();
		this.upgradesRequired = in.readInt();
		// Stored as a single byte, 1 for true and 0 for false.
		this.canRequestUpgrade = (in.readByte() == 1 ? true : false);
		this.ineligibilityReason = in.readString();
		this.miles  = in.readInt();
		this.operatedBy = in.readString();
		// A links list written as null by writeTypedList comes back as null.
		this.links = in.createTypedArrayList(UpgradeLink.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeList(upgradeMessages);
		dest.writeString(upgradeStatus.toString());
		dest.writeString(upgradeType);
		dest.writeString(upgradeTypeCode);
		dest.writeInt(upgradesRequired);
		dest.writeByte((byte) (canRequestUpgrade?1:0));
		dest.writeString(ineligibilityReason);
		dest.writeInt(miles);
		dest.writeString(operatedBy);
		dest.writeTypedList(links);
	}
	
	public List<String> getUpgradeMessages() {
		return upgradeMessages;
	}

	public UpgradeStatus getUpgradeStatus() {
		return upgradeStatus;
	}

	private void setUpgradeStatus(String upgradeStatus) {
		this.upgradeStatus = UpgradeStatus.fromString(upgradeStatus);
	}

	public String getUpgradeType() {
		return upgradeType;
	}
	
	public String getUpgradeTypeCode() {
		return upgradeTypeCode;
	}

	public int getUpgradesRequired() {
		return upgradesRequired;
	}

	public void setUpgradesRequired(int upgradesRequired) {
		this.upgradesRequired = upgradesRequired;
	}

	public boolean isCanRequestUpgrade() {
		return canRequestUpgrade;
	}

	public String getIneligibilityReason() {
		return ineligibilityReason;
	}

	/**
	 * True only for a non-null, non-empty reason; parse turns a JSON null reason into "", which
	 * counts as eligible.
	 */
	public boolean isIneligible(){
		return ineligibilityReason != null && ineligibilityReason.length() > 0;
	}

	public int getMiles() {
		return miles;
	}

	public String getOperatedBy() {
		return operatedBy;
	}

	public List<UpgradeLink> getLinks() {
		return links;
	}

	public static UpgradeInfo parse(String data)
	{
		// The keys upgradeMessage, upgradeStatus, upgradeType, upgradesRequired, canRequestUpgrade
		// and inEligibilityReason must all be present, possibly as JSON null, because their values
		// are read without a check for a missing key; upgradeType must also hold a non-null value.
		JsonObject jsonObj = new JsonParser().parse(data).getAsJsonObject();

		List<String> upgradeMessages=new ArrayList<String>();
		// A null message array leaves upgradeMessages as an empty list rather than null.
		if(!jsonObj.get("upgradeMessage").isJsonNull())
		{
			JsonArray jsonArray= jsonObj.get("upgradeMessage").getAsJsonArray();
			Gson gson = new Gson();

			upgradeMessages = gson.fromJson(jsonArray.toString(), new TypeToken<List<String>>(){}.getType());
		}

		// parse always passes null for upgradeTypeCode. A null upgradesRequired gives 0, and a
		// null upgradeStatus gives "" and hence None. miles falls back to 0 only when its key is
		// absent, while operatedBy and links become null when absent or JSON null.
		UpgradeInfo info = new UpgradeInfo(upgradeMessages,
				(jsonObj.get("upgradeStatus").isJsonNull() ? "" : jsonObj.get("upgradeStatus").getAsString()),
				jsonObj.get("upgradeType").getAsString(),
				null,
				(jsonObj.get("upgradesRequired").isJsonNull() ? 0 : jsonObj.get("upgradesRequired").getAsInt()),
				(jsonObj.get("canRequestUpgrade").isJsonNull() ? false : jsonObj.get("canRequestUpgrade").getAsBoolean()),
				(jsonObj.get("inEligibilityReason").isJsonNull() ? "" : jsonObj.get("inEligibilityReason").getAsString()),
				(jsonObj.get("miles") == null ? 0 : jsonObj.get("miles").getAsInt()),
				(jsonObj.get("operatedBy") == null || jsonObj.get("operatedBy").isJsonNull() ? null : jsonObj.get("operatedBy").getAsString()),
				(jsonObj.get("links") == null || jsonObj.get("links").isJsonNull() ? null
						: new Gson().<List<UpgradeLink>>fromJson(jsonObj.get("links"), new TypeToken<List<UpgradeLink>>(){}.getType()))
        );

		return info;
	}
}
