/*
 * Two screen modes, full screen and normal, each carrying the upper-case name that getScreenType
 * returns.
 */
package aero.panasonic.inflight.services.mediaplayer;

public enum MediaPlayerFullScreenType {
	
	FULL_SCREEN("FULLSCREEN"),
	NORMAL("NORMAL");

	private String mScreenType;

	private MediaPlayerFullScreenType() {

	}

	private MediaPlayerFullScreenType(String screenType) {
		this.mScreenType = screenType;
	}
	
	/**
	 * @return the screen type name
	 */
	public String getScreenType(){
		return mScreenType;
	}
}
