package com.aa.android.widget.viewcomponentmanager

/**
 * A model a [ViewComponentProvider] hands to a [ViewComponentManager]; providerId names the
 * provider it came from.
 */
interface ViewComponentModel {
    var urgency: ViewComponentUrgency
    var providerId: String

    /** Builder of a view component model. */
    interface Builder
}
