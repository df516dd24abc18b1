package com.aa.android.widget.callout

/**
 * Marks a provider-priority type of a single-view callout screen.
 */
interface SingleViewProviderPriority
