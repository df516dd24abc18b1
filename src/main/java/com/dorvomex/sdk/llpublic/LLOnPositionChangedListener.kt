package com.dorvomex.sdk.llpublic

/**
 * Position listener. The method comment gives the rules for how the null arguments pair up.
 */
interface LLOnPositionChangedListener {
    /** [latLng] and [level] can be null to reflect value unknown.
     * If both are not null then both are known.
     * If both are null that means they are both unknown.
      */
    fun onPositionChanged(latLng: LLLatLng?, level: LLLevel?)
}
