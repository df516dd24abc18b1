package com.aa.android.model.reservation;

public enum UpgradeType { 
	FiveHundredMile("500 Mile Upgrade"),SystemwideUpgrade("Systemwide Upgrade"),MileageAward("Mileage Award"), None("None");

	private final String name;
	
	private UpgradeType(String name){
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Matches only the display name, ignoring case: "mileage award" gives MileageAward, but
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
