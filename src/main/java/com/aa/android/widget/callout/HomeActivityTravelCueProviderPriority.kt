/*
 * A sealed SingleViewProviderPriority base; its subclasses must be declared in this package and
 * module.
 */
package com.aa.android.widget.callout

sealed class HomeActivityTravelCueProviderPriority : SingleViewProviderPriority
