/*
 * Suspending helper that fetches the aircraft list through the view model's resource repository.
 */
package com.aa.android.seats.ui.viewmodel

import com.aa.data2.entity.config.resource.aircraft.AircraftList

internal suspend fun retrieveAircraftListResponse(model: ChangeSeatViewModel): AircraftList? {
    return model.resourceRepository.retrieveAircraftList()
}
