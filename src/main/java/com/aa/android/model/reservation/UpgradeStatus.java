/*
 * Lists the upgrade states, each with a display name, and maps incoming text to a state.
 */
package com.aa.android.model.reservation;

public enum UpgradeStatus {
	Requested("Requested"),Confirmed("Confirmed"),NotRequested("Not Requested"),NotOffered("Not Offered"), None("None");

	private final String upgradeStatusName;
	
	private UpgradeStatus(String name){
		upgradeStatusName = name;
	}
	
	public String getUpgradeStatusName() {
		return upgradeStatusName;
	}
	
	/**
	 * Matches the display name or the constant name, ignoring case: "not requested" and
	 * "NOTREQUESTED" both give NotRequested. Other text gives None, and null throws
	 * NullPointerException.
	 */
	public static UpgradeStatus fromString(String text) {
	    for (UpgradeStatus s : UpgradeStatus.values()) {
	        if (text.equalsIgnoreCase(s.upgradeStatusName) || text.equalsIgnoreCase(s.toString())) {
	            return s;
	        }
	    }
	    return None;
	}
	
}
