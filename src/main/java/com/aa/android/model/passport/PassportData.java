/*
 * Holds passport, resident-card, temporary-address and emergency-contact data. It is mutable state
 * filled through setters, most of which trim text and some of which cut it to two upper-case
 * letters. It travels as a Parcelable whose constructor reads fields in exactly the order
 * writeToParcel writes them. toRequest and getNameForSubmit turn it into request form. The
 * residentCardUpdate and temporaryAddressUpdate flags decide which optional sections toRequest
 * includes, and clone gives an independent copy.
 */
package com.aa.android.model.passport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PassportData implements Parcelable, Cloneable
{
	/**
	 * The parcel stores these by ordinal (ARC 0, PRC 1, NONE 2), so reordering them changes how
	 * stored values are read back.
	 */
	public enum ResidentCardType
	{
		ARC, PRC, NONE
	}

	private String holderFirstName;
	private String holderMiddleName;
	private String holderLastName;
	private String holderGender;
	private String holderDateOfBirth;

	/**
	 * Read and written both by the document-number and the passport-number accessors.
	 */
	private String passportNumber;

	private String expirationDate;

	private String passportNationality;

	private String countryOfResidence;
	private String temporaryAddressLine1;
	private String temporaryCity;
	private String temporaryState;
	private String temporaryZipcode;

	private String contactName;
	private String contactPhoneNumber;
	private String contactCountryCode;

	/**
	 * The contact fields and this flag are parceled and exposed, but toRequest does not include
	 * them.
	 */
	private boolean contactDeclined;

	/**
	 * residentCardUpdate and temporaryAddressUpdate each switch on a block of toRequest;
	 * passportExpired and passportUpdate are only parceled and exposed.
	 */
	private boolean residentCardUpdate;
	private boolean passportExpired;
	private boolean temporaryAddressUpdate;
	private boolean passportUpdate;

	private ResidentCardType residentCardType = ResidentCardType.NONE;
	
	private String residentFirstName;
	private String residentMiddleName;
	private String residentLastName;
	private String residentDocumentNumber;
	private String residentExpireDate;
	private String residentNationality;
	
	public PassportData()
	{

	}

	/**
	 * Each read must line up with its write in writeToParcel: the strings first, then the five
	 * flags, then the resident strings, then the card ordinal last.
	 */
	private PassportData(Parcel in)
	{
		holderFirstName = in.readString();
		holderMiddleName = in.readString();
		holderLastName = in.readString();
		holderGender = in.readString();
		holderDateOfBirth = in.readString();
		
		passportNumber = in.readString();

		expirationDate = in.readString();

		passportNationality = in.readString();

		countryOfResidence = in.readString();
		temporaryAddressLine1 = in.readString();
		temporaryCity = in.readString();
		temporaryState = in.readString();
		temporaryZipcode = in.readString();

		contactName = in.readString();
		contactPhoneNumber = in.readString();
		contactCountryCode = in.readString();

		// Flags travel as ints, and any value other than 1 reads back as false.
		contactDeclined = in.readInt() == 1;

		residentCardUpdate = in.readInt() == 1;
		passportExpired = in.readInt() == 1;
		temporaryAddressUpdate = in.readInt() == 1;
		passportUpdate = in.readInt() == 1;
		
		residentFirstName = in.readString();
		residentMiddleName = in.readString();
		residentLastName = in.readString();
		residentDocumentNumber = in.readString();
		residentExpireDate = in.readString();
		residentNationality = in.readString();
		
		int card = in.readInt();
		// Mirrors the ordinals written in writeToParcel; any unexpected number falls back to NONE.
		residentCardType = card == 0 ? ResidentCardType.ARC : (card == 1 ? ResidentCardType.PRC : ResidentCardType.NONE);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(holderFirstName);
		parcel.writeString(holderMiddleName);
		parcel.writeString(holderLastName);
		parcel.writeString(holderGender);
		parcel.writeString(holderDateOfBirth);

		parcel.writeString(passportNumber);

		parcel.writeString(expirationDate);

		parcel.writeString(passportNationality);

		parcel.writeString(countryOfResidence);
		parcel.writeString(temporaryAddressLine1);
		parcel.writeString(temporaryCity);
		parcel.writeString(temporaryState);
		parcel.writeString(temporaryZipcode);

		parcel.writeString(contactName);
		parcel.writeString(contactPhoneNumber);
		parcel.writeString(contactCountryCode);

		parcel.writeInt(contactDeclined ? 1 : 0);
		parcel.writeInt(residentCardUpdate ? 1 : 0);
		parcel.writeInt(passportExpired ? 1 : 0);
		parcel.writeInt(temporaryAddressUpdate ? 1 : 0);
		parcel.writeInt(passportUpdate ? 1 : 0);
		parcel.writeString(residentFirstName);
		parcel.writeString(residentMiddleName);
		parcel.writeString(residentLastName);
		parcel.writeString(residentDocumentNumber);
		parcel.writeString(residentExpireDate);
		parcel.writeString(residentNationality);
		// Must remain the last write so it matches the last read in the Parcel constructor.
		parcel.writeInt(residentCardType.ordinal());
	}

	public static final Parcelable.Creator<PassportData> CREATOR = new Parcelable.Creator<PassportData>()
	{
		public PassportData createFromParcel(Parcel in)
		{
			return new PassportData(in);
		}

		public PassportData[] newArray(int size)
		{
			return new PassportData[size];
		}
	};

	/**
	 * Splits at the first two hyphens and reorders the parts as they are, with no padding:
	 * "yyyy-mm-dd" becomes "mmddyyyy". Input with fewer than two hyphens makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String monthDayYear(String date){
		int index = date.indexOf('-');
		String year = date.substring(0, index);
		int secondIndex = date.indexOf('-', index + 1);
		String month = date.substring(index + 1, secondIndex);
		String day = date.substring(secondIndex + 1);
		return month+day+year;
	}

	public ResidentCardType getResidentCardType()
	{
		return residentCardType;
	}

	public void setResidentCardType(ResidentCardType residentCardType)
	{
		this.residentCardType = residentCardType;
	}

	/**
	 * Enum.valueOf is case-sensitive. It throws IllegalArgumentException for anything but "ARC",
	 * "PRC" or "NONE", and NullPointerException on null.
	 */
	public void setResidentCardType(String residentCardTypeStr)
	{
		this.residentCardType = ResidentCardType.valueOf(residentCardTypeStr);
	}
	
	public String getResidentDocumentNumber() {
		return residentDocumentNumber;
	}
	
	/**
	 * Like most text setters here it trims its argument, so passing null throws
	 * NullPointerException. setHolderGender, setContactCountryCode and the three two-letter
	 * setters check for null instead.
	 */
	public void setResidentDocumentNumber(String residentDocumentNumber) {
		this.residentDocumentNumber = residentDocumentNumber.trim();
	}
	
	public String getResidentExpireDate() {
		return residentExpireDate;
	}
	
	public void setResidentExpireDate(String residentExpireDate) {
		this.residentExpireDate = residentExpireDate.trim();
	}
	
	public String getHolderFirstName()
	{
		return holderFirstName;
	}

	public void setHolderFirstName(String holderFirstName)
	{
		this.holderFirstName = holderFirstName.trim();
	}

	public String getHolderMiddleName()
	{
		return holderMiddleName;
	}

	public void setHolderMiddleName(String holderMiddleName)
	{
		this.holderMiddleName = holderMiddleName.trim();
	}

	public String getHolderLastName()
	{
		return holderLastName;
	}

	public void setHolderLastName(String holderLastName)
	{
		this.holderLastName = holderLastName.trim();
	}

	public String getHolderGender()
	{
		return holderGender;
	}

	/**
	 * Input longer than one character is trimmed and cut to its first letter, so "female" gives
	 * "F". A single character is only upper-cased. Null leaves the previous value in place.
	 */
	public void setHolderGender(String holderGender)
	{
		if (holderGender != null) {
			String gender = holderGender.length() > 1 ? holderGender.trim().substring(0, 1) : holderGender;
			this.holderGender = gender.toUpperCase();
		}
	}

	public String getHolderDateOfBirth()
	{
		return holderDateOfBirth;
	}

	public void setHolderDateOfBirth(String holderDateOfBirth)
	{
		this.holderDateOfBirth = holderDateOfBirth.trim();
	}

	/**
	 * Shares passportNumber with getPassportNumber and setPassportNumber, so both pairs read and
	 * write the same value.
	 */
	public String getDocumentNumber()
	{
		return passportNumber;
	}

	public void setDocumentNumber(String documentNumber)
	{
		this.passportNumber = documentNumber.trim();
	}

	public String getExpirationDate()
	{
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate)
	{
		this.expirationDate = expirationDate.trim();
	}

	public String getPassportNationality()
	{
		return passportNationality;
	}

	/**
	 * Null, or the text "null" in any case, stores an empty string. Input longer than two
	 * characters is trimmed and cut to two, so "usa" gives "US". Shorter input is not trimmed,
	 * only upper-cased.
	 */
	public void setPassportNationality(String passportNationality)
	{
		if (passportNationality == null || passportNationality.equalsIgnoreCase("null")) this.passportNationality = "";
		else {
			if (passportNationality.length() > 2) {
				passportNationality = passportNationality.trim();
				passportNationality = passportNationality.substring(0, Math.min(2, passportNationality.length()));
			}
			this.passportNationality = passportNationality.toUpperCase();
		}
	}

	public String getCountryOfResidence()
	{
		return countryOfResidence;
	}

	/**
	 * Follows the same normalising rule as setPassportNationality.
	 */
	public void setCountryOfResidence(String countryOfResidence)
	{
		if (countryOfResidence == null || countryOfResidence.equalsIgnoreCase("null")) this.countryOfResidence = "";
		else {
			if (countryOfResidence.length() > 2) {
				countryOfResidence = countryOfResidence.trim();
				countryOfResidence = countryOfResidence.substring(0, Math.min(2, countryOfResidence.length()));
			}
			this.countryOfResidence = countryOfResidence.toUpperCase();
		}
	}

	public String getTemporaryAddressLine1()
	{
		return temporaryAddressLine1;
	}

	public void setTemporaryAddressLine1(String temporaryAddressLine1)
	{
		this.temporaryAddressLine1 = temporaryAddressLine1.trim();
	}

	public String getTemporaryCity()
	{
		return temporaryCity;
	}

	public void setTemporaryCity(String temporaryCity)
	{
		this.temporaryCity = temporaryCity.trim();
	}

	public String getTemporaryState()
	{
		return temporaryState;
	}

	/**
	 * Follows the same normalising rule as setPassportNationality.
	 */
	public void setTemporaryState(String temporaryState)
	{
		if (temporaryState == null || temporaryState.equalsIgnoreCase("null")) this.temporaryState = "";
		else {
			if (temporaryState.length() > 2) {
				temporaryState = temporaryState.trim();
				temporaryState = temporaryState.substring(0, Math.min(2, temporaryState.length()));
			}
			this.temporaryState = temporaryState.toUpperCase();
		}
	}

	public String getTemporaryZipcode()
	{
		return temporaryZipcode;
	}

	public void setTemporaryZipcode(String temporaryZipcode)
	{
		this.temporaryZipcode = temporaryZipcode.trim();
	}

	public String getContactName()
	{
		return contactName;
	}
	
	public void setContactName(String emergencyContactName)
	{
		this.contactName = emergencyContactName.trim();
	}
	
	/**
	 * Returns the same field as getContactName.
	 */
	public String getEmergencyContactName()
	{
		return contactName;
	}

	public String getContactPhoneNumber()
	{
		return contactPhoneNumber;
	}

	public void setContactPhoneNumber(String emergencyContactPhoneNumber)
	{
		this.contactPhoneNumber = emergencyContactPhoneNumber.trim();
	}

	public String getContactCountryCode()
	{
		return contactCountryCode;
	}

	/**
	 * Null leaves the previous value in place.
	 */
	public void setContactCountryCode(String emergencyContactCountryCode)
	{
		if(emergencyContactCountryCode != null)
		{
			this.contactCountryCode = emergencyContactCountryCode.trim();
		}
	}

	public boolean isContactDeclined()
	{
		return contactDeclined;
	}

	public void setContactDeclined(boolean contactDeclined)
	{
		this.contactDeclined = contactDeclined;
	}

	public boolean isResidentCardUpdate()
	{
		return residentCardUpdate;
	}

	public void setResidentCardUpdate(boolean residentCardUpdate)
	{
		this.residentCardUpdate = residentCardUpdate;
	}

	public boolean isTemporaryAddressUpdate()
	{
		return temporaryAddressUpdate;
	}

	public void setTemporaryAddressUpdate(boolean temporaryAddressUpdate)
	{
		this.temporaryAddressUpdate = temporaryAddressUpdate;
	}

	public boolean isPassportExpired()
	{
		return passportExpired;
	}

	public void setPassportExpired(boolean passportExpired)
	{
		this.passportExpired = passportExpired;
	}

	public boolean isPassportUpdate()
	{
		return passportUpdate;
	}

	public void setPassportUpdate(boolean passportUpdate)
	{
		this.passportUpdate = passportUpdate;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber.trim();
	}

	public String getResidentFirstName() {
		return residentFirstName;
	}

	public void setResidentFirstName(String residentFirstName) {
		this.residentFirstName = residentFirstName.trim();
	}

	public String getResidentMiddleName() {
		return residentMiddleName;
	}

	public void setResidentMiddleName(String residentMiddleName) {
		this.residentMiddleName = residentMiddleName.trim();
	}

	public String getResidentLastName() {
		return residentLastName;
	}

	public void setResidentLastName(String residentLastName) {
		this.residentLastName = residentLastName.trim();
	}

	public String getResidentNationality() {
		return residentNationality;
	}

	public void setResidentNationality(String residentNationality) {
		this.residentNationality = residentNationality.trim();
	}

	/**
	 * Builds a query-style fragment with no URL encoding, and it always ends in '&'. The middle
	 * name is skipped when null or empty, so first "A", middle "", last "B" gives
	 * "passportFirstName=A&passportLastName=B&". A null first or last name appears as the text
	 * "null".
	 */
	public String getNameForSubmit()
	{
		StringBuilder content = new StringBuilder();

		content.append("passportFirstName=" + holderFirstName);
		content.append('&');

		if (holderMiddleName != null && holderMiddleName.length() >= 1)
		{
			content.append("passportMiddleName=" + holderMiddleName);
			content.append('&');
		}

		content.append("passportLastName=" + holderLastName);

		content.append('&');

		return content.toString();
	}
	
	/**
	 * First name, last name and passport number are always put, even when null. Middle name, date
	 * of birth and expiry date are added only when non-empty.
	 */
	public Map<String, String> toRequest()
	{
		StringBuilder content = new StringBuilder();
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("passportFirstName", holderFirstName);
		if (holderMiddleName != null && holderMiddleName.length() >= 1)
		{
			map.put("passportMiddleName", holderMiddleName);
		}
		map.put("passportLastName", holderLastName);
		if (holderDateOfBirth != null && holderDateOfBirth.length() > 0)
		{
			map.put("dateOfBirth", holderDateOfBirth);
		}
		map.put("passportNumber", passportNumber);

		if (expirationDate != null && expirationDate.length() > 0)
		{
			map.put("passportExpDate", expirationDate);
		}

		// The resident-card keys, including the card type, are sent only when residentCardUpdate
		// is set.
		if (residentCardUpdate)
		{
			map.put("rcUpdate", Boolean.toString(true));
			map.put("rcFirstName", residentFirstName);
			if (residentMiddleName != null && residentMiddleName.length() >= 1)
			{
				map.put("rcMiddleName", residentMiddleName);
			}
			map.put("rcLastName", residentLastName);
			map.put("rcExpDate", residentExpireDate);
			map.put("rcDocumentNumber", residentDocumentNumber);
			map.put("rcCountryOfIssue", residentNationality);
			// The enum's name is sent, such as "ARC", because toString is not overridden.
			map.put("residentCardType",residentCardType.toString());
		}

		// The temporary-address keys are sent only when temporaryAddressUpdate is set.
		if (temporaryAddressUpdate)
		{
			map.put("tempAdrsUpdate", Boolean.toString(true));
			map.put("tempAdrsStreet", temporaryAddressLine1);
			map.put("tempAdrsCity", temporaryCity);
			map.put("tempAdrsState", temporaryState);
			map.put("tempAdrsZip", temporaryZipcode);
		}
		
		return map;
	}
	
	/**
	 * Object.clone copies the fields shallowly. Since every field is a String, boolean or enum,
	 * the copy shares no mutable state with the source. The class implements Cloneable, so
	 * super.clone does not throw here.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
		    o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
}
