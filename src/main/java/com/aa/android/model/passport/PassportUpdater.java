/*
 * Collects a traveler's identity, booking reference, name-as-booked fields and a set of update
 * flags, then flattens them into a map of string request parameters in toRequest. Callers fill the
 * object through its setters before calling toRequest, and the flags choose which parts of
 * PassportData are copied. When travelingWithInfant is set, the map carries only the identity, the
 * name and the infant marker, and PassportData is never read. Otherwise passportData must be
 * non-null, because every other branch dereferences it.
 */
package com.aa.android.model.passport;

import com.aa.android.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class PassportUpdater {

	private static final String TAG = PassportUpdater.class.getSimpleName();

	private PassportData passportData;
	private String travelerId;
	private String recordLocator;
    private boolean emergencyContactUpdate;
    private boolean countryOfResidenceUpdate;
    private boolean travelingWithInfant;
    private boolean passportUpdate;
    private boolean residentCardUpdate;
	private boolean verifyPassport;

	private String pnrFirstName;
	private String pnrMiddleName;
	private String pnrLastName;

    public String getPnrFirstName() {
		return pnrFirstName;
	}

	public void setPnrFirstName(String pnrFirstName) {
		this.pnrFirstName = pnrFirstName;
	}

	public String getPnrMiddleName() {
		return pnrMiddleName;
	}

	public void setPnrMiddleName(String pnrMiddleName) {
		this.pnrMiddleName = pnrMiddleName;
	}

	public String getPnrLastName() {
		return pnrLastName;
	}

	public void setPnrLastName(String pnrLastName) {
		this.pnrLastName = pnrLastName;
	}

	public boolean isEmergencyContactUpdate() {
		return emergencyContactUpdate;
	}

	public void setEmergencyContactUpdate(boolean emergencyContactUpdate) {
		this.emergencyContactUpdate = emergencyContactUpdate;
	}

	public boolean isCountryOfResidenceUpdate() {
		return countryOfResidenceUpdate;
	}

	public void setCountryOfResidenceUpdate(boolean countryOfResidenceUpdate) {
		this.countryOfResidenceUpdate = countryOfResidenceUpdate;
	}

	public PassportData getPassportData() {
		return passportData;
	}

	public void setPassportData(PassportData passportData) {
		this.passportData = passportData;
	}

	public String getTravelerId() {
		return travelerId;
	}

	public void setTravelerId(String travelerId) {
		this.travelerId = travelerId;
	}

	public String getRecordLocator() {
		return recordLocator;
	}

	public void setRecordLocator(String recordLocator) {
		this.recordLocator = recordLocator;
	}

	public boolean isTravelingWithInfant() {
		return travelingWithInfant;
	}

	public void setTravelingWithInfant(boolean travelingWithInfant) {
		this.travelingWithInfant = travelingWithInfant;
	}

	public boolean isPassportUpdate() {
		return passportUpdate;
	}

	public void setPassportUpdate(boolean passportUpdate) {
		this.passportUpdate = passportUpdate;
	}

	public boolean isResidentCardUpdate() {
		return residentCardUpdate;
	}

    public void setResidentCardUpdate(boolean residentCardUpdate) {
		this.residentCardUpdate = residentCardUpdate;
	}


	public boolean isVerifyPassport() {
		return verifyPassport;
	}

	public void setVerifyPassport(boolean verifyPassport) {
		this.verifyPassport = verifyPassport;
	}

	public Map<String, String> toRequest() {
		// HashMap accepts null values, so a null travelerId, recordLocator, first name or last
		// name is stored as a null entry rather than left out; only middleName is skipped when
		// null.
		Map<String, String> ret = new HashMap<String, String>();

		ret.put("travelerId", getTravelerId());
		ret.put("recordLocator", getRecordLocator());

        ret.put("firstName", pnrFirstName);
        if (pnrMiddleName != null) {
            ret.put("middleName", pnrMiddleName);
        }
        ret.put("lastName", pnrLastName);

        // Infant bookings short-circuit: every update flag, passportUpdate included, is ignored,
        // and no passportUpdate key is written.
        if (isTravelingWithInfant()) {
			ret.put("infantCheck", Boolean.toString(true));
		} else {

			if (isCountryOfResidenceUpdate()) {
				ret.put("corUpdate", Boolean.toString(true));
				ret.put("countryOfResidence", passportData.getCountryOfResidence() );
			}

			if (isEmergencyContactUpdate()) {
				ret.put("ecUpdate", Boolean.toString(true));
				// ecDeclined is always written when ecUpdate is. The name and phone keys follow
				// only for a contact that was not declined, so a declined contact sends
				// ecUpdate=true, ecDeclined=true and nothing more.
				boolean declined = passportData.isContactDeclined();
				ret.put("ecDeclined", Boolean.toString(declined));
				if (!declined) {
					ret.put("ecName", passportData.getEmergencyContactName() );
					ret.put("ecPhoneNumber", passportData.getContactPhoneNumber() );
					ret.put("ecPhoneCountryCode", passportData.getContactCountryCode() );
				}
			}

			if (isPassportUpdate()) {
				ret.put("passportUpdate", Boolean.toString(true));
				ret.put("passportCountryOfIssue", passportData.getPassportNationality());
			} else {
				ret.put("passportUpdate", Boolean.toString(false));
			}

			// Added last, so any key that PassportData.toRequest also returns replaces the value
			// set above.
			ret.putAll(passportData.toRequest());
			DebugLog.d(TAG, "request: " + ret.toString());
		}

		return ret;

	}

}
