package com.aa.android.home.v2

/**
 * Listener that the travel cue view model holds for in-app push (Airship) travel cue messages.
 * Nothing calls into it yet, so it has no members.
 */
class AirshipTravelCueListener
