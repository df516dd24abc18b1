package com.aa.android.widget.viewcomponentmanager

/** How urgent a view component model is. */
enum class ViewComponentUrgency {
    LOW
}
