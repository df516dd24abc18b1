package com.aa.android.eventbus

import android.location.Location

/**
 * Location changes posted on the default EventBus: [LocationUpdateEvent] carries the new fix as
 * its data.
 */
object LocationEvents {
    class LocationUpdateEvent(location: Location) : LocalDataEvent<Location>(location)
}
