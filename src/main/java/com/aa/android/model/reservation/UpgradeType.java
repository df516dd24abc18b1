package com.aa.android.model.reservation;

public enum UpgradeType { 
	FIVE_HUNDRED_MILE("500 Mile Upgrade"),SYSTEMWIDE_UPGRADE("Systemwide Upgrade"),MILEAGE_AWARD("Mileage Award"),
	COMPLIMENTARY("Complimentary Upgrade"), None("None");

	private final String name;
	
	private UpgradeType(String name){
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Matches only the display name, ignoring case: "mileage award" gives MILEAGE_AWARD, but
	 * "MileageAward" gives None.
	 */
	public static UpgradeType fromString(String text) {
	    for (UpgradeType s : UpgradeType.values()) {
	        if (text.equalsIgnoreCase(s.name)) {
	            return s;
	        }
	    }
	    return None;
	}

}
