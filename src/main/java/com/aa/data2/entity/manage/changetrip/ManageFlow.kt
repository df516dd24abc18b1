package com.aa.data2.entity.manage.changetrip

/**
 * The flow a seat request is made in; sent to the seat services with the request.
 */
enum class ManageFlow {
    Legacy,
    ChangeTrip,
    InstantUpsell,
    Standalone
}
